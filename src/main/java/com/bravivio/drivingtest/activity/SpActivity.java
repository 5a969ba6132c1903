/*
 * Splash screen run at launch. It installs an updated security provider on older Android versions,
 * starts a VersionCheckTask when online, and schedules a daily reminder one time only. The static
 * helpers take the activity as an argument. isUpdateAvailable compares the installed version code
 * with the version in the stored app configuration. The two dialogs, neither cancelable, offer an
 * update button, and one of them also offers a contact button. onDestroy cancels the version check
 * so it does not outlive the screen.
 */
package com.bravivio.drivingtest.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.security.ProviderInstaller;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.notification.AlarmReceiver;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.session.ExamAttempt;

import java.util.Calendar;

public class SpActivity extends BaseActivity {
	private static final String LOG_TAG = SpActivity.class.getSimpleName();
	private VersionCheckTask versionCheckTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Update the security provider on pre-Lollipop devices
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			try {
				// The install runs asynchronously. Exceptions are only logged so the splash screen
				// carries on.
				ProviderInstaller.installIfNeededAsync(this, new TlsProviderInstallListener(this));
			} catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
		}
		if (GlobalApplication.isOnline(getBaseContext())) {
			versionCheckTask = new VersionCheckTask(this, this);
			versionCheckTask.execute();
		} else {
			// When offline, no version check runs; the user only sees the toast.
			showToast(this,
					getString(R.string.internet_connection),
					Toast.LENGTH_LONG);
		}
		// Schedule a daily reminder at 21:00, starting tomorrow
		if (!AppPreferences.getInstance(this).isReminderActive()) {
			// Example: opened at 15:30 on day D, the first alarm is D+1 at 21:00:00.000 and then
			// repeats every INTERVAL_DAY. Even a launch at 20:00 waits until tomorrow. RTC_WAKEUP
			// uses wall-clock time and wakes the device.
			Calendar updateTime = Calendar.getInstance();
			updateTime.add(Calendar.DAY_OF_YEAR, 1);
			updateTime.set(Calendar.HOUR_OF_DAY, 21);
			updateTime.set(Calendar.MINUTE, 0);
			updateTime.set(Calendar.SECOND, 0);
			updateTime.set(Calendar.MILLISECOND, 0);
			Intent downloader = new Intent(getBaseContext(), AlarmReceiver.class);
			PendingIntent recurringDownload = PendingIntent.getBroadcast(this, 1, downloader, 0);
			AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarms.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, recurringDownload);
			// The flag is set after scheduling so later launches skip this block and do not
			// reschedule.
			AppPreferences.getInstance(this).enableReminder(true);
		}
	}

	final Integer getVersionCode() {
		PackageInfo pInfo = null;
		PackageManager manager = getPackageManager();
		try {
			pInfo = manager.getPackageInfo(getPackageName(), 0);
			return pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
		// Falls back to 1 when the package lookup fails.
		return 1;
	}

	@Override
	protected void onDestroy() {
		if (versionCheckTask != null) {
			versionCheckTask.cancel(true);
		}
		super.onDestroy();
	}

	static void showUpdateDialog(SpActivity activity, String title, String message, boolean showUpdateButton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// "Contact Us" is always offered, and the dialog cannot be dismissed without choosing a
		// button.
		builder.setTitle(title).setCancelable(false).setMessage(message).setNegativeButton("Contact Us", new SupportClickListener(activity));
		if (showUpdateButton) {
			builder.setPositiveButton("Update", new RateAppClickListener(activity));
		}
		builder.show();
	}

	static boolean isUpdateAvailable(SpActivity activity) {
		// Re-parses the stored configuration on each call. Example: installed 12 and configured 13
		// returns true; equal values return false.
		return activity.getVersionCode().intValue() < new Gson()
				.fromJson(AppPreferences.getInstance(activity).getAppConfiguration(), ExamAttempt.class).getAppVersion()
				.intValue();
	}

	static void showNewVersionDialog(SpActivity activity) {
		new AlertDialog.Builder(activity).setTitle("New version").setCancelable(false)
				.setMessage(R.string.update_application).setPositiveButton("Update", new RateAppDialogClickListener(activity)).show();
	}
}
