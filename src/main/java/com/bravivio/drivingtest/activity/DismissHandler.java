package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class DismissHandler extends Handler {

  private CActivity activity;
  private ProgressDialog dialog;

  DismissHandler(CActivity activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * Runs whether or not the fetch threw. An error message wins over data, and a null response only
   * closes the dialog.
   */
  @Override
  public final void handleMessage(Message message) {
    dialog.dismiss();
    if (activity.response != null) {
      if (!TextUtils.isEmpty(activity.response.getErrorMessage())) {
        activity.errorText.setText(activity.response.getErrorMessage());
        return;
      }
      CActivity.showSuccessDialog(activity, activity.response.getMessage());
    }
  }
}
