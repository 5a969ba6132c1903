/*
 * Runs FActivity's forgot-password request off the main thread, stores the reply in the activity's
 * response field, and then sends the given handler an empty message with what set to 0.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.network.UserRepository;

final class PageFetchThread extends Thread {
    private FActivity activity;
    private String email;
    private Handler handler;

    PageFetchThread(FActivity activity, String email, Handler handler) {
        this.activity = activity;
        this.email = email;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            activity.response = UserRepository.getInstance()
                    .forgotPassword(activity.app, email);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            handler.sendEmptyMessage(0);
        }
    }
}
