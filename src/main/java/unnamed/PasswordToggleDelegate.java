/*
 * Turns the layout's end icon into a show/hide password toggle. applyEndIcon sets the eye
 * drawable, the description and a click handler that swaps the edit text between masked and plain
 * text, then registers two listeners on the layout. The attach listener makes the icon visible,
 * syncs its checked state and installs a text watcher that keeps that state in sync; the
 * end-icon-changed listener restores masking when the previous icon value was 1.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.nandanappvilla.ramcleaner.R;

public class PasswordToggleDelegate extends EndIconDelegate {
    private final TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keep the toggle's checked state in sync with the password visibility.
            endIconView.setChecked(!isPasswordHidden());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    private final TextInputLayout.OnEditTextAttachedListener editTextAttachListener =
            new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            // Checked means the text is shown in plain form, the opposite of isPasswordHidden.
            endIconView.setChecked(!isPasswordHidden());
            // Removing first stops a repeat attach of the same edit text from installing the
            // watcher twice.
            editText.removeTextChangedListener(editTextWatcher);
            editText.addTextChangedListener(editTextWatcher);
        }
    };
    private final TextInputLayout.OnEndIconChangedListener endIconChangeListener =
            new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
            EditText editText = textInputLayout.getEditText();
            // Masking is restored only when an edit text exists and the previous icon value was 1;
            // other switches leave the transformation alone.
            if (editText != null
                    && previousIcon == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    };

    public PasswordToggleDelegate(TextInputLayout inputLayout) {
        super(inputLayout);
    }

    /**
     * Text counts as hidden only while a PasswordTransformationMethod is set; with no edit text
     * attached this returns false.
     */
    private boolean isPasswordHidden() {
        EditText editText = inputLayout.getEditText();
        return editText != null
                && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    void applyEndIcon() {
        inputLayout.setEndIconDrawable(
                context.getDrawable(R.drawable.design_password_eye));
        inputLayout.setEndIconContentDescription(
                inputLayout.getResources().getText(R.string.password_toggle_content_description));
        inputLayout.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = inputLayout.getEditText();
                        if (editText == null) {
                            return;
                        }
                        // Store the current cursor and selection position.
                        final int selectionEnd = editText.getSelectionEnd();
                        // A null transformation method shows the text as typed, so each click
                        // flips between masked and plain.
                        editText.setTransformationMethod(
                                isPasswordHidden() ? null : PasswordTransformationMethod.getInstance());
                        // Reset the selection to the original.
                        if (selectionEnd >= 0) {
                            // getSelectionEnd returns -1 when there is no selection, and then the
                            // restore is skipped.
                            editText.setSelection(selectionEnd);
                        }
                    }
                });
        inputLayout.addOnEditTextAttachedListener(editTextAttachListener);
        inputLayout.addOnEndIconChangedListener(endIconChangeListener);
    }
}
