/*
 * Handles the profile-update reply on the UI thread once the worker thread signals. On success it
 * stores the name given at construction as the user's full name and shows the server's message; on
 * error it puts the error text in errorText.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bravivio.drivingtest.prefs.AppPreferences;

final class PActivityResultHandler extends Handler {
    private PActivity activity;
    private String key;

    PActivityResultHandler(PActivity pActivity, String name) {
        this.activity = pActivity;
        this.key = name;
    }

    @Override
    public final void handleMessage(Message message) {
        // Requires progressDialog to be non-null.
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // When response is null, nothing is shown beyond closing the dialog.
        if (this.activity.response != null) {
            // A null or empty error message counts as success.
            if (TextUtils.isEmpty(this.activity.response.getErrorMessage())) {
                // Saves the name passed into this handler, not a value taken from the reply.
                AppPreferences.getInstance(this.activity.app).setUserFullName(this.key);
                this.activity.showSuccessDialog(this.activity.response.getMessage());
                return;
            }
            this.activity.errorText.setText(this.activity.response.getErrorMessage());
        }
    }
}
