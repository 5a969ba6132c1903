/*
 * Dialog button handler that runs no code of its own on click, so only the dialog's standard
 * button handling applies.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class CloseDialogListener implements android.content.DialogInterface.OnClickListener {
  private EActivity activity;

  CloseDialogListener(EActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
