/*
 * When its dialog button is clicked, shows the reminder message filled in with the saved reminder
 * time, and hides the reminder time row and the save button.
 */
package com.bravivio.drivingtest.activity;

import android.content.DialogInterface;
import android.view.View;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.prefs.AppPreferences;

final class ReminderDialogClickListener implements DialogInterface.OnClickListener {
    private RActivity activity;

    ReminderDialogClickListener(RActivity rActivity) {
        this.activity = rActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.reminderText.setVisibility(View.VISIBLE);
        // The time comes from preferences, not from RActivity.reminderTime, so the text shows the
        // last value that was actually saved.
        this.activity.reminderText.setText(String.format(this.activity.getString(R.string.reminder_message), new Object[]{AppPreferences.getInstance(this.activity.activity).getReminderTime()}));
        this.activity.reminderLayout.setVisibility(View.GONE);
        this.activity.saveButton.setVisibility(View.GONE);
    }
}
