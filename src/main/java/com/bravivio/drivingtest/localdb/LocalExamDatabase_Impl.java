package com.bravivio.drivingtest.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of LocalExamDatabase. It owns the open helper, the invalidation tracker and
 * the one cached DAO.
 */
public final class LocalExamDatabase_Impl extends LocalExamDatabase {
  private volatile ExamQuestionDao daoInstance;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Both hash strings must match the identity hash that ExamDatabaseOpenDelegate.createAllTables
    // writes. A mismatch makes Room reject an existing file.
    final RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new ExamDatabaseOpenDelegate(this, 1), "d70744433c707339ffd0208b96f73e51", "0139af3b7436706c279922556c63d63b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(roomOpenHelper)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No FTS shadow tables and no views exist, so ExamQuestion is the only table observers can
    // watch.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ExamQuestion");
  }

  @Override
  public final void clearAllTables() {
    // Room forbids this on the main thread; the assertion throws there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ExamQuestion`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint folds the write-ahead log into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final ExamQuestionDao examQuestionDao() {
    // Double-checked creation, so every caller shares one ExamQuestionDaoImpl.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new ExamQuestionDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
