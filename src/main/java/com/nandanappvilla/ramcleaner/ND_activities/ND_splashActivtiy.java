/*
 * Creates both interstitial ad objects in static fields, where other screens read them, then
 * starts ND_mainActivity without showing any layout of its own.
 */
package com.nandanappvilla.ramcleaner.ND_activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: sets up the two interstitials the screens show, then opens the main activity.
 */
public class ND_splashActivtiy extends Activity {
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    public static InterstitialAd googleInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this);
        googleInterstitial = new InterstitialAd(this);
        startActivity(new Intent(this, ND_mainActivity.class));
        // Finishing here keeps the launcher off the back stack.
        finish();
    }
}
