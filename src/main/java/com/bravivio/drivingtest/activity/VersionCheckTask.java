/*
 * Startup check that SpActivity runs as an AsyncTask. The background step resets several saved
 * quiz values and loads a status text through ExamRepository. onPostExecute maps that text to a
 * dialog, or, on SUCCESS with no newer version, starts billing, creates the notification channel
 * on Android 8 and later, and opens the sign-in or home screen depending on whether a password is
 * stored. Billing either runs saveAnswer at once or leaves it to VersionCheckCallback until setup
 * finishes.
 */
package com.bravivio.drivingtest.activity;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.billing.BillingClientHandle;
import com.bravivio.drivingtest.loader.BillingService;
import com.bravivio.drivingtest.network.BillingManager;
import com.bravivio.drivingtest.network.ExamRepository;
import com.bravivio.drivingtest.prefs.AppPreferences;

import java.lang.ref.WeakReference;

final class VersionCheckTask extends AsyncTask<Object, Object, String> {
    /**
     * This strong reference is used for dialogs and navigation and is read by
     * VersionCheckCallback. activityRef is used for the liveness check, the background step and
     * starting billing.
     */
    final SpActivity activity;
    private WeakReference<SpActivity> activityRef;

    @Override
    protected final String doInBackground(Object... params) {
        String fetchServerStatus= fetchServerStatus();
        return fetchServerStatus;
    }

    @Override
    protected final void onPostExecute(String str) {
        super.onPostExecute(str);
        SpActivity spActivity = this.activityRef.get();
        // Nothing below runs once the activity is gone or destroyed, so no dialog or navigation
        // targets a finished screen.
        if (spActivity != null && !spActivity.isDestroyed()) {
            if (TextUtils.equals(str, "SERVER_UNDER_MAINTENANCE")) {
                SpActivity.showUpdateDialog(this.activity, "Server Under Maintenance", "Please try again later.", false);
            } else if (TextUtils.equals(str, "UNKNOWN_HOST") || TextUtils.equals(str, "SERVER_NOT_AVAILABLE")) {
                SpActivity.showUpdateDialog(this.activity, "Something went wrong.", "Please try again later. If error persist, please contact support.", false);
            } else if (!TextUtils.equals(str, "SUCCESS")) {
                SpActivity.showUpdateDialog(this.activity, "Invalid Version", "You must install application from Google Playstore.\n\n1. Uninstall current version\n\n2. Install it from Google Playstore.", true);
            } else if (SpActivity.isUpdateAvailable(this.activity)) {
                SpActivity.showNewVersionDialog(this.activity);
            } else {
                try {
                    BillingService billingService = BillingManager.getInstance();
                    BillingClientHandle handle = billingService.startBilling(spActivity);
                    // A ready handle calls saveAnswer now; otherwise setup starts, and the
                    // callback calls saveAnswer only if setup succeeds.
                    if (handle.isReady()) {
                        this.activity.saveAnswer(handle, billingService);
                    } else {
                        handle.startSetup(new VersionCheckCallback(this, handle, billingService));
                    }
                } catch (Exception e) {
                    // Billing exceptions are logged here, so channel creation and navigation below
                    // still run.
                    Crashlytics.logException(e);
                }
                // Notification channels exist only from API 26 (Android 8.0); creating a group or
                // channel with an existing id reuses it rather than adding another.
                if (Build.VERSION.SDK_INT >= 26) {
                    BaseActivity baseActivity = this.activity;
                    NotificationManager notificationManager = (NotificationManager) baseActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                    String groupId = baseActivity.getString(R.string.notification_group_id);
                    String groupName = baseActivity.getString(R.string.notification_group_name);
                    notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
                    String channelName = baseActivity.getString(R.string.channel_name);
                    NotificationChannel channel = new NotificationChannel(baseActivity.getString(R.string.notification_channel_id),
                            channelName, NotificationManager.IMPORTANCE_LOW);
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.enableVibration(true);
                    // A vibration pattern alternates off and on durations in milliseconds,
                    // starting with the delay before the first vibration.
                    channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
                    notificationManager.createNotificationChannel(channel);
                }
                // Same test as HomeButtonClickListener: a null or empty stored password means
                // signed out.
                if (TextUtils.isEmpty(AppPreferences.getInstance(this.activity.getBaseContext()).getPassword())) {
                    this.activity.startActivity(new Intent(this.activity.getBaseContext(), LActivity.class));
                } else {
                    this.activity.startActivity(new Intent(this.activity.getBaseContext(), GlobalApplication.getHomeActivityClass()));
                }
            }
        }
    }

    /**
     * The first argument fills the strong reference and the second the weak one.
     */
    VersionCheckTask(SpActivity spActivity, SpActivity spActivity2) {
        this.activity = spActivity;
        this.activityRef = new WeakReference<>(spActivity2);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private String fetchServerStatus() {
        String loadJsonText;
        try {
            SpActivity spActivity = this.activityRef.get();
            // These values are cleared on every run before the status load, so they stay reset
            // even when the load throws.
            AppPreferences.getInstance(spActivity).setClickedTestId("");
            AppPreferences.getInstance(spActivity).setClickedState("");
            AppPreferences.getInstance(spActivity).setLastLoadedQuestion(Integer.valueOf(0));
            AppPreferences.getInstance(spActivity).setAdsCounter(Integer.valueOf(0));
            loadJsonText = ExamRepository.getInstance().loadJsonText(spActivity);
            // Non-empty text is returned as the status for onPostExecute to match, while null or
            // empty text becomes SUCCESS.
            if (!TextUtils.isEmpty(loadJsonText)) {
                return loadJsonText;
            }
            return "SUCCESS";
        } catch (Exception e) {
            Crashlytics.logException(e);
            // ERROR matches none of the named statuses, so onPostExecute shows the Invalid Version
            // dialog.
            return "ERROR";
        }
    }
}
