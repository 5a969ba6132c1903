/*
 * Takes the time chosen in the picker and applies it to today's date with seconds and milliseconds
 * set to zero. It shows the time on the time button as 12-hour text, keeps the Calendar in
 * RActivity.reminderTime and reveals the save button.
 */
package com.bravivio.drivingtest.activity;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private RActivity activity;

    TimeSetListener(RActivity rActivity) {
        this.activity = rActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        this.activity.saveButton.setVisibility(View.VISIBLE);
        // Example: hour 17 and minute 5 display as 05:05 PM; the AM/PM marker follows the default
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        this.activity.timeButton.setText(simpleDateFormat.format(instance.getTime()));
        this.activity.reminderTime = instance;
    }
}
