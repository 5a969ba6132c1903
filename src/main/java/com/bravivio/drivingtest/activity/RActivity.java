/*
 * Settings screen with a daily reminder, version text, and support, store-rating and share
 * actions. The reminder is a repeating AlarmManager broadcast to AlarmReceiver under request code
 * 1. Its on state and formatted time are kept in AppPreferences so that onCreate can restore the
 * switch and message. cancelReminder rebuilds the same PendingIntent to clear the alarm, and Save
 * calls it before scheduling again. The switch reports to a ToggleCheckedListener and the time
 * picker to a TimeSetListener, each given this activity.
 */
package com.bravivio.drivingtest.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.notification.AlarmReceiver;
import com.bravivio.drivingtest.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RActivity extends BaseActivity implements View.OnClickListener {

    Button timeButton, saveButton;
    /**
     * Must hold the chosen time before Save is clicked; Save reads it for the first trigger and
     * for the stored time text.
     */
    Calendar reminderTime;
    Activity activity;
    TextView reminderText;
    RelativeLayout reminderLayout;

    private Switch reminderSwitch;
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_r);
        activity = this;
        app = (GlobalApplication) getApplication();

        TextView versionText = (TextView) findViewById(R.id.about_version);

        reminderLayout = (RelativeLayout) findViewById(R.id.time_layout);
        reminderText = (TextView) findViewById(R.id.tv_reminder);
        timeButton = (Button) findViewById(R.id.btn_time);
        saveButton = (Button) findViewById(R.id.btn_save);
        timeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Save starts hidden; nothing in onCreate shows it.
        saveButton.setVisibility(View.GONE);

        findViewById(R.id.contact_us).setOnClickListener(this);
        findViewById(R.id.rate_us).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        reminderSwitch = (Switch) findViewById(R.id.switch_reminder);
        reminderSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this));

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            versionText.setText("Version " +  packageInfo.versionName);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        setupHomeToolbar();

        getSupportActionBar().setTitle(getString(R.string.settings));

        // The switch shows as on only with both the enabled flag and a non-empty stored time; the
        // time layout stays hidden in either branch.
        if (AppPreferences.getInstance(activity).isReminderEnabled() &&
                !TextUtils.isEmpty(AppPreferences.getInstance(activity).getReminderTime())) {
            reminderSwitch.setChecked(true);
            reminderText.setVisibility(View.VISIBLE);
            reminderText.setText(String.format(getString(R.string.reminder_message), AppPreferences.getInstance(activity).getReminderTime()));
            reminderLayout.setVisibility(View.GONE);
        } else {
            reminderSwitch.setChecked(false);
            reminderLayout.setVisibility(View.GONE);
            reminderText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        PendingIntent pendingIntent;
        switch (view.getId()) {
            case R.id.btn_save:
                // Clears any earlier alarm first, using the same intent target and request code.
                cancelReminder();
                Intent alarmIntent = new Intent(getBaseContext(), AlarmReceiver.class);

                // Request code 1 with the same intent yields the same PendingIntent on each
                // save, so setRepeating replaces the earlier alarm rather than adding one.
                pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent, 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

                // Repeat the reminder once a day from the chosen time.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, reminderTime.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pendingIntent);

                startService(alarmIntent);

                // 12-hour clock with an AM/PM marker, so 20:05 is stored as "08:05 PM", the text
                // onCreate later puts in the reminder message.
                String timeFormat = "hh:mm a";
                SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
                String reminderScheduledText = getString(R.string.reminder_set);
                // show does not block, so the preferences below are written in the same click
                // while the dialog is open.
                new AlertDialog.Builder(this)
                        .setTitle("Success")
                        .setMessage(reminderScheduledText)
                        .setPositiveButton("Okay", new ReminderDialogClickListener(this))
                        .setCancelable(false)
                        .show();

                String setTime = sdf.format(reminderTime.getTime());
                AppPreferences.getInstance(activity).setReminderTime(setTime);
                AppPreferences.getInstance(activity).setReminderStatus(true);
                break;
            case R.id.btn_time :
                final Calendar cal = Calendar.getInstance();
                // The picker opens at the current hour and minute in 12-hour mode, and its result
                // goes to timeSetListener.
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, timeSetListener, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);

                timePickerDialog.show();
                break;
            case R.id.contact_us:
                Uri uri = Uri.parse("https://app.example/support");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.rate_us:
                final String appPackageName = getPackageName();
                Uri storeIntentUri = Uri.parse("market://details?id=" + appPackageName);
                startActivity(new Intent(Intent.ACTION_VIEW, storeIntentUri));
                break;
            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text is the share_message string, a CRLF line break, then the store page URL
                // built from this package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + "\r\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share"));
                break;
        }
    }

    final void cancelReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        // PendingIntent matching compares the request code and the intent's target, not the
        // context. So this finds the alarm Save created with the activity context.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, intent, 0);

        alarmManager.cancel(pendingIntent);
    }
}
