/*
 * Connects the Room database class to SQLite. createOpenHelper gives the platform helper a
 * RoomOpenHelper callback that creates, drops, validates and opens the four tables, together with
 * the identity hash that room_master_table also stores. Opening runs onOpen, which keeps the
 * connection and starts the invalidation tracker over logTable, path_point, challenge and
 * Achievement. Each DAO getter builds its implementation on first use and returns the same
 * instance afterwards, and clearAllTables empties all four tables in one transaction before
 * compacting the file.
 */
package com.galbezo.app.walkfit.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.galbezo.app.walkfit.room.dao.AchievementDao;
import com.galbezo.app.walkfit.room.dao.AchievementDao_Impl;
import com.galbezo.app.walkfit.room.dao.LogDao;
import com.galbezo.app.walkfit.room.dao.LogDao_Impl;
import com.galbezo.app.walkfit.room.dao.PathPointDao;
import com.galbezo.app.walkfit.room.dao.PathPointDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase at version 7. createAllTables builds the same tables and
 * indexes that MIGRATION_1_2 to MIGRATION_6_7 leave behind, so a fresh file and a migrated one
 * both pass onValidateSchema. path_point has no foreign key in that schema, so foreign key
 * enforcement stays off.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until logDao first runs; it is volatile so that a thread which sees it
  // non-null outside the lock also sees the fully built object.
  private volatile LogDao _logDao;

  // Same lazy, volatile caching as _logDao, for achievementDao.
  private volatile AchievementDao _achievementDao;

  // Same lazy, volatile caching, for pathPointDao.
  private volatile PathPointDao _pathPointDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // When an existing file opens, RoomOpenHelper compares the hash passed below with the one kept
    // in room_master_table and uses version 7 to choose migrations; if the hashes differ and no
    // migration applies, opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // stepCount, distance and duration are NOT NULL with DEFAULT 0, so an insert that leaves
        // them out stores 0; the coordinates, displacement, date, label and targetDuration may be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `logTable` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stepCount` INTEGER NOT NULL DEFAULT 0, `initLat` REAL, `initLng` REAL, `finalLat` REAL, `finalLng` REAL, `displacement` REAL, `distance` REAL NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, `date` TEXT, `label` TEXT, `targetDuration` INTEGER)");
        // Both logTable indexes, on timestamp and on date, are non-unique, so several rows may
        // share either value.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_logTable_timestamp` ON `logTable` (`timestamp`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_logTable_date` ON `logTable` (`date`)");
        // path_point's id is an INTEGER PRIMARY KEY without NOT NULL; in SQLite such a column
        // still aliases the rowid, so a NULL id on insert is replaced with a new key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `path_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `log_id` INTEGER, `latitude` REAL, `longitude` REAL, `timestamp` INTEGER)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_path_point_log_id` ON `path_point` (`log_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_path_point_timestamp` ON `path_point` (`timestamp`)");
        // has_accomplished is NOT NULL with no default, so every challenge insert must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `challenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_at` INTEGER, `duration` INTEGER, `target_step_count` INTEGER, `step_count` INTEGER, `has_accomplished` INTEGER NOT NULL)");
        // values is an SQL keyword; the backticks keep it usable as a column name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Achievement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `values` TEXT, `isAchievedValues` TEXT, `achievedOnValues` TEXT)");
        // IF NOT EXISTS and INSERT OR REPLACE keep a single hash row even when this runs against a
        // file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2a0a4a8d59f6b95a7e6bb72ce7320e5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four app tables but not room_master_table, which the create step overwrites.
        _db.execSQL("DROP TABLE IF EXISTS `logTable`");
        _db.execSQL("DROP TABLE IF EXISTS `path_point`");
        _db.execSQL("DROP TABLE IF EXISTS `challenge`");
        _db.execSQL("DROP TABLE IF EXISTS `Achievement`");
        // Callbacks hear about the destructive step only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs each registered callback's onCreate after createAllTables has built a new file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection first; the tracker set-up and the callbacks below both run
        // against it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in turn and returns at the first mismatch, so a report names one table
      // even if several differ; RoomOpenHelper turns a false result into an IllegalStateException
      // carrying this text.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Columns carry the types, NOT NULL flags and defaults written by the migrations.
        // Example: stepCount, distance and duration were created with DEFAULT 0, which SQLite
        // reports as "0".
        final HashMap<String, TableInfo.Column> _columnsLogTable = new HashMap<String, TableInfo.Column>(13);
        // The Column arguments are the name, SQL type, NOT NULL flag, position in the primary key
        // (1 for the key, 0 otherwise), default value as text, and how the column was declared.
        _columnsLogTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("initLat", new TableInfo.Column("initLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("initLng", new TableInfo.Column("initLng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("finalLat", new TableInfo.Column("finalLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("finalLng", new TableInfo.Column("finalLng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("displacement", new TableInfo.Column("displacement", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Entries are keyed by name, so their order here can differ from the CREATE statement
        // without affecting the comparison.
        _columnsLogTable.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("targetDuration", new TableInfo.Column("targetDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("distance", new TableInfo.Column("distance", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The set is empty, so the comparison also fails if the file has a foreign key on this
        // table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogTable = new HashSet<TableInfo.Index>(2);
        // Indexes compare by name, uniqueness and column list; a file whose timestamp index was
        // created UNIQUE would fail validation.
        _indicesLogTable.add(new TableInfo.Index("index_logTable_timestamp", false, Arrays.asList("timestamp")));
        _indicesLogTable.add(new TableInfo.Index("index_logTable_date", false, Arrays.asList("date")));
        final TableInfo _infoLogTable = new TableInfo("logTable", _columnsLogTable, _foreignKeysLogTable, _indicesLogTable);
        final TableInfo _existingLogTable = TableInfo.read(_db, "logTable");
        if (! _infoLogTable.equals(_existingLogTable)) {
          return new RoomOpenHelper.ValidationResult(false, "logTable(com.galbezo.app.walkfit.room.vo.LogEntity).\n"
                  + " Expected:\n" + _infoLogTable + "\n"
                  + " Found:\n" + _existingLogTable);
        }
        // Every path_point column is nullable, the key included, and no foreign key ties log_id
        // to logTable.
        final HashMap<String, TableInfo.Column> _columnsPathPoint = new HashMap<String, TableInfo.Column>(5);
        // A key column declared without NOT NULL reads back with notNull false, so the expected
        // value here must be false as well.
        _columnsPathPoint.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathPoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathPoint.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathPoint.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathPoint.put("log_id", new TableInfo.Column("log_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathPoint = new HashSet<TableInfo.Index>(2);
        _indicesPathPoint.add(new TableInfo.Index("index_path_point_log_id", false, Arrays.asList("log_id")));
        _indicesPathPoint.add(new TableInfo.Index("index_path_point_timestamp", false, Arrays.asList("timestamp")));
        final TableInfo _infoPathPoint = new TableInfo("path_point", _columnsPathPoint, _foreignKeysPathPoint, _indicesPathPoint);
        final TableInfo _existingPathPoint = TableInfo.read(_db, "path_point");
        if (! _infoPathPoint.equals(_existingPathPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "path_point(com.galbezo.app.walkfit.room.vo.PathPoint).\n"
                  + " Expected:\n" + _infoPathPoint + "\n"
                  + " Found:\n" + _existingPathPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsChallenge = new HashMap<String, TableInfo.Column>(6);
        // This id is declared INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, which matches notNull
        // true; has_accomplished is the only other NOT NULL column.
        _columnsChallenge.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("start_at", new TableInfo.Column("start_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("target_step_count", new TableInfo.Column("target_step_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("step_count", new TableInfo.Column("step_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("has_accomplished", new TableInfo.Column("has_accomplished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallenge = new HashSet<TableInfo.ForeignKey>(0);
        // challenge has no index, so any index added to it by a migration would make validation
        // fail.
        final HashSet<TableInfo.Index> _indicesChallenge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChallenge = new TableInfo("challenge", _columnsChallenge, _foreignKeysChallenge, _indicesChallenge);
        final TableInfo _existingChallenge = TableInfo.read(_db, "challenge");
        if (! _infoChallenge.equals(_existingChallenge)) {
          return new RoomOpenHelper.ValidationResult(false, "challenge(com.galbezo.app.walkfit.room.Challenge).\n"
                  + " Expected:\n" + _infoChallenge + "\n"
                  + " Found:\n" + _existingChallenge);
        }
        final HashMap<String, TableInfo.Column> _columnsAchievement = new HashMap<String, TableInfo.Column>(5);
        // Every Achievement column except id is nullable TEXT.
        _columnsAchievement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievement.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievement.put("values", new TableInfo.Column("values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievement.put("isAchievedValues", new TableInfo.Column("isAchievedValues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAchievement.put("achievedOnValues", new TableInfo.Column("achievedOnValues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievement = new TableInfo("Achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement);
        final TableInfo _existingAchievement = TableInfo.read(_db, "Achievement");
        if (! _infoAchievement.equals(_existingAchievement)) {
          return new RoomOpenHelper.ValidationResult(false, "Achievement(com.galbezo.app.walkfit.room.vo.Achievement).\n"
                  + " Expected:\n" + _infoAchievement + "\n"
                  + " Found:\n" + _existingAchievement);
        }
        // All four tables matched, so opening proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2a0a4a8d59f6b95a7e6bb72ce7320e5");
    // The helper gets only the context, the file name and this callback; the factory from the
    // configuration decides which SQLite implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the four tables named here can be observed for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "logTable","path_point","challenge","Achievement");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part way rolls back and leaves every
      // table as it was.
      super.beginTransaction();
      // No foreign keys join these tables, so the order of the deletes does not matter.
      _db.execSQL("DELETE FROM `logTable`");
      _db.execSQL("DELETE FROM `path_point`");
      _db.execSQL("DELETE FROM `challenge`");
      _db.execSQL("DELETE FROM `Achievement`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; the checkpoint then copies
      // write-ahead-log content back into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No DAO needs a converter supplied from outside; AchievementDao_Impl makes its own Converters.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LogDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AchievementDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PathPointDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked locking: the fast path reads the volatile field without taking the lock, and
  // the re-check inside the lock stops two early callers from each building a LogDao_Impl.
  @Override
  public LogDao logDao() {
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao_Impl(this);
        }
        return _logDao;
      }
    }
  }

  // Same pattern as logDao; the lock is this database object, shared by all three getters.
  @Override
  public AchievementDao achievementDao() {
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDao_Impl(this);
        }
        return _achievementDao;
      }
    }
  }

  // Same pattern; the first call from any thread builds the single PathPointDao_Impl bound to this
  // database.
  @Override
  public PathPointDao pathPointDao() {
    if (_pathPointDao != null) {
      return _pathPointDao;
    } else {
      synchronized(this) {
        if(_pathPointDao == null) {
          _pathPointDao = new PathPointDao_Impl(this);
        }
        return _pathPointDao;
      }
    }
  }
}
