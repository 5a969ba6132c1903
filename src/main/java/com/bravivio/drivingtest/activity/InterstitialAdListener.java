/*
 * Shows the activity's interstitial ad as soon as it finishes loading, so no separate call is
 * needed to display it.
 */
package com.bravivio.drivingtest.activity;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
  private BaseActivity activity;

  InterstitialAdListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAdLoaded() {
    super.onAdLoaded();
    activity.interstitialAd.show();
  }
}
