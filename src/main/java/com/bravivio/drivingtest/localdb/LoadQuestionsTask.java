/*
 * Reads the questions in doInBackground and delivers them through QuestionsCallback in
 * onPostExecute, which AsyncTask runs on the main thread.
 */
package com.bravivio.drivingtest.localdb;

import android.os.AsyncTask;

import com.bravivio.drivingtest.model.Question;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the whole table as a map ordered by question number and hands it to the callback.
 */
final class LoadQuestionsTask extends AsyncTask<Void, Void, Map<Integer, Question>> {
    private ExamRepository repository;
    private QuestionsCallback callback;

    LoadQuestionsTask(ExamRepository repository, QuestionsCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected final Map<Integer, Question> doInBackground(Void... params) {
        List<Question> list = this.repository.database.examQuestionDao().getAllQuestions();
        // The TreeMap sorts by number, so numbers read as 3, 1, 2 come out as keys 1, 2, 3.
        Map<Integer, Question> map = new TreeMap<>();
        for (Question question : list) {
            // When two questions share a number, only the later one in list order is kept.
            map.put(question.getNumber(), question);
        }
        return map;
    }

    @Override
    protected final void onPostExecute(Map<Integer, Question> questionMap) {
        this.callback.onQuestionsLoaded(questionMap);
    }
}
