/*
 * Two shared interpolators: a cubic path with control points (0.4, 0) and (0.2, 1), and a linear
 * one.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

final class Interpolators {
    /** Fast out, slow in. */
    static final TimeInterpolator slideInterpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    static final TimeInterpolator fadeInterpolator = new LinearInterpolator();
}
