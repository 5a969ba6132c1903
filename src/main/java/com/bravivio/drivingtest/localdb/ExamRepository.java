/*
 * Single entry point for question storage: getInstance opens the Room database once, and each
 * public method starts an AsyncTask and returns at once, so the database work runs off the calling
 * thread. Loaded questions reach the caller through a QuestionsCallback.
 */
package com.bravivio.drivingtest.localdb;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bravivio.drivingtest.model.Question;

import java.util.List;

public class ExamRepository {
    private static volatile ExamRepository instance;

    /**
     * Static, and assigned inside the same lock before instance is set, so tasks can reach it
     * through the repository once getInstance has returned.
     */
    static LocalExamDatabase database;

    /**
     * Double-checked locking on the volatile instance; the context is used only on the call that
     * creates it.
     */
    public static ExamRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ExamRepository.class) {
                if (instance == null) {
                    // database is assigned before the instance is published.
                    database = LocalExamDatabase.getInstance(context);

                    instance = new ExamRepository();
                }
            }
        }

        return instance;
    }

    @SuppressLint("StaticFieldLeak")
    public final void insertQuestions(List<Question> questions) {
        new InsertQuestionsTask(this, questions).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void saveAndLoadQuestions(QuestionsCallback callback, List<Question> questions) {
        new SaveAndLoadQuestionsTask(this, questions, callback).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadQuestions(QuestionsCallback callback) {
        new LoadQuestionsTask(this, callback).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void clearQuestions() {
        new ClearQuestionsTask(this).execute();
    }
}
