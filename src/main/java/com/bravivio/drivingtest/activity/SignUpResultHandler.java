/*
 * Reacts on the UI thread to the sign-up reply left in SUActivity.response. A null or empty error
 * message leads to the success display with the server's message; otherwise the error text is put
 * in errorText. If response is null, only the dialog closes.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class SignUpResultHandler extends Handler {
    private SUActivity activity;

    SignUpResultHandler(SUActivity sUActivity) {
        this.activity = sUActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        ProgressDialog progressDialog = this.activity.progressDialog;
        // The dialog is dismissed before branching, so it closes even when response is null.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (this.activity.response != null) {
            if (TextUtils.isEmpty(this.activity.response.getErrorMessage())) {
                SUActivity.showSignUpSuccess(this.activity, this.activity.response.getMessage());
                // The early return keeps errorText from being set after a success.
                return;
            }
            this.activity.errorText.setText(this.activity.response.getErrorMessage());
        }
    }
}
