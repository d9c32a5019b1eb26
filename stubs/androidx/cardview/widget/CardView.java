/*
 * Stand-in for androidx's CardView, which no registry here serves: a plain FrameLayout that
 * layouts can inflate. It draws no rounded corners or shadow.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    /**
     * Only this constructor; androidx's CardView also has one- and three-argument ones.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
