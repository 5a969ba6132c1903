/*
 * Stand-in for Crashlytics (not served by any registry here): a reported exception is written to
 * the Android log instead of being sent to a crash service.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        // Only logged here; Crashlytics itself reports it as a non-fatal.
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
