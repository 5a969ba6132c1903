/*
 * Click listener that dismisses the AlertDialog it was built with, whichever view it is attached
 * to.
 */
package com.bravivio.drivingtest.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissDialogListener implements View.OnClickListener {
    private ESActivity activity;
    private AlertDialog dialog;

    DismissDialogListener(ESActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
