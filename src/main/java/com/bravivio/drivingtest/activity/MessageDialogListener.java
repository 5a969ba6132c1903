/*
 * A dialog button listener that takes no action of its own, so a click just lets the dialog close.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class MessageDialogListener implements android.content.DialogInterface.OnClickListener {
  private BaseActivity activity;

  MessageDialogListener(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Does nothing; the dialog closes by itself after a button click.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
