/*
 * Loads exam statistics for StActivity in an AsyncTask. onPreExecute shows a spinner dialog, and
 * the background step writes the fetched list straight into the activity's exams field.
 * onPostExecute then closes the dialog and calls onRecordsLoaded. The activity is held through a
 * weak reference, and the post step skips all UI work if the activity is gone or destroyed.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.network.StatisticsRepository;
import com.bravivio.drivingtest.prefs.AppPreferences;

import java.lang.ref.WeakReference;

final class StatsLoadTask extends AsyncTask<Object, Object, String> {
    private ProgressDialog progressDialog;
    /**
     * Held weakly so a pending task does not keep a closed activity from being collected.
     */
    private WeakReference<StActivity> activityRef;

    @Override
    protected final String doInBackground(Object... params) {
        String fetchStats= fetchStats();
        return fetchStats;
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        StActivity stActivity = this.activityRef.get();
        if (stActivity != null && !stActivity.isDestroyed()) {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // The result string is never checked, so onRecordsLoaded runs whenever the activity is
            // still alive, whether or not the fetch succeeded.
            stActivity.onRecordsLoaded();
        }
    }

    StatsLoadTask(StActivity stActivity) {
        this.activityRef = new WeakReference<>(stActivity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        StActivity stActivity = this.activityRef.get();
        // Runs on the UI thread right after execute, while the activity that started the task is
        // still referenced.
        this.progressDialog = new ProgressDialog(stActivity);
        this.progressDialog.setMessage(stActivity.getString(R.string.loading));
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.show();
    }

    private String fetchStats() {
        try {
            StActivity stActivity = this.activityRef.get();
            // Uses the state last saved as clicked in preferences, with 10 as the last argument.
            // The returned list replaces exams on the activity from this worker thread.
            stActivity.exams = StatisticsRepository.getInstance().getExamStatistics(stActivity.app, AppPreferences.getInstance(stActivity).getClickedState(), 10);
        } catch (Exception e) {
            // On failure, exams keeps its earlier value and "SUCCESS" is still returned.
            Crashlytics.logException(e);
        }
        return "SUCCESS";
    }
}
