/*
 * Handles all three buttons of the rating dialog by writing to the shared preferences that
 * RatingDialog.show reads.
 */
package com.bravivio.drivingtest.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The rating prompt's buttons: rating opens the store, either rating button ends the asking and
 * "Later" starts the remind conditions.
 */
final class RatingClickListener implements DialogInterface.OnClickListener {
    private Context context;
    private SharedPreferences prefs;

    RatingClickListener(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Marked done before the store opens, so the prompt stops even if the store cannot
                // be opened.
                prefs.edit().putBoolean("done", true).commit();
                // This is a market: link; on a device where nothing handles it, startActivity
                // throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                prefs.edit().putBoolean("done", true).commit();
                break;
            default:
                // The neutral button and any other value reset the launch count and start the
                // remind wait from now. Once remindTime exists, show uses the remind conditions
                // for every later check.
                prefs.edit().putLong("remindTime", System.currentTimeMillis()).putInt("launches", 0).commit();
                break;
        }
    }
}
