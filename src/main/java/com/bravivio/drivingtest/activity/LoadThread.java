/*
 * Background sign-in thread. It calls UserRepository with the email and password, adding the name
 * when one is given, and writes the reply to LActivity.response. It then sends an empty message so
 * a handler can read that field on the UI thread.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.network.UserRepository;

final class LoadThread extends Thread {
    private LActivity activity;
    private Handler handler;
    private String email;
    private String password;
    private String name;

    LoadThread(LActivity lActivity, String name, String email, String password, Handler handler) {
        this.activity = lActivity;
        this.name = name;
        this.email = email;
        this.password = password;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // An empty name selects the lookup that takes only email and password.
            if (TextUtils.isEmpty(this.name)) {
                this.activity.response = UserRepository.getInstance().login(this.activity.app, this.email, this.password);
            } else {
                // A non-empty name routes to socialLogin, which receives the email, the password
                // and the name.
                this.activity.response = UserRepository.getInstance().socialLogin(this.activity.app, this.email, this.password, this.name);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // Sent from finally, so the handler runs after both success and failure; after a
            // failure, response still holds its earlier value, which may be null.
            this.handler.sendEmptyMessage(0);
        }
    }
}
