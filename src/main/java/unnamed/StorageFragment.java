/*
 * Shows internal and removable storage usage as animated progress bars with "used of total" text.
 * The removable card is hidden entirely when CleanerHelper reports no second volume. Each time the
 * view is created, it may show a loaded interstitial ad and refresh the toolbar through
 * FragmentNavigator.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nandanappvilla.ramcleaner.ND_activities.ND_mainActivity;
import com.nandanappvilla.ramcleaner.ND_activities.ND_splashActivtiy;
import com.nandanappvilla.ramcleaner.R;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

public class StorageFragment extends AppFragment {
    protected static final String TAG = "sd";
    RoundedHorizontalProgressBar internalBar, externalBar;
    TextView internalDetail, externalDetail, externalLabel;
    CardView externalCard;
    Activity activity;
    View rootView;
    Boolean enabled;

    public StorageFragment() {

    }

    /**
     * A fragment re-created by the system through the no-arg constructor takes its activity in
     * onCreateView.
     */
    @SuppressLint("ValidFragment")
    public StorageFragment(Activity activity, Boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_storage, container, false);
        // Re-read from the host so that a fragment built with the no-argument constructor also
        // works.
        activity = getActivity();
        if (ND_splashActivtiy.facebookInterstitial != null && ND_splashActivtiy.facebookInterstitial.isAdLoaded())
            ND_splashActivtiy.facebookInterstitial.show();
        else if (ND_splashActivtiy.googleInterstitial != null && ND_splashActivtiy.googleInterstitial.isLoaded())
            ND_splashActivtiy.googleInterstitial.show();
        StorageStats internal = CleanerHelper.getInternalStorageStats(activity);
        StorageStats external = CleanerHelper.getExternalStorageStats(activity);
        FragmentNavigator.updateToolbarButtons(getFragmentManager());

        // Resets padding on a static title view owned by the main activity, so that activity must
        // already have set it.
        ND_mainActivity.toolbarTitle.setPadding(0, 0, 0, 0);
        externalLabel = rootView.findViewById(R.id.externaltxt);
        internalBar = rootView.findViewById(R.id.progress_bar_1);
        externalBar = rootView.findViewById(R.id.progress_bar_2);
        internalDetail = rootView.findViewById(R.id.internaldetail);
        externalDetail = rootView.findViewById(R.id.externaldetail);
        externalCard = rootView.findViewById(R.id.extlinear);

        //for internal
        internalBar.animateProgress(1000, 0, 100 - Integer.parseInt(CleanerHelper.getFreeInternalPercent()));
        internalDetail.setText(internal.getUsed() + " used of total " + internal.getTotal());


        // Equality with the sentinel string is the only check for a second volume;
        // getFreeExternalPercent runs again in the else branch, so the volume is queried twice.
        if (CleanerHelper.getFreeExternalPercent(activity).equals("NOSTORAGE")) {
            externalLabel.setVisibility(View.GONE);
            externalDetail.setVisibility(View.GONE);
            externalBar.setVisibility(View.GONE);
            externalCard.setVisibility(View.GONE);
        } else {
            externalBar.animateProgress(1000, 0, 100 - Integer.parseInt(CleanerHelper.getFreeExternalPercent(activity)));
            externalDetail.setText(external.getUsed() + " used of total " + external.getTotal());
        }

        return rootView;
    }
}
