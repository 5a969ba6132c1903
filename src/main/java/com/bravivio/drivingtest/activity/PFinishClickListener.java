/*
 * Dialog button listener that closes PActivity when clicked.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class PFinishClickListener implements DialogInterface.OnClickListener {
    private PActivity activity;

    PFinishClickListener(PActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
