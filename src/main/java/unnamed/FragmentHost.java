/*
 * Gives FragmentNavigator a platform fragment manager from its host activity.
 */
package unnamed;

import android.app.FragmentManager;

/**
 * An activity whose fragment manager FragmentNavigator uses to show screens.
 */
public interface FragmentHost {
    FragmentManager getSupportFragmentManager();
}
