/*
 * Opens the activity's image popup for its current image path when a finger first touches the
 * view.
 */
package com.bravivio.drivingtest.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements android.view.View.OnTouchListener {
  private EActivity activity;

  TouchListener(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // Returning false leaves the touch for the view's own handling.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      activity.showImagePopup(activity.imagePath);
    }
    return false;
  }
}
