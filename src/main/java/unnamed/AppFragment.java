package unnamed;

/**
 * The app's base fragment: the platform fragment, which every screen extends.
 */
public class AppFragment extends android.app.Fragment {}
