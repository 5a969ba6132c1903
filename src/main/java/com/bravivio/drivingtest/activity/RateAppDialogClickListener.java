/*
 * Opens the app's own store listing when the dialog button is clicked. It builds a market details
 * URI from the package name and sends it as a VIEW intent.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateAppDialogClickListener implements DialogInterface.OnClickListener {
    private SpActivity activity;

    RateAppDialogClickListener(SpActivity spActivity) {
        this.activity = spActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // If no app is registered for the market scheme, startActivity throws
        // ActivityNotFoundException.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName())));
    }
}
