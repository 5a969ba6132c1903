/*
 * Handles the message sent after FActivity's forgot-password request. It closes the progress
 * dialog, then shows a non-empty error message in errorText, or else passes the response message
 * to FActivity.showSuccessDialog.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class StatusHandler extends Handler {
    private FActivity activity;
    private ProgressDialog dialog;

    StatusHandler(FActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // When response is null, only the dialog is closed.
        if (activity.response != null) {
            // An error message takes priority, and the return makes sure the success dialog never
            // opens for a response that carries one.
            if (!TextUtils.isEmpty(activity.response.getErrorMessage())) {
                activity.errorText.setText(activity.response.getErrorMessage());
                return;
            }

            FActivity.showSuccessDialog(activity, activity.response.getMessage());
        }
    }
}
