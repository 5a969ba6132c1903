/*
 * Routes a click to the sign-in screen when no password is stored, and otherwise to PActivity.
 * TextUtils.isEmpty counts both a null and an empty stored password as signed out.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bravivio.drivingtest.prefs.AppPreferences;

final class HomeButtonClickListener implements View.OnClickListener {
    private BaseActivity activity;

    HomeButtonClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(AppPreferences.getInstance(this.activity.getBaseContext()).getPassword())) {
            this.activity.startActivity(new Intent(this.activity, LActivity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, PActivity.class));
        }
    }
}
