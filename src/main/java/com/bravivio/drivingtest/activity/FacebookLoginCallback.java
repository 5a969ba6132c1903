/*
 * Handles the result of a Facebook login for LActivity. On success with the email permission newly
 * granted, it shows a spinner stored in the activity's progressDialog field. It then starts an
 * async Graph request for email, picture and names, and FacebookProfileCallback handles the reply
 * and closes that spinner. If email was not granted, it logs out and shows an error. An error
 * shows the generic login error, and a cancel does nothing.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.bravivio.canada_driving_practice.R;

final class FacebookLoginCallback implements com.facebook.FacebookCallback<com.facebook.login.LoginResult> {
    /**
     * Package-visible so that FacebookProfileCallback can reach the activity through this
     * callback.
     */
    final LActivity activity;

    FacebookLoginCallback(LActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(com.facebook.login.LoginResult o) {
        com.facebook.login.LoginResult loginResult = o;
        // The profile request is made only when "email" appears in loginResult.getRecentlyGrantedPermissions(). Otherwise the
        // error shown is the email-required message.
        if (loginResult.getRecentlyGrantedPermissions().contains("email")) {
            Bundle parameters = new Bundle();
            parameters.putString("fields", "email,picture,first_name,last_name");

            activity.progressDialog = new ProgressDialog(activity.activity);
            activity.progressDialog.setMessage("Processing Request...");
            activity.progressDialog.setIndeterminate(false);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.show();

            new com.facebook.GraphRequest(com.facebook.AccessToken.getCurrentAccessToken(), loginResult.getAccessToken().getUserId(), parameters,
                    com.facebook.HttpMethod.GET, new FacebookProfileCallback(this, loginResult)).executeAsync();
        } else {
            com.facebook.login.LoginManager.getInstance().logOut();
            activity.showLoginError(activity.getString(R.string.fb_email_required));
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(com.facebook.FacebookException error) {
        activity.showLoginError(activity.getString(R.string.fb_login_error));
    }
}
