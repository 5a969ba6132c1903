/*
 * Loads questions for a category chosen in EHActivity, then either opens EActivity or shows a
 * dialog explaining why there is nothing to show. The background step fetches the question list
 * from the network repository and hands it to the local repository, with this task as the
 * QuestionsCallback. If an exception is thrown there, the failed flag is set, and onPostExecute
 * reads it on the main thread to close the dialog. The category string is used only to pick the
 * message shown when the result is empty.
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
import com.bravivio.drivingtest.prefs.AppPreferences;
import com.bravivio.drivingtest.network.ExamRepository;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Loads the question list off the main thread and hands it to the local question database. The
 * outcome arrives through onQuestionsLoaded; onPostExecute only closes the dialog after a failure.
 */
final class ExamQuestionsLoadTask extends AsyncTask<Void, Void, Void> implements QuestionsCallback {

    private WeakReference<EHActivity> activityRef;
    private String category;
    private ProgressDialog progressDialog;
    /**
     * Set in doInBackground and read in onPostExecute. AsyncTask runs those two steps in that
     * order, so a failure recorded in the background is visible when onPostExecute decides whether
     * to close the dialog.
     */
    private boolean failed;

    @Override
    protected final Void doInBackground(Void... params) {
        return loadQuestions();
    }

    ExamQuestionsLoadTask(EHActivity activity,
                          String category) {
        activityRef = new WeakReference<>(activity);
        this.category = category;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        EHActivity activity = activityRef.get();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * An exception from loading or saving is logged and marks the task failed.
     */
    private Void loadQuestions() {
        try {
            EHActivity activity = activityRef.get();

            List<Question> questions = ExamRepository.getInstance()
                    .loadQuestions(activity.app);
            com.bravivio.drivingtest.localdb.ExamRepository.getInstance(activity).saveAndLoadQuestions(this, questions);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            failed = true;
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (failed && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onQuestionsLoaded(Map<Integer, Question> allQuestions) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        final EHActivity activity = activityRef.get();
        // A non-empty map resets the stored last loaded question to 0 before EActivity starts. For
        // example, a map of 12 questions still records index 0.
        if (allQuestions.size() > 0) {
            final AppPreferences preferences = AppPreferences.getInstance(activity);
            preferences.setLastLoadedQuestion(0);

            activity.startActivity(new Intent(activity, EActivity.class));
        } else {
            // For an empty result, category is compared with the bookmarked string resource. A
            // match shows the no-bookmarks dialog. Anything else, including a null category, shows
            // the empty challenge bank dialog.
            if (TextUtils.equals(activity.getString(R.string.bookmarked), category)) {
                activity.showMessageDialog(activity.getString(R.string.no_bookmarked),
                        activity.getString(R.string.no_bookmarked_description));
            } else {
                activity.showMessageDialog(activity.getString(R.string.challenge_bank_empty),
                        activity.getString(R.string.no_challenge_bank_questions));
            }
        }
    }
}
