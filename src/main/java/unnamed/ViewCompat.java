/*
 * Static pass-throughs that call the View methods directly with no API-level check. The host
 * platform must have them: relative padding from API 17 and isLaidOut from API 19.
 */
package unnamed;

import android.view.View;

/**
 * The platform's view calls under the names IndicatorController uses.
 */
final class ViewCompat {
    static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }

    static void setImportantForAccessibility(View view, int mode) {
        view.setImportantForAccessibility(mode);
    }

    static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }

    static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }
}
