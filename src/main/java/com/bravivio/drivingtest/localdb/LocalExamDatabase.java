/*
 * Declares the Room database holding the ExamQuestion table for Question entities and its type
 * converters, and hands out one shared instance built lazily under double-checked locking.
 */
package com.bravivio.drivingtest.localdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.types.AnswerStatus;

@Database(entities = {Question.class}, version = 1, exportSchema = false)
@TypeConverters({QuestionConverters.class, AnswerStatus.class})
public abstract class LocalExamDatabase extends RoomDatabase {


    public abstract ExamQuestionDao examQuestionDao();

    private static volatile LocalExamDatabase instance;

    public static LocalExamDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalExamDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity; no
                    // migrations are added, so raising the version without one makes Room fail
                    // when it opens the file.
                    instance = Room.databaseBuilder(context.getApplicationContext(), LocalExamDatabase.class, "local_exam_database")
                            .build();

                }
            }
        }

        return instance;
    }

}
