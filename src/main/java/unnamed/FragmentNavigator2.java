package unnamed;

import android.content.Context;

public class FragmentNavigator2 {
    /**
     * context must implement FragmentHost, or the cast throws ClassCastException.
     */
    public static void showFragment(Context context, AppFragment appFragment, int container, Boolean addFragment) {
        FragmentHost fragmentHost = (FragmentHost) context;

        ix ft = fragmentHost.j().a();
        if (addFragment) {
            ft.b(container, appFragment).b();
        } else {
            ft.a(container, appFragment).b();
            ft.a((String)null);
        }
    }
}
