/*
 * Shows the activity's banner ad view once an ad loads, and sets it to GONE when loading fails so
 * the empty banner takes no layout space.
 */
package com.bravivio.drivingtest.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdVisibilityListener extends AdListener {
  private BaseActivity activity;

  AdVisibilityListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAdLoaded() {
    super.onAdLoaded();
    activity.adView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    super.onAdFailedToLoad(errorCode);
    activity.adView.setVisibility(View.GONE);
  }
}
