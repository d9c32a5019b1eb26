/*
 * Shows the dashboard: a RAM used/total line and four buttons. Three of the buttons replace the
 * current fragment with the boost, storage or battery screen, and the fourth opens a store page.
 * Each time the view is created, it shows whichever interstitial ad held in the splash activity is
 * already loaded. Memory figures come from CleanerHelper.getMemoryStats.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nandanappvilla.ramcleaner.ND_activities.ND_splashActivtiy;
import com.nandanappvilla.ramcleaner.R;

public class DashboardFragment extends AppFragment implements View.OnClickListener {
    Activity activity;
    TextView usedText, totalText;
    LinearLayout memoryButton, storageButton, batteryButton, moreButton;

    public DashboardFragment() {

    }

    /**
     * When the system re-creates the fragment it uses the no-arg constructor, and onCreateView
     * takes the activity.
     */
    @SuppressLint("ValidFragment")
    public DashboardFragment(Activity activity) {
        // Overwritten in onCreateView, so this value only matters before the view exists.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_dash_board, container, false);
        // Taking the host from getActivity makes the no-argument constructor path work as well.
        activity = getActivity();
        usedText = v.findViewById(R.id.dashboard1);
        totalText = v.findViewById(R.id.dashboard2);
        memoryButton = v.findViewById(R.id.opmemory);
        storageButton = v.findViewById(R.id.opstorage);
        batteryButton = v.findViewById(R.id.opbattery);
        moreButton = v.findViewById(R.id.opmore);
        memoryButton.setOnClickListener(this);
        storageButton.setOnClickListener(this);
        batteryButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // The Facebook ad takes precedence; at most one interstitial is shown per view creation,
        // and none if neither is loaded.
        if (ND_splashActivtiy.facebookInterstitial != null && ND_splashActivtiy.facebookInterstitial.isAdLoaded())
            ND_splashActivtiy.facebookInterstitial.show();
        else if (ND_splashActivtiy.googleInterstitial != null && ND_splashActivtiy.googleInterstitial.isLoaded())
            ND_splashActivtiy.googleInterstitial.show();

        MemoryStats stats = CleanerHelper.getMemoryStats(activity);
        // Split across two views, e.g. "2 GB/" and "4 GB". When getMemoryStats returns empty
        // strings, only "/" appears.
        usedText.setText(stats.getUsed() + "/");
        totalText.setText(stats.getTotal());
        return v;
    }


    @Override
    public void onClick(View view) {
        AppFragment fragment = null;
        // Views are compared by identity with the fields bound in onCreateView. Only the three
        // fragment buttons reach the navigation call at the end. The store button and any
        // unexpected view return early.
        if (view == memoryButton) {
            fragment = new BoostFragment(activity, true);
        } else if (view == storageButton) {
            fragment = new StorageFragment(activity, true);
        } else if (view == batteryButton) {
            fragment = new BatteryFragment(activity, true);
        } else if (view == moreButton) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            activity.startActivity(i);
            return;
        } else {
            Toast.makeText(activity, "lol", Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentNavigator.replaceFragment(activity, fragment, R.id.fragmentloader, false);
    }
}
