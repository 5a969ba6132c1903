/*
 * Dialog button listener for PActivity that does nothing on click, so only the dialog's own
 * default dismissal follows.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    private PActivity activity;

    EmptyDialogClickListener(PActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
