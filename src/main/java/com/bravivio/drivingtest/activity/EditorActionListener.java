/*
 * Runs the sign-up attempt when the keyboard action is the login action id or 0, and consumes the
 * event. Any other action id returns false, so the default editor handling applies.
 */
package com.bravivio.drivingtest.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bravivio.canada_driving_practice.R;

final class EditorActionListener implements TextView.OnEditorActionListener {
    private SUActivity activity;

    EditorActionListener(SUActivity sUActivity) {
        this.activity = sUActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Action id 0 is the value Android sends when Enter is pressed without a specific IME
        // action.
        if (actionId != R.id.login && actionId != 0) {
            return false;
        }
        this.activity.attemptSignUp();
        return true;
    }
}
