/*
 * Binds one Question into an UPDATE OR ABORT of every ExamQuestion column, keyed by questionId;
 * Room's base adapter runs it once per entity from ExamQuestionDaoImpl.updateQuestions. Positions
 * 1 to 15 bind exactly as in the insertion adapter, so both must change together when a column or
 * its property pairing changes.
 */
package com.bravivio.drivingtest.localdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.types.AnswerStatus;

final class ExamQuestionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  private ExamQuestionDaoImpl dao;

  ExamQuestionUpdateAdapter(final ExamQuestionDaoImpl dao, final RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // Sixteen placeholders: the first fifteen set columns in table order and the sixteenth is the
    // WHERE key.
    return "UPDATE OR ABORT `ExamQuestion` SET `questionId` = ?,`questionNumber` = ?,`question` = ?,`optionsList` = ?,`questionOptions` = ?,`answer` = ?,`hint` = ?,`explanation` = ?,`images` = ?,`state` = ?,`testId` = ?,`favorite` = ?,`questionStatus` = ?,`revealed` = ?,`answered` = ? WHERE `questionId` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object data) {
    final Question value = (Question)data;
    // questionId is bound both here and as the key at 16, so a matched row keeps its own id.
    if (value.getQuestionId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.getQuestionId().longValue());
    }
    if (value.getNumber() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, value.getNumber().longValue());
    }
    if (value.getText() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getText());
    }
    final String _tmp = QuestionConverters.toJsonStringList(value.getOptions());
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp);
    }
    // Same JSON converters as the insert path, so stored lists look alike whichever path wrote
    // them.
    final String _tmp_1 = QuestionConverters.toJsonOptionList(value.getAnswerStatuses());
    if (_tmp_1 == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp_1);
    }
    if (value.getSelectedIndex() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, value.getSelectedIndex().longValue());
    }
    if (value.getVideoUrl() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value.getVideoUrl());
    }
    if (value.getImageUrl() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getImageUrl());
    }
    if (value.getTranslation() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getTranslation());
    }
    if (value.getExplanation() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, value.getExplanation());
    }
    if (value.getHint() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, value.getHint());
    }
    // Stored as 1 or 0 because favorite, revealed and answered are NOT NULL.
    final int _tmp_2 = value.isBookmarked() ? 1 : 0;
    statement.bindLong(12, _tmp_2);
    final Integer _tmpCode = AnswerStatus.toCode(value.getStatus());
    if (_tmpCode == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, _tmpCode.longValue());
    }
    final int _tmp_3 = value.isCompleted() ? 1 : 0;
    statement.bindLong(14, _tmp_3);
    final int _tmp_4 = value.isAnswered() ? 1 : 0;
    statement.bindLong(15, _tmp_4);
    // A null id binds NULL, and questionId = NULL is never true in SQL, so such a Question changes
    // no row.
    if (value.getQuestionId() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, value.getQuestionId().longValue());
    }
  }
}
