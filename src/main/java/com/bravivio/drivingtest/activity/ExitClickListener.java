/*
 * Dialog button handler that ends the running exam when clicked, by calling the activity's
 * finishExam.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
  private EActivity activity;

  ExitClickListener(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Only calls finishExam; the dialog closes by itself.
    activity.finishExam();
  }
}
