// Plain stand-in for the Google Mobile Ads interstitial: it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here; the SDK requests an ad over the network.
     */
    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
