/*
 * Prepares an exam in the background while a non-cancelable spinner dialog shows. doInBackground
 * loads the question list from the network ExamRepository and passes it, with this task as
 * callback, to the local ExamRepository's saveAndLoadQuestions. On success, onQuestionsLoaded
 * closes the dialog and starts EActivity. If an exception is thrown, the task returns "FAILURE"
 * and onPostExecute closes the dialog instead. The activity is held only through a weak reference.
 */
package com.bravivio.drivingtest.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.localdb.QuestionsCallback;
import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.network.ExamRepository;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

final class ExamPrepareTask extends AsyncTask<Void, Void, String>
        implements QuestionsCallback {

    private WeakReference<ESActivity> activityRef;
    private ProgressDialog progressDialog;

    ExamPrepareTask(ESActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        ESActivity activity = activityRef.get();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.preparing_exam));
        progressDialog.setIndeterminate(false);
        // Not cancelable: the dialog closes in onQuestionsLoaded, or in onPostExecute on failure.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    protected final String doInBackground(Void... params) {
        return loadExam();
    }

    /**
     * Both repository calls share one try block, so an exception from either the network load or
     * the local save is logged to Crashlytics and reported as "FAILURE". "SUCCESS" only means
     * nothing was thrown.
     */
    private String loadExam() {
        try {
            ESActivity activity = activityRef.get();
            List<Question> questions = ExamRepository.getInstance()
                    .loadQuestions(activity.app);
            // The fully qualified name selects the localdb ExamRepository, a different class from
            // the network ExamRepository imported above.
            com.bravivio.drivingtest.localdb.ExamRepository.getInstance(activity).saveAndLoadQuestions(this, questions);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return "FAILURE";
        }

        return "SUCCESS";
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        // A failed load never reaches onQuestionsLoaded, so its dialog is closed here.
        if (TextUtils.equals("FAILURE", result) && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onQuestionsLoaded(Map<Integer, Question> allQuestions) {
        // Called by the local ExamRepository when loading finishes. The map size is not checked before
        // EActivity starts.
        ESActivity activity = activityRef.get();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        activity.startActivity(new Intent(activity, EActivity.class));
    }
}
