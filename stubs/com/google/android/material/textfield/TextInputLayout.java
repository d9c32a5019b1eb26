/*
 * Stand-in for Material's TextInputLayout, which no registry here serves: a vertical LinearLayout
 * whose first row holds the EditText and a checkable end icon, with the captions added below it.
 * It has the members the text-field helpers call, under the names they call them, and the
 * listener calls a host makes; it draws no box or floating label.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextInputLayout extends LinearLayout {
    /** Called when an EditText is attached. */
    public interface OnEditTextAttachedListener {
        void onEditTextAttached(TextInputLayout textInputLayout);
    }

    /** Called when the end icon mode changes, with the previous mode (1 is the password toggle). */
    public interface OnEndIconChangedListener {
        void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon);
    }

    private final LinearLayout inputRow;
    private final CheckBox endIconView;
    private final List<OnEditTextAttachedListener> editTextAttachedListeners = new ArrayList<>();
    private final List<OnEndIconChangedListener> endIconChangedListeners = new ArrayList<>();
    private EditText editText;
    private int endIconMode;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputRow = new LinearLayout(context);
        endIconView = new CheckBox(context);
        endIconView.setVisibility(GONE);
        inputRow.addView(endIconView);
        addView(inputRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof EditText)) {
            super.addView(child, index, params);
            return;
        }
        // A second EditText replaces the stored one and joins the row beside the first, unlike
        // Material, which rejects a second EditText.
        editText = (EditText) child;
        inputRow.addView(child, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        for (OnEditTextAttachedListener listener : editTextAttachedListeners) {
            listener.onEditTextAttached(this);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public CheckBox getEndIconView() {
        return endIconView;
    }

    public void addOnEditTextAttachedListener(OnEditTextAttachedListener listener) {
        editTextAttachedListeners.add(listener);
        if (editText != null) {
            listener.onEditTextAttached(this);
        }
    }

    public void addOnEndIconChangedListener(OnEndIconChangedListener listener) {
        endIconChangedListeners.add(listener);
    }

    public void setEndIconMode(int endIconMode) {
        int previousIcon = this.endIconMode;
        // The mode is only stored and reported; unlike Material, the end icon's visibility is left
        // unchanged.
        this.endIconMode = endIconMode;
        for (OnEndIconChangedListener listener : endIconChangedListeners) {
            listener.onEndIconChanged(this, previousIcon);
        }
    }

    public void setEndIconOnClickListener(OnClickListener listener) {
        endIconView.setOnClickListener(listener);
    }

    public void setEndIconDrawable(Drawable drawable) {
        endIconView.setButtonDrawable(drawable);
    }

    public void setEndIconContentDescription(CharSequence description) {
        endIconView.setContentDescription(description);
    }

    public void setEndIconVisible(boolean visible) {
        endIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Applies a text appearance to a caption. */
    public void setTextAppearanceCompatWithErrorFallback(TextView textView, int resId) {
        // The appearance is applied with no check and no fallback to the error appearance, unlike
        // Material.
        textView.setTextAppearance(resId);
    }

    /** After a caption change: the stand-in has no box or label to update, so it only redraws. */
    public void updateEditTextBackground() {
        requestLayout();
    }

    public void updateLabelState(boolean animate) {
        // The animate flag is ignored.
        invalidate();
    }

    public void updateTextInputBoxState() {
        invalidate();
    }
}
