/*
 * Room-style concrete database that builds the SQLite open helper around a RoomOpenHelper. Its
 * delegate creates, validates and opens the version 1 ExamQuestion schema. The class also sets up
 * change tracking for that table and lazily creates the ExamQuestionDaoImpl. On open, the delegate
 * stores the SQLite handle and starts the invalidation tracker before any registered callback
 * runs.
 */
package com.bravivio.drivingtest.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import java.util.HashSet;

public final class LocalExamDatabase_Impl extends LocalExamDatabase {
  /**
   * Volatile so the unlocked read in examQuestionDao sees a fully built DAO.
   */
  private volatile ExamQuestionDao daoInstance;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The first hash must equal the one createAllTables writes to room_master_table;
    // RoomOpenHelper compares the stored value on open, so changing the schema without both kept
    // in step makes an existing file fail that check.
    final RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new ExamDatabaseOpenDelegate(this, 1), "d70744433c707339ffd0208b96f73e51", "0139af3b7436706c279922556c63d63b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(roomOpenHelper)
        .build();
    // The factory from the builder configuration opens the named file, with RoomOpenHelper as the
    // callback that drives create, migrate and open.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ExamQuestion is observed; there are no shadow (FTS) tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ExamQuestion");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ExamQuestion`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint runs and then VACUUM compacts the file,
      // but only when no outer transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final ExamQuestionDao examQuestionDao() {
    if (daoInstance != null) {
      return daoInstance;
    } else {
      // Locks on this database so two threads cannot each build a DAO; the second finds the
      // first's instance.
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new ExamQuestionDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }

  /**
   * Nested here so that it may reach RoomDatabase's protected members through the database.
   * Creates and checks the version 1 schema and forwards open events to RoomDatabase callbacks.
   */
  static final class ExamDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    private LocalExamDatabase_Impl database;

    ExamDatabaseOpenDelegate(final LocalExamDatabase_Impl database, final int version) {
      super(1);
      this.database = database;
    }

    @Override
    public final void createAllTables(final SupportSQLiteDatabase db) {
      // questionId is the primary key and NOT NULL, as are favorite, revealed and answered;
      // validateMigration expects exactly these types and flags.
      db.execSQL("CREATE TABLE IF NOT EXISTS `ExamQuestion` (`questionId` INTEGER NOT NULL, `questionNumber` INTEGER, `question` TEXT, `optionsList` TEXT, `questionOptions` TEXT, `answer` INTEGER, `hint` TEXT, `explanation` TEXT, `images` TEXT, `state` TEXT, `testId` TEXT, `favorite` INTEGER NOT NULL, `questionStatus` INTEGER, `revealed` INTEGER NOT NULL, `answered` INTEGER NOT NULL, PRIMARY KEY(`questionId`))");
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // The master row stores the identity hash that later opens compare against.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd70744433c707339ffd0208b96f73e51')");
    }

    @Override
    public final void dropAllTables(final SupportSQLiteDatabase db) {
      db.execSQL("DROP TABLE IF EXISTS `ExamQuestion`");
    }

    @Override
    protected final void onCreate(final SupportSQLiteDatabase db) {
      if (database.mCallbacks != null) {
        int _size = database.mCallbacks.size();
        for (int _i = 0; _i < _size; _i ++) {
          // Registered callbacks are told in list order once the tables exist.
          database.mCallbacks.get(_i).onCreate(db);
        }
      }
    }

    @Override
    public final void onOpen(final SupportSQLiteDatabase db) {
      // The handle is stored and the tracker initialised before callbacks run, so a callback that
      // queries through the database already works.
      database.mDatabase = db;
      database.internalInitInvalidationTracker(db);
      if (database.mCallbacks != null) {
        int _size = database.mCallbacks.size();
        for (int _i = 0; _i < _size; _i ++) {
          database.mCallbacks.get(_i).onOpen(db);
        }
      }
    }

    @Override
    public final void onPreMigrate(final SupportSQLiteDatabase db) {
      // Clears FTS sync triggers before migrating; this schema declares no FTS tables.
      DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    @Override
    protected final void validateMigration(final SupportSQLiteDatabase db) {
      // Expected layout per column: name, declared type, NOT NULL flag and primary-key position (1
      // for questionId, 0 for the rest).
      final HashMap<String, TableInfo.Column> _columnsExamQuestion = new HashMap<String, TableInfo.Column>(15);
      _columnsExamQuestion.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 1));
      _columnsExamQuestion.put("questionNumber", new TableInfo.Column("questionNumber", "INTEGER", false, 0));
      _columnsExamQuestion.put("question", new TableInfo.Column("question", "TEXT", false, 0));
      _columnsExamQuestion.put("optionsList", new TableInfo.Column("optionsList", "TEXT", false, 0));
      _columnsExamQuestion.put("questionOptions", new TableInfo.Column("questionOptions", "TEXT", false, 0));
      _columnsExamQuestion.put("answer", new TableInfo.Column("answer", "INTEGER", false, 0));
      _columnsExamQuestion.put("hint", new TableInfo.Column("hint", "TEXT", false, 0));
      _columnsExamQuestion.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0));
      _columnsExamQuestion.put("images", new TableInfo.Column("images", "TEXT", false, 0));
      _columnsExamQuestion.put("state", new TableInfo.Column("state", "TEXT", false, 0));
      _columnsExamQuestion.put("testId", new TableInfo.Column("testId", "TEXT", false, 0));
      _columnsExamQuestion.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
      _columnsExamQuestion.put("questionStatus", new TableInfo.Column("questionStatus", "INTEGER", false, 0));
      _columnsExamQuestion.put("revealed", new TableInfo.Column("revealed", "INTEGER", true, 0));
      _columnsExamQuestion.put("answered", new TableInfo.Column("answered", "INTEGER", true, 0));
      final HashSet<TableInfo.ForeignKey> _foreignKeysExamQuestion = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesExamQuestion = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoExamQuestion = new TableInfo("ExamQuestion", _columnsExamQuestion, _foreignKeysExamQuestion, _indicesExamQuestion);
      // TableInfo.read inspects the real table, and any difference in columns, types, nullability,
      // keys or indices throws, which stops the database opening on a mismatched schema.
      final TableInfo _existingExamQuestion = TableInfo.read(db, "ExamQuestion");
      if (! _infoExamQuestion.equals(_existingExamQuestion)) {
        throw new IllegalStateException("Migration didn't properly handle ExamQuestion(com.bravivio.drivingtest.domain.ExamQuestion).\n"
                + " Expected:\n" + _infoExamQuestion + "\n"
                + " Found:\n" + _existingExamQuestion);
      }
    }
  }
}
