/*
 * Exercises IndicatorController, which manages the helper and error captions under a
 * TextInputLayout, and the end icon delegates. Every field is built in code with an EditText added
 * to it. passwordField gives a masked field holding text, with start and end paddings the caption
 * row is expected to copy. Each test sets the end icon mode itself before calling applyEndIcon.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.nandanappvilla.ramcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The text-field helpers, with the test doing the host's part as the README's example does.
 */
@RunWith(RobolectricTestRunner.class)
public class TextFieldHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Masked with PasswordTransformationMethod and holding "secret". The start padding 12 and end
     * padding 34 are what the caption row should copy.
     */
    private TextInputLayout passwordField() {
        TextInputLayout field = new TextInputLayout(context);
        EditText password = new EditText(context);
        password.setPaddingRelative(12, 0, 34, 0);
        password.setText("secret");
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.addView(password);
        return field;
    }

    @Test
    public void readmeExampleRuns() {
        // README example: start
        TextInputLayout field = new TextInputLayout(context);
        EditText password = new EditText(context);
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.addView(password);

        // Each caption kind is enabled before its text is set, as every test here does.
        IndicatorController captions = new IndicatorController(field);
        captions.setHelperTextEnabled(true);
        captions.showHelper("At least 8 characters");
        captions.setErrorEnabled(true);
        captions.setErrorMessage("Too short");       // the error caption replaces the helper
        captions.clearErrorText();                   // the helper caption comes back

        field.setEndIconMode(1);                     // the host's password toggle mode
        new PasswordToggleDelegate(field).applyEndIcon();
        field.getEndIconView().performClick();       // shows the password
        field.setEndIconMode(2);                     // away from the toggle: masked again
        new ClearEndIconDelegate(field).applyEndIcon();
        // README example: end

        assertEquals(View.VISIBLE, field.findViewById(R.id.textinput_helper_text).getVisibility());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void errorCaptionShowsWithStyleAndRowGoesWhenDisabled() {
        TextInputLayout field = passwordField();
        IndicatorController captions = new IndicatorController(field);
        // Color is set before the error view exists and the typeface after it, so both orders must
        // reach the caption.
        captions.setErrorTextColor(ColorStateList.valueOf(Color.RED));
        captions.setErrorEnabled(true);
        captions.setErrorMessage("Too short");
        captions.setTypeface(Typeface.MONOSPACE);

        TextView error = field.findViewById(R.id.textinput_error);
        assertEquals("Too short", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(captions.isErrorShowing());
        assertEquals(Typeface.MONOSPACE, error.getTypeface());
        // The current color is the ColorStateList's color for the view's state; valueOf gives red
        // in every state.
        assertEquals(Color.RED, captions.getErrorTextCurrentColor());
        // The caption sits in a container inside the row, and the row takes the edit text's start
        // 12 and end 34 padding.
        View row = (View) error.getParent().getParent();
        assertEquals(12, row.getPaddingStart());
        assertEquals(34, row.getPaddingEnd());

        // With errors disabled the caption view leaves the layout, and with no helper enabled the
        // row goes too.
        captions.setErrorEnabled(false);
        assertNull(field.findViewById(R.id.textinput_error));
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void errorFadeInCutShortEndsInPlace() {
        TextInputLayout field = passwordField();
        // layout() alone, without a measure pass, is enough to make the field count as laid out.
        field.layout(0, 0, 100, 100);
        IndicatorController captions = new IndicatorController(field);
        captions.setErrorEnabled(true);
        captions.setErrorMessage("Too short");       // animated: the field is laid out and enabled
        TextView error = field.findViewById(R.id.textinput_error);
        // The fade-in has not been advanced, so the caption is still offset from its final
        // position.
        assertNotEquals(0f, error.getTranslationY(), 0f);

        // A disabled field makes the next change skip animation. That change also ends the running
        // fade-in at its final values: no offset and full opacity.
        field.setEnabled(false);
        captions.setErrorMessage("Too short!");
        assertEquals(0f, error.getTranslationY(), 0f);
        assertEquals(1f, error.getAlpha(), 0f);
    }

    @Test
    public void clearedErrorHandsOverToHelperThenHelperIsRemoved() {
        TextInputLayout field = passwordField();
        IndicatorController captions = new IndicatorController(field);
        captions.setHelperTextEnabled(true);
        captions.showHelper("At least 8 characters");
        TextView helper = field.findViewById(R.id.textinput_helper_text);
        assertEquals(View.VISIBLE, helper.getVisibility());

        captions.setErrorEnabled(true);
        captions.setErrorMessage("Too short");
        TextView error = field.findViewById(R.id.textinput_error);
        // The helper is INVISIBLE rather than GONE, so it keeps its space in the row while the
        // error shows.
        assertEquals(View.INVISIBLE, helper.getVisibility());

        captions.clearErrorText();
        assertEquals(View.VISIBLE, helper.getVisibility());
        // Clearing empties the error text and leaves the view INVISIBLE, so isErrorShowing turns
        // false.
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
        assertFalse(captions.isErrorShowing());

        captions.setHelperTextEnabled(false);
        // Disabling the helper removes its view from the layout.
        assertNull(field.findViewById(R.id.textinput_helper_text));
    }

    @Test
    public void passwordToggleMasksAndUnmasksKeepingCursorAndChecked() {
        TextInputLayout field = passwordField();
        EditText password = field.getEditText();
        // Cursor after the third character of "secret", to check that toggling keeps it there.
        password.setSelection(3);
        field.setEndIconMode(1);
        new PasswordToggleDelegate(field).applyEndIcon();
        CheckBox icon = field.getEndIconView();
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertFalse(icon.isChecked());
        // Content description comes from the password_toggle_content_description string resource.
        assertEquals(context.getText(R.string.password_toggle_content_description), icon.getContentDescription());

        // The first click unmasks: no transformation, icon checked, and the selection end is still
        // 3.
        icon.performClick();
        assertNull(password.getTransformationMethod());
        assertTrue(icon.isChecked());
        assertEquals(3, password.getSelectionEnd());
        icon.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isChecked());

        // Typing syncs the checked state with the masking.
        password.setTransformationMethod(null);
        password.append("!");
        // Checked means unmasked, the same state the first click produced.
        assertTrue(icon.isChecked());

        // Switching to another end icon mode masks the field again even though it was unmasked.
        field.setEndIconMode(2);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void clearEndIconRemovesListenerDrawableAndDescription() {
        TextInputLayout field = passwordField();
        // No end icon mode is set here; applyEndIcon still gives the icon a drawable.
        new PasswordToggleDelegate(field).applyEndIcon();
        CheckBox icon = field.getEndIconView();
        assertNotNull(icon.getButtonDrawable());

        // The clear delegate undoes what the toggle set on the same view: no click listener,
        // drawable or content description remain.
        new ClearEndIconDelegate(field).applyEndIcon();
        assertFalse(icon.hasOnClickListeners());
        assertNull(icon.getButtonDrawable());
        assertNull(icon.getContentDescription());
    }
}
