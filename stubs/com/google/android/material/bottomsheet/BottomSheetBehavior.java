/*
 * Stand-in for Material's BottomSheetBehavior, which no registry here serves: it keeps the
 * sheet's state and shows the sheet when the state is 3 (expanded). It does no dragging.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    private static final int STATE_EXPANDED = 3;

    private final View sheet;
    // A new sheet starts collapsed (4).
    private int state = 4;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    public static BottomSheetBehavior from(View sheet) {
        // Each call returns a fresh, collapsed instance, unlike Material, which returns the
        // behavior already attached to the view.
        return new BottomSheetBehavior(sheet);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        if (state == STATE_EXPANDED) {
            sheet.setVisibility(View.VISIBLE);
        }
    }
}
