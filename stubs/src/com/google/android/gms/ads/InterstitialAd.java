/*
 * Stand-in for Google Mobile Ads' interstitial (not served here): loads fail, since no ad network
 * is reachable, so nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdLoads.failLater(() -> adListener);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Nothing is ever loaded here, so there is nothing to show. */
    public void show() {
    }
}
