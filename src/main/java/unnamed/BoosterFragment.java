/*
 * Shows a full-screen boost layout. onCreateView hides the main toolbar and ad container, then
 * after 4000 ms pops this fragment off the back stack, makes both visible again and sets the
 * bottom sheet behavior to state 3.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nandanappvilla.ramcleaner.ND_activities.ND_mainActivity;
import com.nandanappvilla.ramcleaner.R;

public class BoosterFragment extends AppFragment {
    Context context;

    @SuppressLint("ValidFragment")
    public BoosterFragment(Context c){
        context = c;
    }

    public BoosterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_booster, container, false);
        ND_mainActivity.toolbarTitle.setPadding(0, 0, 0, 0);
        ND_mainActivity.toolbarLayout.setVisibility(View.GONE);
        ND_mainActivity.adContainer.setVisibility(View.GONE);
        // The Handler uses the looper of the thread running onCreateView, the main thread, so the
        // restore touches views on the UI thread; it runs even if the user has already left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left early, the fragment is no longer added and has nothing to pop.
                if (isAdded()) getFragmentManager().popBackStack();
                ND_mainActivity.toolbarLayout.setVisibility(View.VISIBLE);
                ND_mainActivity.adContainer.setVisibility(View.VISIBLE);
                ND_mainActivity.bottomSheetBehavior.setState(3);
            }
        }, 4000);
        return rootView;
    }
}
