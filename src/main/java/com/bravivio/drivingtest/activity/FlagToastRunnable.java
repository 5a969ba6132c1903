/*
 * Shows the long "question flagged" success toast. The flag handler runs it on the UI thread, and
 * it reaches the activity and its strings through that handler.
 */
package com.bravivio.drivingtest.activity;

import android.widget.Toast;

import com.bravivio.canada_driving_practice.R;

final class FlagToastRunnable implements Runnable {
  private FlagHandler handler;

  FlagToastRunnable(FlagHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    BaseActivity.showToast(handler.activity.activity,
        handler.activity.getString(R.string.question_flagged_success), Toast.LENGTH_LONG);
  }
}
