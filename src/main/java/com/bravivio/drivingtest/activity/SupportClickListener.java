/*
 * Opens the support web page through a VIEW intent when its dialog button is clicked.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class SupportClickListener implements DialogInterface.OnClickListener {
    private SpActivity activity;

    SupportClickListener(SpActivity spActivity) {
        this.activity = spActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/support")));
    }
}
