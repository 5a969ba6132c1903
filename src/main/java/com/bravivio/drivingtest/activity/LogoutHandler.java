/*
 * Runs on the UI thread after the sign-out thread signals. It closes the progress dialog, blanks
 * the stored password, email and full name, and opens the sign-in screen as a fresh task before
 * closing PActivity.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bravivio.drivingtest.prefs.AppPreferences;

final class LogoutHandler extends Handler {
    private PActivity activity;

    LogoutHandler(PActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Assumes progressDialog was created before the sign-out thread started.
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // An empty stored password is what later TextUtils.isEmpty checks read as signed out,
        // which sends the user to the sign-in screen.
        AppPreferences.getInstance(this.activity.getApplicationContext()).setPassword("");
        AppPreferences.getInstance(this.activity.getApplicationContext()).setEmail("");
        AppPreferences.getInstance(this.activity.getApplicationContext()).setUserFullName("");
        Intent intent = new Intent(this.activity.getApplicationContext(), LActivity.class);
        // These flags clear the existing task's back stack, so Back cannot return to screens from
        // the signed-in session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
