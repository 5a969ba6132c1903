package com.bravivio.drivingtest.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bravivio.canada_driving_practice.R;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private LActivity activity;

    LoginEditorActionListener(LActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Both the login action id and IME_NULL, which Android sends for an Enter key, trigger
        // attemptLogin and consume the event. Any other action returns false, so default
        // handling continues.
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            activity.attemptLogin();
            return true;
        }

        return false;
    }
}
