package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.prefs.AppPreferences;

/**
 * Posts the sign-in result to the UI thread. The message content is ignored; the outcome is read
 * from activity.response.
 */
final class LoadResultHandler extends Handler {
    private LActivity activity;
    private String key;

    LoadResultHandler(LActivity activity, String email) {
        this.activity = activity;
        this.key = email;
    }

    @Override
    public final void handleMessage(Message message) {
        ProgressDialog progressDialog = this.activity.progressDialog;
        // Dismisses the progress dialog before any branch, so it also closes on error or when
        // response is null.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (this.activity.response != null) {
            // A non-empty error ends the flow here, before any preference is written.
            if (!TextUtils.isEmpty(this.activity.response.getErrorMessage())) {
                this.activity.showLoginError(this.activity.response.getErrorMessage());
                return;
            }
            // The address passed at construction is stored only after a sign-in with no error.
            AppPreferences.getInstance(this.activity.activity).setEmail(this.key);
            AppPreferences.getInstance(this.activity.activity).setUserFullName(this.activity.response.getFullName());
            Intent intent = new Intent(this.activity.getBaseContext(), GlobalApplication.getHomeActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }
    }
}
