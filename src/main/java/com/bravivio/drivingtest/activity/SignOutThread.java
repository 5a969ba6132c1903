/*
 * Background thread that tells UserRepository to log out the current user and then signals the
 * handler. The call's return value, if any, is not kept.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.network.UserRepository;

final class SignOutThread extends Thread {
    private PActivity activity;
    private Handler handler;

    SignOutThread(PActivity pActivity, Handler handler) {
        this.activity = pActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // Exceptions are logged to Crashlytics and not rethrown, so the thread still reaches
            // the finally block and ends normally.
            UserRepository.getInstance().logout(this.activity.app);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // The handler runs even if logout throws, so local credentials are still wiped.
            this.handler.sendEmptyMessage(0);
        }
    }
}
