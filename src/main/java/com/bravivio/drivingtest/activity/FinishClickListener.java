/*
 * Dialog button handler that closes the owning activity with finish() when pressed, whichever
 * dialog button it is attached to.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class FinishClickListener implements android.content.DialogInterface.OnClickListener {
  private CActivity activity;

  FinishClickListener(CActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    activity.finish();
  }
}
