package com.bravivio.drivingtest.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.network.UserRepository;

/**
 * Runs the sign-in request off the main thread and always signals the handler when done.
 */
final class LoadThread extends Thread {
    private LActivity activity;
    private Handler handler;
    private String password;
    private String token;
    private String username;

    LoadThread(LActivity lActivity, String username, String password, String token, Handler handler) {
        this.activity = lActivity;
        this.username = username;
        this.password = password;
        this.token = token;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // An empty username selects the lookup that takes only password and token.
            if (TextUtils.isEmpty(this.username)) {
                this.activity.authHelper = UserRepository.getInstance().loadByNameAndType(this.activity.app, this.password, this.token);
            } else {
                this.activity.authHelper = UserRepository.getInstance().queryByFullKey(this.activity.app, this.password, this.token, this.username);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // Sent even after an exception, so the progress dialog is always dismissed.
            this.handler.sendEmptyMessage(0);
        }
    }
}
