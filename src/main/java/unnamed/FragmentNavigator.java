package unnamed;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.view.View;

import com.nandanappvilla.ramcleaner.ND_activities.ND_mainActivity;

public class FragmentNavigator {

    /**
     * Replaces or adds {newFragment} in {container}.
     *
     * @param context  The calling context.
     * @param newFragment  The new fragment to show.
     * @param container  The ViewGroup id passed to add() method of FragmentTransaction.
     * @param replace If true, replaces the current fragment, otherwise it adds it.
     */
    public static void replaceFragment(Context context, AppFragment newFragment, int container, Boolean replace) {
        // context must be a FragmentHost, or the cast throws ClassCastException.
        FragmentTransaction transaction = ((FragmentHost) context).getSupportFragmentManager().beginTransaction();
        if (replace) {
            transaction.replace(container, newFragment).commit();
        } else {
            transaction.add(container, newFragment).addToBackStack(null).commit();
        }
    }

    /**
     * Shows the back button when the back stack has entries, otherwise the main more button.
     *
     * @param manager FragmentManager with which we can get backstackEntryCount.
     */
    public static void updateToolbarButtons(FragmentManager manager) {
        // The static main-activity buttons must already exist. An empty back stack shows the more
        // button and hides back; any entries do the reverse.
        if (manager.getBackStackEntryCount() == 0) {
            ND_mainActivity.backButton.setVisibility(View.GONE);
            ND_mainActivity.moreMainButton.setVisibility(View.VISIBLE);
        } else {
            ND_mainActivity.backButton.setVisibility(View.VISIBLE);
            ND_mainActivity.moreMainButton.setVisibility(View.GONE);
        }
    }
}
