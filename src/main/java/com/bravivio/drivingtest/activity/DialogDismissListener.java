/*
 * Closes the AlertDialog it was given when the view it is set on is clicked, letting an ordinary
 * view dismiss the dialog.
 */
package com.bravivio.drivingtest.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DialogDismissListener implements android.view.View.OnClickListener {
  private EActivity activity;
  private AlertDialog dialog;

  DialogDismissListener(EActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
