/*
 * Builds the main screen. After inflating activity_main, it stores the shared views and the bottom
 * sheet's behavior in static fields. On a first start only, it puts a DashboardFragment into the
 * fragmentloader container through FragmentNavigator. Every back stack change, whether from the
 * back button or elsewhere, lets FragmentNavigator.updateToolbarButtons set the toolbar's buttons
 * for the new top screen. FragmentNavigator reaches this activity's fragment manager through
 * FragmentHost.
 */
package com.nandanappvilla.ramcleaner.ND_activities;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nandanappvilla.ramcleaner.R;

import unnamed.DashboardFragment;
import unnamed.FragmentHost;
import unnamed.FragmentNavigator;

/**
 * Holds the toolbar, the ad container and the bottom sheet whose container shows the screens,
 * starting with the dashboard. The views are static so the fragments can reach them.
 */
public class ND_mainActivity extends Activity implements FragmentHost {
    public static TextView toolbarTitle;
    /**
     * Each onCreate overwrites these, so after recreation they point at the views of the newest
     * instance.
     */
    public static View toolbarLayout, adContainer, backButton, moreMainButton;
    public static BottomSheetBehavior bottomSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbarTitle = findViewById(R.id.toolbartitle);
        toolbarLayout = findViewById(R.id.toolbar);
        adContainer = findViewById(R.id.adcontainer);
        backButton = findViewById(R.id.backbutton);
        moreMainButton = findViewById(R.id.morebutton);
        // from() throws IllegalArgumentException unless the bottomsheet view's layout params carry
        // a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomsheet));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        // Follows both the back button and BoosterFragment's own pop.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentNavigator.updateToolbarButtons(getFragmentManager());
            }
        });
        // Re-created, the platform restores the screens and their back stack itself.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(this, new DashboardFragment(this), R.id.fragmentloader, true);
        }
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the platform android.app.FragmentManager, not a support-library one, whatever
        // the method's name suggests.
        return getFragmentManager();
    }
}
