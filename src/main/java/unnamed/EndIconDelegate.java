/*
 * Base for end icon behaviours. The constructor reads the layout's context and end icon view once,
 * and keeps them in package-private final fields that subclasses in this package use inside
 * applyEndIcon.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the end icon behaviours: each one sets up the layout's end icon in applyEndIcon.
 */
public abstract class EndIconDelegate {
    final TextInputLayout inputLayout;
    final Context context;
    final CheckBox endIconView;

    EndIconDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
        context = inputLayout.getContext();
        endIconView = inputLayout.getEndIconView();
    }

    abstract void applyEndIcon();
}
