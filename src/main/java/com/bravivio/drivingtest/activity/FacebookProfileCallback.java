package com.bravivio.drivingtest.activity;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookProfileCallback implements com.facebook.ar {

    private com.arlib.floatingsearchview.b_2 result;
    private FacebookLoginCallback parent;

    FacebookProfileCallback(FacebookLoginCallback parent,
                            com.arlib.floatingsearchview.b_2 result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void a(com.facebook.bb response) {
        // Dismissed before parsing, so the dialog closes on both the success and the JSONException
        // path.
        parent.activity.progressDialog2.dismiss();
        JSONObject object = response.b();
        try {
            String email = object.getString("email");
            // Despite the name, pic holds first and last name joined by "|", e.g. "First|Last".
            String pic = object.getString("first_name") + "|"
                    + object.getString("last_name");

            // The user is marked as a Facebook user before performLogin. An empty email ends with
            // the not-found error instead.
            if (!TextUtils.isEmpty(email)) {
                AppPreferences preferences = AppPreferences.getInstance(parent.activity);
                preferences.setFbUser(true);

                parent.activity.performLogin(email, result.a().d(), pic);
            } else {
                com.facebook.login.am.a().b();
                parent.activity.showLoginError(parent.activity.getString(R.string.fb_email_not_found));
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();

            com.facebook.login.am.a().b();
            parent.activity.showLoginError(parent.activity.getString(R.string.fb_login_error));
        }
    }
}
