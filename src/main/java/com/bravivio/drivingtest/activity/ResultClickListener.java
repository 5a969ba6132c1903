/*
 * Dialog button handler that ends the running exam when pressed, by calling the activity's
 * finishExam.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class ResultClickListener implements android.content.DialogInterface.OnClickListener {
  private EActivity activity;

  ResultClickListener(EActivity activity) {
    this.activity = activity;
  }

  /**
   * Only calls finishExam; the dialog closes by itself.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    activity.finishExam();
  }
}
