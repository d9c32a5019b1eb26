/*
 * Stand-in for the Facebook Audience Network interstitial: the ad service is not rebuilt here, so
 * this ad never loads and show() does nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    /**
     * No placement ID, which the real constructor requires as its second argument.
     */
    public InterstitialAd(Context context) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
