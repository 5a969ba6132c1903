/*
 * Loads topics for HActivity in the background behind a non-cancelable spinner, then closes the
 * spinner and calls displayRadios. If a load returns no topics, it clears the cached exam list in
 * preferences and reloads, a bounded number of times. Errors are logged to Crashlytics rather than
 * reported, and the result is always "SUCCESS".
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.network.ExamRepository;

import java.lang.ref.WeakReference;
import java.util.List;

final class PrepareQuestionsTask extends AsyncTask<Void, Void, String> {

    private WeakReference<HActivity> activityRef;
    private ProgressDialog progressDialog;

    PrepareQuestionsTask(HActivity HActivity) {
        activityRef = new WeakReference<>(HActivity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        HActivity activity = activityRef.get();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    protected final String doInBackground(Void... params) {
        return prepareQuestions();
    }

    private String prepareQuestions() {
        try {
            int retries = 0;
            HActivity activity = activityRef.get();
            List<?> topics = ExamRepository.getInstance()
                    .loadTopics(activity.app);

            // retries starts at 0 and the loop test is retries <= maxRetries, so when every load
            // comes back empty, four reloads follow the first load, for five loads in total.
            int maxRetries = 3;
            // clear the cached exam list and reload until topics are available
            while (topics.size() == 0 && retries <= maxRetries) {
                AppPreferences preferences = AppPreferences
                        .getInstance(activity);
                preferences.setAllExams("");
                topics = ExamRepository.getInstance()
                        .loadTopics(activity.app);
                retries += 1;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return "SUCCESS";
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);

        HActivity activity = activityRef.get();
        // The weak reference may be cleared, or the activity destroyed, by the time the work ends.
        // Returning early avoids touching its dialog or views.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        try {
            activity.displayRadios();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
