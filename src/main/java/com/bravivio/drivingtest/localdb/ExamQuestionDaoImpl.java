/*
 * Implements the question DAO against Room's runtime. Each write hands its list or statement to
 * one of three helpers built in the constructor and runs it inside its own transaction. The read
 * maps every cursor row of ExamQuestion back into a Question. The column-to-property pairing used
 * here must match the one the insertion and update adapters bind, or values come back in the wrong
 * property. All methods block the calling thread, so callers run them off the main thread, as the
 * repository's AsyncTasks do.
 */
package com.bravivio.drivingtest.localdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.bravivio.drivingtest.model.Question;
import com.bravivio.drivingtest.model.ToggleState;
import com.bravivio.drivingtest.types.AnswerStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ExamQuestionDaoImpl implements ExamQuestionDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public ExamQuestionDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The helpers compile their SQL on first use and reuse it afterwards, so they are created once
    // per DAO rather than per call.
    this.insertionAdapter = new ExamQuestionInsertionAdapter(this, database);
    this.updateAdapter = new ExamQuestionUpdateAdapter(this, database);
    this.deleteStatement = new DeleteAllQuestionsStatement(this, database);
  }

  @Override
  public final void insertQuestions(final List<Question> list) {
    // Room throws here if the thread is inside a suspending (coroutine) transaction, before any
    // work starts.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Rows go in one at a time with INSERT OR ABORT, so a questionId that already exists throws,
      // setTransactionSuccessful is skipped, and endTransaction rolls back the whole batch; e.g.
      // inserting ids 4, 5, 6 while 5 is stored leaves none of them and the exception reaches the
      // caller.
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void updateQuestions(final List<Question> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per item, matched by questionId; an id with no row
      // changes nothing and nothing is inserted.
      updateAdapter.handleMultiple(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void deleteAllQuestions() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the compiled
    // DELETE returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public final List<Question> getAllQuestions() {
    // Rows whose questionNumber is NULL come first, because SQLite sorts NULL below every number.
    final String _sql = "SELECT * FROM ExamQuestion ORDER BY questionNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Indices are looked up by name once per query, and a missing column throws; several columns
      // feed differently named properties (hint to setVideoUrl, explanation to setImageUrl, images
      // to setTranslation, state to setExplanation, testId to setHint), the same pairing the
      // adapters write.
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumber");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "optionsList");
      final int _cursorIndexOfAnswerStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "questionOptions");
      final int _cursorIndexOfSelectedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "questionStatus");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "revealed");
      final int _cursorIndexOfReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Question _item;
        _item = new Question();
        final Integer _tmpQuestionId;
        // Nullable integers are tested with isNull first because getInt would turn NULL into 0.
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final Integer _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOptions);
        // The token keeps the element type that erasure would drop, so Gson builds a list of
        // strings; a NULL column passes null to fromJson, which returns null.
        final Type _tmp_1 = new StringListTypeToken().getType();
        final List<String> _tmpOptions;
        _tmpOptions = new Gson().fromJson(_tmp, _tmp_1);
        _item.setOptions(_tmpOptions);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAnswerStatuses);
        final Type _tmp_3 = new QuestionOptionListTypeToken().getType();
        final List<ToggleState> _tmpAnswerStatuses;
        _tmpAnswerStatuses = new Gson().fromJson(_tmp_2, _tmp_3);
        _item.setAnswerStatuses(_tmpAnswerStatuses);
        final Integer _tmpSelectedIndex;
        if (_cursor.isNull(_cursorIndexOfSelectedIndex)) {
          _tmpSelectedIndex = null;
        } else {
          _tmpSelectedIndex = _cursor.getInt(_cursorIndexOfSelectedIndex);
        }
        _item.setSelectedIndex(_tmpSelectedIndex);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTranslation;
        _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        _item.setTranslation(_tmpTranslation);
        final String _tmpExplanation;
        _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        _item.setExplanation(_tmpExplanation);
        final String _tmpHint;
        _tmpHint = _cursor.getString(_cursorIndexOfHint);
        _item.setHint(_tmpHint);
        final boolean _tmpBookmarked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBookmarked);
        // Any non-zero value reads as true, matching the 1 or 0 the adapters write.
        _tmpBookmarked = _tmp_4 != 0;
        _item.setBookmarked(_tmpBookmarked);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfStatus);
        }
        // The nullable code, null included, goes to AnswerStatus.fromCode to rebuild the status.
        _item.setStatus(AnswerStatus.fromCode(_tmp_5));
        final boolean _tmpCompleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_6 != 0;
        // revealed is read into setCompleted and answered into setReviewed, the columns the
        // adapters fill from isCompleted and isAnswered.
        _item.setCompleted(_tmpCompleted);
        final boolean _tmpReviewed;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfReviewed);
        _tmpReviewed = _tmp_7 != 0;
        _item.setReviewed(_tmpReviewed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are both released even if mapping a row throws, e.g. on malformed
      // JSON.
      _cursor.close();
      _statement.release();
    }
  }
}
