/*
 * A background task that writes a list of questions through the DAO's updateQuestions, keeping the
 * database work off the main thread.
 */
package com.bravivio.drivingtest.localdb;

import android.os.AsyncTask;

import com.bravivio.drivingtest.model.Question;

import java.util.List;

/**
 * Saves the answer state of questions that are already stored; the insert would abort on their
 * stored ids, so they are updated in place.
 */
final class InsertQuestionsTask extends AsyncTask<Void, Void, Void> {
    private ExamRepository repository;
    private List<Question> questions;

    InsertQuestionsTask(ExamRepository repository, List<Question> questions) {
        this.repository = repository;
        this.questions = questions;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // The list is held by reference, so whatever it holds when the task runs is what gets
        // written.
        this.repository.database.examQuestionDao().updateQuestions(this.questions);
        return null;
    }
}
