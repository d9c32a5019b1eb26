/*
 * Stand-in for the Google Mobile Ads interstitial: the ad service is not rebuilt here, so this ad
 * never loads and show() does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
