/*
 * Background thread that asks UserRepository to update the profile with the given name. It stores
 * the reply in the activity's response field and then signals the handler, which reads that field
 * on its own thread; the message itself carries no data.
 */
package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.network.UserRepository;

final class FetchThread extends Thread {
    private PActivity activity;
    private String key;
    private Handler handler;

    FetchThread(PActivity pActivity, String name, Handler handler) {
        this.activity = pActivity;
        this.key = name;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // If this throws, response keeps whatever value it held before.
            this.activity.response = UserRepository.getInstance().updateProfile(this.activity.app, this.key);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // Sent from finally, so the handler always runs and can close its dialog even when the
            // update fails.
            this.handler.sendEmptyMessage(0);
        }
    }
}
