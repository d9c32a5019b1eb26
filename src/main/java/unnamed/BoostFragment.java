/*
 * Shows used, free and total memory plus the time of the last boost, and lets the user refresh
 * these figures or run a memory clean. onCreateView shows a loaded interstitial if there is one,
 * binds the views, fills them from CleanerHelper.getMemoryStats and the stored lastseen
 * preference, and registers this fragment as the click listener. onClick sends the two refresh
 * controls and the boost button through refreshMemoryStats, which repeats the same filling so the
 * screen matches the latest stats.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nandanappvilla.ramcleaner.ND_activities.ND_mainActivity;
import com.nandanappvilla.ramcleaner.ND_activities.ND_splashActivtiy;
import com.nandanappvilla.ramcleaner.R;

public class BoostFragment extends AppFragment implements View.OnClickListener {
    TextView progressText, progressSubText, usedMemoryText, freeMemoryText, totalMemoryText, lastBoostedText;
    ImageView refreshIcon;
    LinearLayout refreshLayout, boostButton;
    Activity activity;
    Boolean addFlag;

    /**
     * Stores a host activity and a flag; onCreateView overwrites activity, so the value passed
     * here is not the one later code uses.
     */
    @SuppressLint("ValidFragment")
    public BoostFragment(Activity a, Boolean addChildFragment) {
        activity = a;
        addFlag = addChildFragment;
    }

    public BoostFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_boost, container, false);
        // Takes the activity from the attachment rather than the constructor, so an instance
        // recreated with the no-argument constructor still has a context.
        activity = getActivity();
        if (ND_splashActivtiy.facebookInterstitial != null && ND_splashActivtiy.facebookInterstitial.isAdLoaded()) {
            ND_splashActivtiy.facebookInterstitial.show();
        } else if (ND_splashActivtiy.googleInterstitial != null && ND_splashActivtiy.googleInterstitial.isLoaded()) {
            ND_splashActivtiy.googleInterstitial.show();
        }
        ND_mainActivity.toolbarTitle.setPadding(0, 0, 0, 0);
        FragmentNavigator.updateToolbarButtons(getFragmentManager());
        lastBoostedText = rootView.findViewById(R.id.lastboosttxt);
        progressText = rootView.findViewById(R.id.progresstext1);
        progressSubText = rootView.findViewById(R.id.progresstext2);
        refreshLayout = rootView.findViewById(R.id.linearrefresh);
        refreshIcon = rootView.findViewById(R.id.refreshicon);
        boostButton = rootView.findViewById(R.id.boostbutton);
        usedMemoryText = rootView.findViewById(R.id.usedmemory);
        freeMemoryText = rootView.findViewById(R.id.freememory);
        totalMemoryText = rootView.findViewById(R.id.totalmemory);
        // "lastseen" holds date, time and AM/PM marker, shown as time, marker, then date.
        // Any exception here shows the no-data text.
        try {
            String lastseen = PrefsStore.getString(activity.getApplicationContext(), "lastseen");
            // Splitting on spaces, a stored value A B C is shown as Last Boosted : B C A; fewer
            // than three parts, or a null value, throws and lands in the catch.
            lastBoostedText.setText("Last Boosted : " + lastseen.split(" ")[1] + " " + lastseen.split(" ")[2] + " " + lastseen.split(" ")[0]);
        } catch (Exception e) {
            lastBoostedText.setText("Last Boosted : No data available");
        }
        MemoryStats stats = CleanerHelper.getMemoryStats(activity);
        // progressText and progressSubText sit side by side, so together they read as used/total.
        progressText.setText(stats.getUsed() + "/");
        progressSubText.setText(stats.getTotal());
        usedMemoryText.setText(stats.getUsed());
        freeMemoryText.setText(stats.getFree());
        totalMemoryText.setText(stats.getTotal());
        refreshLayout.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
        boostButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but each compares against a different view, so a
        // click matches at most one branch.
        if (v == refreshLayout) {
            // Both refresh controls spin the refresh icon once and reload the figures; the
            // animation runs alongside the reload rather than before it.
            Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.rotateclockwiseanimation);
            refreshIcon.startAnimation(rotation);
            refreshMemoryStats();
        }
        if (v == refreshIcon) {
            Animation rotation2 = AnimationUtils.loadAnimation(activity, R.anim.rotateclockwiseanimation);
            refreshIcon.startAnimation(rotation2);
            refreshMemoryStats();
        }
        if (v == boostButton) {
            // Cleaning runs first so the figures reloaded next reflect memory after the clean.
            CleanerHelper.cleanMemory(activity);
            refreshMemoryStats();
        }
    }

    /**
     * Reloads the memory stats and the lastseen label into the bound views; onCreateView must have
     * run first, since this uses the activity and view fields it sets.
     */
    public void refreshMemoryStats() {
        MemoryStats stats = CleanerHelper.getMemoryStats(activity);
        String lastseen = PrefsStore.getString(activity.getApplicationContext(), "lastseen");
        try {
            lastBoostedText.setText("Last Boosted : " + lastseen.split(" ")[1] + " " + lastseen.split(" ")[2] + " " + lastseen.split(" ")[0]);
        } catch (Exception e) {
            lastBoostedText.setText("Last Boosted : No data available");
        }
        progressText.setText(stats.getUsed() + "/");
        progressSubText.setText(stats.getTotal());
        usedMemoryText.setText(stats.getUsed());
        freeMemoryText.setText(stats.getFree());
        totalMemoryText.setText(stats.getTotal());
    }
}
