package com.bravivio.drivingtest.activity;

import com.wooplr.spotlight.utils.SpotlightListener;

final class SpotlightNextListener implements SpotlightListener {
  private EActivity activity;

  SpotlightNextListener(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onUserClicked(String s) {
    // Moves one spotlight item per click; after the last item it calls setSpotlightIndex(0) instead.
    if (activity.spotlightIndex < activity.spotlightItems.size() - 1) {
      activity.spotlightIndex++;
      activity.showSpotlight();
    } else {
      activity.setSpotlightIndex(0);
    }
  }
}
