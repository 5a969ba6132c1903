/*
 * Part of the Google Mobile Ads stand-in: there is no ad network here, so a load reports
 * "failed to load" to the listener on the main thread, after the caller has set it.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoads {
    interface ListenerSource {
        AdListener listener();
    }

    private AdLoads() {
    }

    static void failLater(ListenerSource source) {
        // The listener is read when the task runs, so one set just after loadAd still hears the
        // failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = source.listener();
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
