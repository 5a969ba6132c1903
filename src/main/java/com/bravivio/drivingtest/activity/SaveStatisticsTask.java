/*
 * Builds a JSON body from an ExamSession and stores it through StatisticsRepository while a
 * non-cancelable spinner shows. The storage key is the clicked state and test id joined with a
 * pipe. Each key is added only when it has content, and exam statistics are left out for read mode
 * and for the challenge bank test. Failures are only logged and the result is always "SUCCESS", so
 * onPostExecute just closes the dialog, returning early if the activity is gone or destroyed.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.types.ExamMode;
import com.bravivio.drivingtest.session.ExamSession;
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.loader.PreferenceStore;
import com.bravivio.drivingtest.network.StatisticsRepository;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Saves the exam statistics.
 */
final class SaveStatisticsTask extends AsyncTask<Void, Void, String> {

    private WeakReference<EStActivity> activityRef;
    private ProgressDialog progressDialog;
    private ExamSession statistics;

    @Override
    protected final String doInBackground(Void... params) {
        return saveStatistics();
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);

        EStActivity activity = activityRef.get();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public SaveStatisticsTask(EStActivity activity, ExamSession statistics) {
        activityRef = new WeakReference<>(activity);
        this.statistics = statistics;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        EStActivity activity = activityRef.get();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.saving_statistics));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    private String saveStatistics() {
        try {
            EStActivity activity = activityRef.get();
            PreferenceStore statisticsService = StatisticsRepository.getInstance();
            JSONObject body = new JSONObject();

            // Both conditions must hold. A READ_MODE session, or a clicked test id of
            // "CHALLENGE_BANK", leaves out exam_statistics, while the bookmarked and
            // challenge_bank ids below are still added.
            if ((activity.examMode != ExamMode.READ_MODE)
                    && !TextUtils.equals("CHALLENGE_BANK", AppPreferences.getInstance(activity)
                    .getClickedTestId())) {
                body.put("exam_statistics", statistics.toRecordString());
            }

            // An empty join leaves its key out of the body.
            if (!TextUtils.isEmpty(statistics.joinBookmarkedIds())) {
                body.put("bookmarked", statistics.joinBookmarkedIds());
            }

            if (!TextUtils.isEmpty(statistics.joinChallengeBankIds())) {
                body.put("challenge_bank", statistics.joinChallengeBankIds());
            }

            String stateName = AppPreferences.getInstance(activity).getClickedState();
            String testId = AppPreferences.getInstance(activity).getClickedTestId();
            // For example, state "A" and test id "7" give the key "A|7". When every part above was
            // skipped, the body saved is the empty object "{}".
            statisticsService.setExamStatistics(activity, stateName + "|" + testId, body.toString());
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e(EStActivity.TAG, "Error in saving statistics service call", e);
        }

        return "SUCCESS";
    }
}
