package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.network.UserRepository;

/**
 * Runs the sign-up request off the main thread.
 */
final class SignUpThread extends Thread {
    private SUActivity activity;
    private Handler handler;
    private String password;
    private String token;
    private String username;

    SignUpThread(SUActivity sUActivity, String username, String password, String token, Handler handler) {
        this.activity = sUActivity;
        this.username = username;
        this.password = password;
        this.token = token;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // On exception apiService keeps its previous value, and the handler reads that value.
            this.activity.apiService = UserRepository.getInstance().loadByFullKey(this.activity.app, this.username, this.password, this.token);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // Always signals the handler, so the progress dialog never stays up.
            this.handler.sendEmptyMessage(0);
        }
    }
}
