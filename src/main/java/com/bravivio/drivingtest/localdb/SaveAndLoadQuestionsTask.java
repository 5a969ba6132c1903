/*
 * Inserts questions and reloads the table on a background thread, then hands the callback, on the
 * main thread, a map from question number to Question.
 */
package com.bravivio.drivingtest.localdb;

import android.os.AsyncTask;

import com.bravivio.drivingtest.model.Question;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class SaveAndLoadQuestionsTask extends AsyncTask {
    private ExamRepository repository;
    private List questions;
    private QuestionsCallback callback;

    SaveAndLoadQuestionsTask(ExamRepository repository, List questions, QuestionsCallback callback) {
        this.repository = repository;
        this.questions = questions;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Insert and read run as separate transactions; if the insert throws, no map is built and
        // the callback never runs.
        this.repository.database.examQuestionDao().insertQuestions(this.questions);
        List<Question> list = this.repository.database.examQuestionDao().getAllQuestions();
        // stored questions keyed and sorted by question number
        Map map = new TreeMap<>();
        for (Question question : list) {
            // TreeMap orders the keys, e.g. numbers 3, 1, 2 iterate as 1, 2, 3; a repeated number
            // keeps the later row, and a null number makes put throw NullPointerException.
            map.put(question.getNumber(), question);
        }
        return map;
    }

    @Override
    protected final void onPostExecute(Object o) {
        Map questionMap = (Map) o;
        super.onPostExecute(questionMap);
        this.callback.onQuestionsLoaded(questionMap);
    }

}
