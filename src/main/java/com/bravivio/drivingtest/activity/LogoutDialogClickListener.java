/*
 * Confirms sign-out from PActivity. Google sign-out runs when Google sign-in is in use; otherwise,
 * for social accounts, the Facebook session is logged out and its flag cleared. In every case the
 * app's own sign-out then starts.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

import com.bravivio.drivingtest.prefs.AppPreferences;
import com.facebook.login.LoginManager;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    private PActivity activity;

    LogoutDialogClickListener(PActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Google takes priority: the Facebook branch is reached only when usesGoogleSignIn is
        // false.
        if (this.activity.usesGoogleSignIn) {
            PActivity.signOutFromGoogle(this.activity);
        } else if (this.activity.isSocialAccount) {
            LoginManager.getInstance().logOut();
            AppPreferences.getInstance(this.activity).setFbUser(false);
        }
        this.activity.startSignOut();
    }
}
