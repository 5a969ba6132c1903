/*
 * Dialog click listener that finishes the FActivity it was built with, whatever button was
 * pressed, since which is ignored.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private FActivity activity;

    FinishOnClickListener(FActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
