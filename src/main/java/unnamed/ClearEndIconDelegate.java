/*
 * Removes the end icon by clearing the layout's end-icon click listener, drawable and content
 * description, which leaves no visible icon or action.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconDelegate extends EndIconDelegate {

    public ClearEndIconDelegate(TextInputLayout inputLayout) {
        super(inputLayout);
    }

    @Override
    void applyEndIcon() {
        inputLayout.setEndIconOnClickListener(null);
        inputLayout.setEndIconDrawable(null);
        inputLayout.setEndIconContentDescription(null);
    }
}
