/*
 * Handles the completion signal for flagging a question: it closes the activity's progress
 * indicator, then posts the success toast to the UI thread.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;
import android.os.Message;

final class FlagHandler extends Handler {
  final EActivity activity;

  FlagHandler(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    this.activity.dismissProgress();
    activity.activity.runOnUiThread(new FlagToastRunnable(this));
  }
}
