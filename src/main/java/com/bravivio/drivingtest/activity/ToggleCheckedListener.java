/*
 * Reacts to the reminder switch. Turning it on shows the time row but keeps the save button hidden
 * until TimeSetListener reveals it after a time is picked. Turning it off cancels the reminder,
 * clears the saved status and time, and hides the row, the save button and the reminder text.
 */
package com.bravivio.drivingtest.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.bravivio.drivingtest.prefs.AppPreferences;

final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private RActivity activity;

    ToggleCheckedListener(RActivity rActivity) {
        this.activity = rActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.reminderLayout.setVisibility(View.VISIBLE);
            this.activity.saveButton.setVisibility(View.GONE);
            return;
        }
        this.activity.cancelReminder();
        // Clearing both preferences means a later screen reads the reminder as off, with no stored
        // time.
        AppPreferences.getInstance(this.activity.activity).setReminderStatus(false);
        AppPreferences.getInstance(this.activity.activity).setReminderTime("");
        this.activity.reminderLayout.setVisibility(View.GONE);
        this.activity.saveButton.setVisibility(View.GONE);
        this.activity.reminderText.setVisibility(View.GONE);
    }
}
