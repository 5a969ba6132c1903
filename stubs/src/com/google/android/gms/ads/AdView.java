/*
 * Stand-in for Google Mobile Ads' banner view (not served here): an empty view whose loads fail,
 * since no ad network is reachable.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        AdLoads.failLater(() -> adListener);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
}
