/*
 * Background thread that registers a new account with the email, password and full name it was
 * given. It stores the reply in SUActivity.response and then signals the handler, which reads that
 * field on its own thread.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.network.UserRepository;

final class SignUpThread extends Thread {
    private SUActivity activity;
    private Handler handler;
    private String password;
    private String fullName;
    private String email;

    SignUpThread(SUActivity sUActivity, String email, String password, String fullName, Handler handler) {
        this.activity = sUActivity;
        this.email = email;
        this.password = password;
        this.fullName = fullName;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // On exception response keeps its previous value, and the handler reads that value.
            this.activity.response = UserRepository.getInstance().register(this.activity.app, this.email, this.password, this.fullName);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // Sent from finally, so the handler still closes the progress dialog after a failure.
            this.handler.sendEmptyMessage(0);
        }
    }
}
