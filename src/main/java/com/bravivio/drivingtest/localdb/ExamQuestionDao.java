/*
 * Declares the Room data-access contract for the ExamQuestion table: batch insert and update of
 * Question rows, a full read ordered by question number, and a full delete.
 */
package com.bravivio.drivingtest.localdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bravivio.drivingtest.model.Question;

import java.util.List;

@Dao
public interface ExamQuestionDao {
    @Insert
    void insertQuestions(List<Question> questions);

    @Update
    void updateQuestions(List<Question> questions);

    @Query("SELECT * FROM ExamQuestion ORDER BY questionNumber ASC")
    List<Question> getAllQuestions();

    @Query("DELETE FROM ExamQuestion")
    void deleteAllQuestions();
}
