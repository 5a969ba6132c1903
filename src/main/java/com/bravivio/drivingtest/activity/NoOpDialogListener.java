package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {
    private LActivity activity;

    NoOpDialogListener(LActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets a button close the dialog with no further effect; the activity field is never read.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // this is it, do nothing here
    }
}
