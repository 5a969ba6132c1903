/*
 * Supplies the fixed SQL that empties the ExamQuestion table; ExamQuestionDaoImpl acquires this
 * compiled statement, runs it inside a transaction, then releases it for reuse.
 */
package com.bravivio.drivingtest.localdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllQuestionsStatement extends SharedSQLiteStatement {
  private ExamQuestionDaoImpl dao;

  DeleteAllQuestionsStatement(final ExamQuestionDaoImpl dao, final RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM ExamQuestion";
  }
}
