/*
 * Keeps its counters in the "ratingDialog" shared preferences: install time, launch count, the
 * done flag and the remind time. Callers set the conditions and the dialog texts first and then
 * call show once per launch; show records the launch and decides whether to open the dialog.
 * RatingClickListener writes the outcome back to the same preferences, and that steers later
 * calls.
 */
package com.bravivio.drivingtest.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for a store rating once the app has been installed for enough days and opened often
 * enough. "Later" asks again after the remind conditions; either rating button ends the asking.
 */
public final class RatingDialog {
    /**
     * One day in milliseconds as a long, so multiplying it by an int number of days cannot
     * overflow an int.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * All zero until setConditions is called, and with zeros every launch meets the conditions.
     */
    private int installDays, launchTimes, remindDays, remindLaunches;
    private boolean cancelable;
    private String message, title, positiveText, negativeText;
    private int iconId;

    public RatingDialog(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("ratingDialog", Context.MODE_PRIVATE);
    }

    /** Days since install and launches before the first prompt, then the same after "Later". */
    public void setConditions(int installDays, int launchTimes, int remindDays, int remindLaunches) {
        this.installDays = installDays;
        this.launchTimes = launchTimes;
        this.remindDays = remindDays;
        this.remindLaunches = remindLaunches;
    }

    public void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int iconId) {
        this.iconId = iconId;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    /** Counts this launch, then shows the prompt when its conditions are met. */
    public void show() {
        long now = System.currentTimeMillis();
        // The first call records the install time, so days are counted from the first use of show,
        // not from the actual install.
        if (!prefs.contains("installTime")) {
            prefs.edit().putLong("installTime", now).commit();
        }
        int launches = prefs.getInt("launches", 0) + 1;
        // Counted before the done check, so the launch count keeps growing after the prompt has
        // ended for good.
        prefs.edit().putInt("launches", launches).commit();
        if (prefs.getBoolean("done", false)) {
            return;
        }
        // The fallback of now is never used, because installTime was ensured above.
        long since = prefs.getLong("installTime", now);
        int days = installDays, times = launchTimes;
        // After a "Later" click, the remind pair replaces the first pair for every later check.
        if (prefs.contains("remindTime")) {
            since = prefs.getLong("remindTime", now);
            days = remindDays;
            times = remindLaunches;
        }
        // Both conditions must hold. For example, with 3 days and 5 launches, the fourth launch on
        // day 10 still waits, and the fifth launch after 72 hours shows the dialog.
        if (now - since < days * DAY_MILLIS || launches < times) {
            return;
        }
        RatingClickListener listener = new RatingClickListener(context, prefs);
        // When the dialog is cancelable and dismissed without a button, nothing is written, so it
        // shows again on the next launch that meets the conditions.
        new AlertDialog.Builder(context)
                .setIcon(iconId)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, listener)
                .setNeutralButton("Later", listener)
                .show();
    }
}
