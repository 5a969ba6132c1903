/*
 * Fetches exam statistics for the clicked state into EHActivity.results in the background behind a
 * spinner. It then calls EHActivity.showStatistics on success, or shows a short toast on failure.
 * Success is signalled by returning the activity's success string and failure by returning an
 * empty string. onPostExecute compares the result with that same resource, so the two must stay in
 * step.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.network.StatisticsRepository;

import java.lang.ref.WeakReference;

final class StatisticsFetchTask extends AsyncTask<Void, Void, String> {

    private WeakReference<EHActivity> activityRef;
    private ProgressDialog progressDialog;

    StatisticsFetchTask(EHActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        EHActivity activity = activityRef.get();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    protected final String doInBackground(Void... params) {
        return fetchStatistics();
    }

    private String fetchStatistics() {
        try {
            EHActivity activity = activityRef.get();
            AppPreferences preferences = AppPreferences.getInstance(activity);

            // results is assigned on the worker thread, before onPostExecute runs on the main
            // thread. The clicked state and the value 5 are passed through to getExamStatistics
            // unchanged.
            activity.results = StatisticsRepository.getInstance()
                    .getExamStatistics(activity.app, preferences.getClickedState(), 5);
            return activity.getString(R.string.success);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e(EHActivity.TAG, "STATISTICS FETCH FAILED", e);
        }

        return "";
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);

        EHActivity activity = activityRef.get();
        // A cleared reference or destroyed activity returns before the dialog, the toast or the
        // statistics screen is touched.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (TextUtils.equals(activity.getString(R.string.success), result)) {
            EHActivity.showStatistics(activity);
        } else {
            Toast.makeText(activity,
                    "Couldn't Fetch Statistics.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
