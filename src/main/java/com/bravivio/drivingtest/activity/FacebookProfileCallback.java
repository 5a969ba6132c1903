/*
 * Finishes a Facebook login once the Graph profile request returns. It closes the progress dialog
 * opened by FacebookLoginCallback and reads email and names from the JSON reply. With a non-empty
 * email, it marks the user as a Facebook user and calls performLogin. Otherwise it logs out and
 * shows an error.
 */
package com.bravivio.drivingtest.activity;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookProfileCallback implements com.facebook.GraphRequest.Callback {

    private com.facebook.login.LoginResult result;
    private FacebookLoginCallback parent;

    FacebookProfileCallback(FacebookLoginCallback parent,
                            com.facebook.login.LoginResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void onCompleted(com.facebook.GraphResponse response) {
        parent.activity.progressDialog.dismiss();
        JSONObject object = response.getJSONObject();
        try {
            String email = object.getString("email");
            // The names are joined with a pipe and passed as performLogin's third argument. For
            // example, first_name "X" and last_name "Y" give "X|Y".
            String pic = object.getString("first_name") + "|"
                    + object.getString("last_name");

            if (!TextUtils.isEmpty(email)) {
                AppPreferences preferences = AppPreferences.getInstance(parent.activity);
                preferences.setFbUser(true);

                parent.activity.performLogin(email, result.getAccessToken().getToken(), pic);
            } else {
                com.facebook.login.LoginManager.getInstance().logOut();
                parent.activity.showLoginError(parent.activity.getString(R.string.fb_email_not_found));
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();

            com.facebook.login.LoginManager.getInstance().logOut();
            parent.activity.showLoginError(parent.activity.getString(R.string.fb_login_error));
        }
    }
}
