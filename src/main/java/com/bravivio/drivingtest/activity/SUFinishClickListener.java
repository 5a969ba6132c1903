/*
 * Dialog button listener that closes SUActivity when clicked.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class SUFinishClickListener implements DialogInterface.OnClickListener {
    private SUActivity activity;

    SUFinishClickListener(SUActivity sUActivity) {
        this.activity = sUActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
