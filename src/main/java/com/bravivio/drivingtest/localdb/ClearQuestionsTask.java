/*
 * A background task that empties the question table through the repository's DAO. It returns
 * nothing and has no onPostExecute, so callers get no signal when it finishes.
 */
package com.bravivio.drivingtest.localdb;

import android.os.AsyncTask;

/**
 * Deletes every stored question before a new set is saved.
 */
final class ClearQuestionsTask extends AsyncTask<Void, Void, Void> {
    private ExamRepository repository;

    ClearQuestionsTask(ExamRepository repository) {
        this.repository = repository;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        this.repository.database.examQuestionDao().deleteAllQuestions();
        return null;
    }
}
