package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.bravivio.canada_driving_practice.R;

final class FacebookLoginCallback implements com.facebook.v {
    final LActivity activity;

    FacebookLoginCallback(LActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        com.arlib.floatingsearchview.b_2 loginResult = (com.arlib.floatingsearchview.b_2) o;
        // The profile request is made only when "email" appears in loginResult.b(). Otherwise the
        // error shown is the email-required message.
        if (loginResult.b().contains("email")) {
            Bundle parameters = new Bundle();
            // FacebookProfileCallback reads email, first_name and last_name with getString, which
            // throws when a field is absent. Those fields must stay in this list.
            parameters.putString("fields", "email,picture,first_name,last_name");

            // Kept on the activity so FacebookProfileCallback can dismiss it.
            activity.progressDialog2 = new ProgressDialog(activity.activity);
            activity.progressDialog2.setMessage("Processing Request...");
            activity.progressDialog2.setIndeterminate(false);
            activity.progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog2.show();

            new com.facebook.am(com.facebook.a_2.a(), loginResult.a().l(), parameters,
                    com.facebook.bc.GET, new FacebookProfileCallback(this, loginResult)).f();
        } else {
            com.facebook.login.am.a().b();
            activity.showLoginError(activity.getString(R.string.fb_email_required));
        }
    }
}
