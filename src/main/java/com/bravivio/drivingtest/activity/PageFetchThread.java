package com.bravivio.drivingtest.activity;

import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.network.UserRepository;

final class PageFetchThread extends Thread {
    private FActivity activity;
    private String url;
    private Handler handler;

    PageFetchThread(FActivity activity, String url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            activity.accountService = UserRepository.getInstance()
                    .loadByName(activity.app, url);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // Sent in finally so the handler gets message 0 even when loading throws.
            handler.sendEmptyMessage(0);
        }
    }
}
