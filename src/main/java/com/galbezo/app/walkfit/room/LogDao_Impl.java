/*
 * Implements LogDao on Room for two tables: logTable, with one row per LogEntity, and path_point.
 * Writes go through insertion, deletion and update adapters or shared prepared statements, all
 * built once in the constructor. Each write is wrapped in a transaction that commits only when
 * setTransactionSuccessful is reached. Reads acquire a pooled RoomSQLiteQuery, bind its arguments,
 * map cursor columns by name into LogEntity or AggrLog, and then release the query. LiveData and
 * paged reads instead keep the query while they live and rerun it whenever logTable changes.
 * Several reads aggregate logs per date, per seven-character date prefix or over the whole table,
 * and reuse LogEntity's id and timestamp to carry a log count and a constant 0.
 */
package com.galbezo.app.walkfit.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete LogDao whose insert and delete run the base class's own logic inside a transaction,
 * while every other method issues its SQL directly against __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl extends LogDao {
  // Database that every adapter, shared statement and query in this class runs against; its
  // beginTransaction and endTransaction calls bracket every write below.
  private final RoomDatabase __db;

  // Built once here and reused by insertPathPoint; bind writes the five path_point columns in the
  // same order as the INSERT placeholders.
  private final EntityInsertionAdapter<PathPoint> __insertionAdapterOfPathPoint;

  // Used only by insertRaw; the SQL turns an id of 0 into NULL before it reaches `_id`.
  private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

  // Used only by deleteRaw; it matches rows on `_id` alone, so the other fields of the passed
  // entity play no part.
  private final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapterOfLogEntity;

  // Used only by update; it rewrites all thirteen logTable columns of the row whose `_id` equals
  // the entity's id.
  private final EntityDeletionOrUpdateAdapter<LogEntity> __updateAdapterOfLogEntity;

  // Holds one compiled DELETE that is reused across calls; acquire hands the statement out and
  // release returns it, so each use must pair the two in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDateRaw;

  // Same acquire and release contract as the date statement; it deletes by log_id and is used by
  // deletePathPointsByLogId.
  private final SharedSQLiteStatement __preparedStmtOfDeletePathPointsByLogId;

  // Same acquire and release contract; it deletes path points whose timestamps lie inside an
  // inclusive range.
  private final SharedSQLiteStatement __preparedStmtOfDeletePathPointsByRange;

  // Each adapter or statement only supplies its SQL and binding rules here, and the same instances
  // are shared by every later call on this DAO.
  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathPoint = new EntityInsertionAdapter<PathPoint>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict abort this statement and throw, so the
        // caller's transaction is never marked successful and is rolled back.
        return "INSERT OR ABORT INTO `path_point` (`id`,`log_id`,`latitude`,`longitude`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathPoint value) {
        // Every PathPoint field is tested for null and written as SQL NULL, because unboxing a
        // null Long or Double into bindLong or bindDouble would throw NullPointerException.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.logId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.logId);
        }
        if (value.latitude == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.longitude);
        }
        if (value.timestamp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.timestamp);
        }
      }
    };
    this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in `_id` when the bound id is 0, which lets SQLite pick the key
        // if `_id` is the integer primary key; for example, id 0 inserts NULL while id 42 inserts
        // 42.
        return "INSERT OR ABORT INTO `logTable` (`_id`,`stepCount`,`initLat`,`initLng`,`finalLat`,`finalLng`,`displacement`,`label`,`targetDuration`,`distance`,`duration`,`timestamp`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        // id, stepCount, distanceMetres, durationSec and timestamp are bound with no null check;
        // the zero-to-NULL step for id happens in the SQL, not here.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.stepCount);
        if (value.initLat == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.initLat);
        }
        if (value.initLng == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.initLng);
        }
        if (value.finalLat == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.finalLat);
        }
        if (value.finalLng == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.finalLng);
        }
        if (value.displacement == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.displacement);
        }
        // experienceText goes to the `label` column, and targetDurationMillis, distanceMetres and
        // durationSec likewise go to differently named columns, so renaming a column means
        // changing every bind and cursor mapping in this class.
        if (value.experienceText == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.experienceText);
        }
        if (value.targetDurationMillis == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.targetDurationMillis);
        }
        stmt.bindDouble(10, value.distanceMetres);
        stmt.bindLong(11, value.durationSec);
        stmt.bindLong(12, value.timestamp);
        // A null date is stored as NULL, and such a row can never be matched by the `date = ?`
        // queries below.
        if (value.date == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.date);
        }
      }
    };
    this.__deletionAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `logTable` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        // Only the id is bound; if no row has that `_id`, the DELETE affects nothing and no error
        // is raised.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT sets all thirteen columns, `_id` included, on the row selected by the
        // final placeholder; a conflict aborts the statement and throws.
        return "UPDATE OR ABORT `logTable` SET `_id` = ?,`stepCount` = ?,`initLat` = ?,`initLng` = ?,`finalLat` = ?,`finalLng` = ?,`displacement` = ?,`label` = ?,`targetDuration` = ?,`distance` = ?,`duration` = ?,`timestamp` = ?,`date` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        // Placeholders 1 to 13 follow the same order and null handling as the insert adapter, so
        // any column change must be made in both bind methods.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.stepCount);
        if (value.initLat == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.initLat);
        }
        if (value.initLng == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.initLng);
        }
        if (value.finalLat == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.finalLat);
        }
        if (value.finalLng == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.finalLng);
        }
        if (value.displacement == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.displacement);
        }
        if (value.experienceText == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.experienceText);
        }
        if (value.targetDurationMillis == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.targetDurationMillis);
        }
        stmt.bindDouble(10, value.distanceMetres);
        stmt.bindLong(11, value.durationSec);
        stmt.bindLong(12, value.timestamp);
        if (value.date == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.date);
        }
        // Placeholder 14 is the WHERE key; because it binds the same id as placeholder 1, `_id` is
        // rewritten to its own value and a row can't be moved to another key.
        stmt.bindLong(14, value.id);
      }
    };
    this.__preparedStmtOfDeleteByDateRaw = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every log whose date string equals the bound value exactly; no date parsing is
        // involved.
        final String _query = "DELETE FROM logTable WHERE date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePathPointsByLogId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all path points tied to one log id; zero matching rows is not an error.
        final String _query = "DELETE FROM path_point WHERE log_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePathPointsByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive: with 1000 and 2000 bound, points stamped 1000, 1500 and 2000
        // are deleted but 2001 is kept, and a start above the end deletes nothing.
        final String _query = "DELETE FROM path_point WHERE timestamp >= ? AND timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public long insertPathPoint(PathPoint point) {
    // Throws IllegalStateException when called from a coroutine context inherited from a
    // suspending Room transaction that this thread is not part of, since this blocking call could
    // not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the new row's id; if it throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls the insert back before the exception
      // propagates.
      long _result = __insertionAdapterOfPathPoint.insertAndReturnId(point);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertRaw(LogEntity logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the row id SQLite gives the new row, which is how a caller learns
      // the key assigned when the entity's id was 0.
      long _result = __insertionAdapterOfLogEntity.insertAndReturnId(logEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRaw(LogEntity logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE; a missing row is a silent no-op, and the
      // transaction still commits.
      __deletionAdapterOfLogEntity.handle(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LogEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE with the entity's current field values, so the entity must have been
      // loaded or inserted first to carry the right id.
      __updateAdapterOfLogEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final LogEntity entity) {
    // No assertNotSuspendingTransaction call is made here; the base class's insert runs inside
    // this transaction, so all of its work commits or rolls back together.
    __db.beginTransaction();
    try {
      // LogDao_Impl.super reaches LogDao's own insert body, not the insertRaw adapter, and its
      // return value is passed through unchanged.
      long _result = LogDao_Impl.super.insert(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LogEntity entity) {
    __db.beginTransaction();
    try {
      // Whatever LogDao's delete does runs inside this single transaction; an exception skips
      // setTransactionSuccessful and undoes every step it made.
      LogDao_Impl.super.delete(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDateRaw(String date) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins; only the execution
    // itself runs inside the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDateRaw.acquire();
    int _argIndex = 1;
    // A null date binds NULL, and `date = NULL` is never true in SQL, so passing null deletes no
    // rows.
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is dropped here, so
      // callers can't tell how many logs were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction in the same finally block, so the statement goes back to
      // its holder even when the delete throws.
      __preparedStmtOfDeleteByDateRaw.release(_stmt);
    }
  }

  @Override
  public void deletePathPointsByLogId(long logId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePathPointsByLogId.acquire();
    int _argIndex = 1;
    // Deleting path points by log id doesn't touch logTable; removing the matching log row is a
    // separate call.
    _stmt.bindLong(_argIndex, logId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePathPointsByLogId.release(_stmt);
    }
  }

  @Override
  public void deletePathPointsByRange(long startTimestamp, long endTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePathPointsByRange.acquire();
    int _argIndex = 1;
    // The start bound goes to placeholder 1 and the end bound to placeholder 2; swapping the
    // arguments makes the range empty, and nothing is deleted.
    _stmt.bindLong(_argIndex, startTimestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePathPointsByRange.release(_stmt);
    }
  }

  @Override
  public List<LogEntity> findLogsByDate(String date) {
    // Newest log first; logs with equal timestamps come back in an order SQL leaves unspecified.
    final String _sql = "SELECT * FROM logTable WHERE date = ? ORDER BY timestamp DESC";
    // Pooled query sized for one argument; it is released in the finally block below once the
    // cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, which matches no row, so the result is an empty list rather than
    // null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; if a column is missing,
      // getColumnIndexOrThrow throws IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfInitLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initLat");
      final int _cursorIndexOfInitLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initLng");
      final int _cursorIndexOfFinalLat = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLat");
      final int _cursorIndexOfFinalLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLng");
      final int _cursorIndexOfDisplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "displacement");
      final int _cursorIndexOfExperienceText = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTargetDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDuration");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The list is pre-sized to the cursor's row count, so an empty result gives an empty list
      // and never null.
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        _item = new LogEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        // Nullable columns are checked with isNull first, so a stored NULL becomes a null field
        // instead of the 0.0 or 0 that getDouble or getLong would produce.
        if (_cursor.isNull(_cursorIndexOfInitLat)) {
          _item.initLat = null;
        } else {
          _item.initLat = _cursor.getDouble(_cursorIndexOfInitLat);
        }
        if (_cursor.isNull(_cursorIndexOfInitLng)) {
          _item.initLng = null;
        } else {
          _item.initLng = _cursor.getDouble(_cursorIndexOfInitLng);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLat)) {
          _item.finalLat = null;
        } else {
          _item.finalLat = _cursor.getDouble(_cursorIndexOfFinalLat);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLng)) {
          _item.finalLng = null;
        } else {
          _item.finalLng = _cursor.getDouble(_cursorIndexOfFinalLng);
        }
        if (_cursor.isNull(_cursorIndexOfDisplacement)) {
          _item.displacement = null;
        } else {
          _item.displacement = _cursor.getDouble(_cursorIndexOfDisplacement);
        }
        // label and date are read with getString and have no isNull check, unlike the boxed
        // numeric fields.
        _item.experienceText = _cursor.getString(_cursorIndexOfExperienceText);
        if (_cursor.isNull(_cursorIndexOfTargetDurationMillis)) {
          _item.targetDurationMillis = null;
        } else {
          _item.targetDurationMillis = _cursor.getLong(_cursorIndexOfTargetDurationMillis);
        }
        _item.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _item.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LogEntity>> findLogsByDateLive(String date) {
    final String _sql = "SELECT * FROM logTable WHERE date = ? ORDER BY timestamp DESC";
    // Arguments are bound once, at the time this method is called; every later refresh of the
    // LiveData reruns the query with this same date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // createLiveData reruns call whenever logTable is invalidated while the LiveData is observed;
    // the false argument means call is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"logTable"}, false, new Callable<List<LogEntity>>() {
      @Override
      public List<LogEntity> call() throws Exception {
        // Each run opens a fresh cursor on the shared statement, so concurrent refreshes don't
        // share cursor state.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
          final int _cursorIndexOfInitLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initLat");
          final int _cursorIndexOfInitLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initLng");
          final int _cursorIndexOfFinalLat = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLat");
          final int _cursorIndexOfFinalLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLng");
          final int _cursorIndexOfDisplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "displacement");
          final int _cursorIndexOfExperienceText = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTargetDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDuration");
          final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LogEntity _item;
            _item = new LogEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
            if (_cursor.isNull(_cursorIndexOfInitLat)) {
              _item.initLat = null;
            } else {
              _item.initLat = _cursor.getDouble(_cursorIndexOfInitLat);
            }
            if (_cursor.isNull(_cursorIndexOfInitLng)) {
              _item.initLng = null;
            } else {
              _item.initLng = _cursor.getDouble(_cursorIndexOfInitLng);
            }
            if (_cursor.isNull(_cursorIndexOfFinalLat)) {
              _item.finalLat = null;
            } else {
              _item.finalLat = _cursor.getDouble(_cursorIndexOfFinalLat);
            }
            if (_cursor.isNull(_cursorIndexOfFinalLng)) {
              _item.finalLng = null;
            } else {
              _item.finalLng = _cursor.getDouble(_cursorIndexOfFinalLng);
            }
            if (_cursor.isNull(_cursorIndexOfDisplacement)) {
              _item.displacement = null;
            } else {
              _item.displacement = _cursor.getDouble(_cursorIndexOfDisplacement);
            }
            _item.experienceText = _cursor.getString(_cursorIndexOfExperienceText);
            if (_cursor.isNull(_cursorIndexOfTargetDurationMillis)) {
              _item.targetDurationMillis = null;
            } else {
              _item.targetDurationMillis = _cursor.getLong(_cursorIndexOfTargetDurationMillis);
            }
            _item.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
            _item.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must outlive this run because the
          // LiveData will call it again on the next change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to the pool only when this Callable is finalized, that is,
        // after the LiveData and its Callable are no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public LogEntity getOldestLog() {
    // Earliest log by timestamp; when several logs share the lowest timestamp, SQL does not fix
    // which of them is returned.
    final String _sql = "SELECT * FROM logTable ORDER BY timestamp ASC LIMIT 1";
    // The query is acquired with zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfInitLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initLat");
      final int _cursorIndexOfInitLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initLng");
      final int _cursorIndexOfFinalLat = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLat");
      final int _cursorIndexOfFinalLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLng");
      final int _cursorIndexOfDisplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "displacement");
      final int _cursorIndexOfExperienceText = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTargetDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDuration");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final LogEntity _result;
      // An empty table gives no row, so moveToFirst returns false and the method returns null;
      // callers must handle that.
      if(_cursor.moveToFirst()) {
        _result = new LogEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        if (_cursor.isNull(_cursorIndexOfInitLat)) {
          _result.initLat = null;
        } else {
          _result.initLat = _cursor.getDouble(_cursorIndexOfInitLat);
        }
        if (_cursor.isNull(_cursorIndexOfInitLng)) {
          _result.initLng = null;
        } else {
          _result.initLng = _cursor.getDouble(_cursorIndexOfInitLng);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLat)) {
          _result.finalLat = null;
        } else {
          _result.finalLat = _cursor.getDouble(_cursorIndexOfFinalLat);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLng)) {
          _result.finalLng = null;
        } else {
          _result.finalLng = _cursor.getDouble(_cursorIndexOfFinalLng);
        }
        if (_cursor.isNull(_cursorIndexOfDisplacement)) {
          _result.displacement = null;
        } else {
          _result.displacement = _cursor.getDouble(_cursorIndexOfDisplacement);
        }
        _result.experienceText = _cursor.getString(_cursorIndexOfExperienceText);
        if (_cursor.isNull(_cursorIndexOfTargetDurationMillis)) {
          _result.targetDurationMillis = null;
        } else {
          _result.targetDurationMillis = _cursor.getLong(_cursorIndexOfTargetDurationMillis);
        }
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.date = _cursor.getString(_cursorIndexOfDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogEntity findLogById(long id) {
    // Looks up a single log by its key and maps every column, nullable ones included.
    final String _sql = "SELECT * FROM logTable WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfInitLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initLat");
      final int _cursorIndexOfInitLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initLng");
      final int _cursorIndexOfFinalLat = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLat");
      final int _cursorIndexOfFinalLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLng");
      final int _cursorIndexOfDisplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "displacement");
      final int _cursorIndexOfExperienceText = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTargetDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDuration");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final LogEntity _result;
      // If no row has this id, moveToFirst fails and null is returned; if more than one row
      // matched, only the first would be read.
      if(_cursor.moveToFirst()) {
        _result = new LogEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        if (_cursor.isNull(_cursorIndexOfInitLat)) {
          _result.initLat = null;
        } else {
          _result.initLat = _cursor.getDouble(_cursorIndexOfInitLat);
        }
        if (_cursor.isNull(_cursorIndexOfInitLng)) {
          _result.initLng = null;
        } else {
          _result.initLng = _cursor.getDouble(_cursorIndexOfInitLng);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLat)) {
          _result.finalLat = null;
        } else {
          _result.finalLat = _cursor.getDouble(_cursorIndexOfFinalLat);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLng)) {
          _result.finalLng = null;
        } else {
          _result.finalLng = _cursor.getDouble(_cursorIndexOfFinalLng);
        }
        if (_cursor.isNull(_cursorIndexOfDisplacement)) {
          _result.displacement = null;
        } else {
          _result.displacement = _cursor.getDouble(_cursorIndexOfDisplacement);
        }
        _result.experienceText = _cursor.getString(_cursorIndexOfExperienceText);
        if (_cursor.isNull(_cursorIndexOfTargetDurationMillis)) {
          _result.targetDurationMillis = null;
        } else {
          _result.targetDurationMillis = _cursor.getLong(_cursorIndexOfTargetDurationMillis);
        }
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.date = _cursor.getString(_cursorIndexOfDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LogEntity>> findInBetween(long beginMillis, long endMillis) {
    final String _sql = "SELECT * FROM logTable WHERE timestamp BETWEEN ? AND ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beginMillis);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endMillis);
    // This follows the same LiveData pattern as findLogsByDateLive. BETWEEN includes both bounds,
    // and beginMillis greater than endMillis gives an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"logTable"}, false, new Callable<List<LogEntity>>() {
      @Override
      public List<LogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
          final int _cursorIndexOfInitLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initLat");
          final int _cursorIndexOfInitLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initLng");
          final int _cursorIndexOfFinalLat = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLat");
          final int _cursorIndexOfFinalLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLng");
          final int _cursorIndexOfDisplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "displacement");
          final int _cursorIndexOfExperienceText = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTargetDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDuration");
          final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          // Rows arrive newest first, and every log whose timestamp lies between the bounds is
          // mapped in full, nullable fields included.
          while(_cursor.moveToNext()) {
            final LogEntity _item;
            _item = new LogEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
            if (_cursor.isNull(_cursorIndexOfInitLat)) {
              _item.initLat = null;
            } else {
              _item.initLat = _cursor.getDouble(_cursorIndexOfInitLat);
            }
            if (_cursor.isNull(_cursorIndexOfInitLng)) {
              _item.initLng = null;
            } else {
              _item.initLng = _cursor.getDouble(_cursorIndexOfInitLng);
            }
            if (_cursor.isNull(_cursorIndexOfFinalLat)) {
              _item.finalLat = null;
            } else {
              _item.finalLat = _cursor.getDouble(_cursorIndexOfFinalLat);
            }
            if (_cursor.isNull(_cursorIndexOfFinalLng)) {
              _item.finalLng = null;
            } else {
              _item.finalLng = _cursor.getDouble(_cursorIndexOfFinalLng);
            }
            if (_cursor.isNull(_cursorIndexOfDisplacement)) {
              _item.displacement = null;
            } else {
              _item.displacement = _cursor.getDouble(_cursorIndexOfDisplacement);
            }
            _item.experienceText = _cursor.getString(_cursorIndexOfExperienceText);
            if (_cursor.isNull(_cursorIndexOfTargetDurationMillis)) {
              _item.targetDurationMillis = null;
            } else {
              _item.targetDurationMillis = _cursor.getLong(_cursorIndexOfTargetDurationMillis);
            }
            _item.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
            _item.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LogEntity findDayByDate(String date) {
    // Folds one date's logs into a single LogEntity: for example, three logs with 1000, 2500 and
    // 500 steps give stepCount 4000, id 3 (the COUNT), and timestamp 0.
    final String _sql = "SELECT sum(stepCount) as stepCount, sum(duration) as duration, sum(distance) as distance, date, COUNT(*) as _id, 0 as timestamp FROM logTable WHERE date = ? GROUP BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date matches no row, so no group forms and the method returns null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final LogEntity _result;
      // A date with no logs produces no group, so moveToFirst is false and the result is null
      // instead of a zero-filled entity.
      if(_cursor.moveToFirst()) {
        _result = new LogEntity();
        // Only the six aggregated columns are assigned; coordinates, displacement, label and
        // target duration are never set from this query.
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDuration);
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistance);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        // id here is the number of logs for the date, not a row key, so this entity must not be
        // passed to update or deleteRaw.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, LogEntity> getDataFactoryDayByDate() {
    // Same per-date aggregate as findDayByDate, but over every date, newest date string first;
    // dates compare as text, so this order is lexicographic.
    final String _sql = "SELECT sum(stepCount) as stepCount, sum(duration) as duration, sum(distance) as distance, date, COUNT(*) as _id, 0 as timestamp FROM logTable GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each call to create builds a new LimitOffsetDataSource, and all of those sources share the
    // single _statement acquired above.
    return new DataSource.Factory<Integer, LogEntity>() {
      @Override
      public LimitOffsetDataSource<LogEntity> create() {
        // LimitOffsetDataSource loads pages by running this query with LIMIT and OFFSET, and it
        // invalidates itself when logTable changes so the factory can build a new one.
        return new LimitOffsetDataSource<LogEntity>(__db, _statement, false, "logTable") {
          @Override
          protected List<LogEntity> convertRows(Cursor cursor) {
            // convertRows receives a cursor over one page only; indexes are resolved by name
            // because the SQL aliases set the column names.
            final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(cursor, "stepCount");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final List<LogEntity> _result = new ArrayList<LogEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LogEntity _item;
              _item = new LogEntity();
              _item.stepCount = cursor.getLong(_cursorIndexOfStepCount);
              _item.durationSec = cursor.getLong(_cursorIndexOfDuration);
              _item.distanceMetres = cursor.getDouble(_cursorIndexOfDistance);
              _item.date = cursor.getString(_cursorIndexOfDate);
              // As in findDayByDate, id holds the day's log count and timestamp is the constant 0
              // from the SQL.
              _item.id = cursor.getLong(_cursorIndexOfId);
              _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<LogEntity>> getAllDaysLive() {
    // Same per-date aggregate as the paged version, with columns in a different order; this causes
    // no problem because they are mapped by name.
    final String _sql = "SELECT COUNT(*) as _id, 0 as timestamp, date, SUM(stepCount) AS stepCount, SUM(distance) AS distance, SUM(duration) AS duration  FROM logTable GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData recomputes the whole per-date list on every change to logTable, with no paging.
    return __db.getInvalidationTracker().createLiveData(new String[]{"logTable"}, false, new Callable<List<LogEntity>>() {
      @Override
      public List<LogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
          final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LogEntity _item;
            _item = new LogEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _item.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
            _item.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
            _item.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LogEntity> findDaysAfter(long startDateTime) {
    // Filtering happens before grouping, so a date that straddles the start counts only its later
    // logs: with logs at 900 and 1100 on one date and start 1000, that date gets id 1 and only the
    // second log's totals.
    final String _sql = "SELECT COUNT(*) as _id, 0 as timestamp, date, SUM(stepCount) AS stepCount, SUM(distance) AS distance, SUM(duration) AS duration  FROM logTable WHERE timestamp >= ? GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A start of 0 or below keeps every log with a non-negative timestamp, so the result is the
    // same per-date list as getAllDaysLive, returned once.
    _statement.bindLong(_argIndex, startDateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        _item = new LogEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        _item.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _item.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<LogEntity> findDaysInBetween(long beginMillis, long endMillis) {
    // BETWEEN keeps both bounds, so logs stamped exactly at beginMillis or endMillis are counted
    // toward their date.
    final String _sql = "SELECT COUNT(*) as _id, 0 as timestamp, date, SUM(stepCount) AS stepCount, SUM(distance) AS distance, SUM(duration) AS duration  FROM logTable WHERE timestamp BETWEEN ? AND ?  GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The begin bound goes to placeholder 1 and the end bound to placeholder 2; if begin is after
    // end, the list is empty.
    _statement.bindLong(_argIndex, beginMillis);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endMillis);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntity _item;
        _item = new LogEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        _item.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _item.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, AggrLog> getAllMonths() {
    // Groups logs whose date strings share their first seven characters; timestamp and date are
    // bare columns, so SQLite fills them from one row of each group, and the groups are ordered by
    // that value.
    final String _sql = "SELECT COUNT(*) AS logCount, SUM(stepCount) as stepCount, sum(distance) as distanceMetres,sum(duration) as durationSec, timestamp, date, COUNT(DISTINCT date) as activeDays from logTable group by substr(date,1,7) order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Pages are served the same way as in getDataFactoryDayByDate, using one shared statement and
    // a new LimitOffsetDataSource for each create.
    return new DataSource.Factory<Integer, AggrLog>() {
      @Override
      public LimitOffsetDataSource<AggrLog> create() {
        return new LimitOffsetDataSource<AggrLog>(__db, _statement, false, "logTable") {
          @Override
          protected List<AggrLog> convertRows(Cursor cursor) {
            final int _cursorIndexOfLogCount = CursorUtil.getColumnIndexOrThrow(cursor, "logCount");
            final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(cursor, "stepCount");
            final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(cursor, "distanceMetres");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(cursor, "durationSec");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfActiveDays = CursorUtil.getColumnIndexOrThrow(cursor, "activeDays");
            final List<AggrLog> _result = new ArrayList<AggrLog>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AggrLog _item;
              _item = new AggrLog();
              // logCount counts logs, while activeDays counts distinct dates in the group; logs on
              // dates A, A and B give logCount 3 and activeDays 2.
              _item.logCount = cursor.getLong(_cursorIndexOfLogCount);
              _item.stepCount = cursor.getLong(_cursorIndexOfStepCount);
              _item.distanceMetres = cursor.getDouble(_cursorIndexOfDistanceMetres);
              _item.durationSec = cursor.getLong(_cursorIndexOfDurationSec);
              _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
              _item.date = cursor.getString(_cursorIndexOfDate);
              _item.activeDays = cursor.getInt(_cursorIndexOfActiveDays);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<LogEntity>> findDaysLiveAfter(long startDateTime) {
    // LiveData counterpart of findDaysAfter: the same filter-then-group query, refreshed on every
    // logTable change with the start bound fixed at call time.
    final String _sql = "SELECT COUNT(*) as _id, 0 as timestamp, date, SUM(stepCount) AS stepCount,  SUM(distance) AS distance, SUM(duration) AS duration  FROM logTable WHERE timestamp >= ? GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // startDateTime is bound once here; changing the window needs a new call and a new LiveData.
    _statement.bindLong(_argIndex, startDateTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"logTable"}, false, new Callable<List<LogEntity>>() {
      @Override
      public List<LogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
          final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LogEntity _item;
            _item = new LogEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _item.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
            _item.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
            _item.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public AggrLog getTotalAggregatedLog() {
    // With no GROUP BY, this aggregate always returns exactly one row covering the whole table,
    // and timestamp and date come from one arbitrary row of that set.
    final String _sql = "SELECT COUNT(*) AS logCount, SUM(stepCount) as stepCount, sum(distance) as distanceMetres,sum(duration) as durationSec, timestamp, date, COUNT(DISTINCT date) as activeDays FROM logTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "logCount");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMetres");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSec");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfActiveDays = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDays");
      final AggrLog _result;
      // Because the aggregate always yields a row, the null branch is not reached for this query.
      if(_cursor.moveToFirst()) {
        _result = new AggrLog();
        _result.logCount = _cursor.getLong(_cursorIndexOfLogCount);
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        // activeDays is read as an int and logCount as a long; both come from COUNT over the whole
        // table.
        _result.activeDays = _cursor.getInt(_cursorIndexOfActiveDays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected AggrLog getAggregatedLog(long beginMillis, long endMillis) {
    // This is the same single-row aggregate limited to an inclusive timestamp range. A range with
    // no logs still returns a row with logCount 0. If beginMillis is greater than endMillis,
    // BETWEEN matches nothing.
    final String _sql = "SELECT COUNT(*) AS logCount, SUM(stepCount) as stepCount, sum(distance) as distanceMetres,sum(duration) as durationSec, timestamp, date, COUNT(DISTINCT date) as activeDays FROM logTable WHERE timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beginMillis);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endMillis);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogCount = CursorUtil.getColumnIndexOrThrow(_cursor, "logCount");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMetres");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSec");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfActiveDays = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDays");
      final AggrLog _result;
      // As with the whole-table aggregate, a row always comes back, so the method returns an
      // AggrLog rather than null.
      if(_cursor.moveToFirst()) {
        _result = new AggrLog();
        _result.logCount = _cursor.getLong(_cursorIndexOfLogCount);
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        // timestamp and date are filled from one row inside the range that SQLite chooses; nothing
        // in the query fixes which log they come from.
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.activeDays = _cursor.getInt(_cursorIndexOfActiveDays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogEntity getFirstLog() {
    // Same query and mapping as getOldestLog: it returns the earliest log by timestamp, or null
    // for an empty table.
    final String _sql = "SELECT * FROM logTable ORDER BY timestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfInitLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initLat");
      final int _cursorIndexOfInitLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initLng");
      final int _cursorIndexOfFinalLat = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLat");
      final int _cursorIndexOfFinalLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLng");
      final int _cursorIndexOfDisplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "displacement");
      final int _cursorIndexOfExperienceText = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTargetDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDuration");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final LogEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new LogEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        if (_cursor.isNull(_cursorIndexOfInitLat)) {
          _result.initLat = null;
        } else {
          _result.initLat = _cursor.getDouble(_cursorIndexOfInitLat);
        }
        if (_cursor.isNull(_cursorIndexOfInitLng)) {
          _result.initLng = null;
        } else {
          _result.initLng = _cursor.getDouble(_cursorIndexOfInitLng);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLat)) {
          _result.finalLat = null;
        } else {
          _result.finalLat = _cursor.getDouble(_cursorIndexOfFinalLat);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLng)) {
          _result.finalLng = null;
        } else {
          _result.finalLng = _cursor.getDouble(_cursorIndexOfFinalLng);
        }
        if (_cursor.isNull(_cursorIndexOfDisplacement)) {
          _result.displacement = null;
        } else {
          _result.displacement = _cursor.getDouble(_cursorIndexOfDisplacement);
        }
        _result.experienceText = _cursor.getString(_cursorIndexOfExperienceText);
        if (_cursor.isNull(_cursorIndexOfTargetDurationMillis)) {
          _result.targetDurationMillis = null;
        } else {
          _result.targetDurationMillis = _cursor.getLong(_cursorIndexOfTargetDurationMillis);
        }
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.date = _cursor.getString(_cursorIndexOfDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogEntity getLastLog() {
    // Latest log by timestamp; returns null when logTable is empty, and ties at the top timestamp
    // come back in an order SQL leaves unspecified.
    final String _sql = "SELECT * FROM logTable ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfInitLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initLat");
      final int _cursorIndexOfInitLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initLng");
      final int _cursorIndexOfFinalLat = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLat");
      final int _cursorIndexOfFinalLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finalLng");
      final int _cursorIndexOfDisplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "displacement");
      final int _cursorIndexOfExperienceText = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTargetDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDuration");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final LogEntity _result;
      // All thirteen columns are mapped, with the same null handling as findLogById.
      if(_cursor.moveToFirst()) {
        _result = new LogEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        if (_cursor.isNull(_cursorIndexOfInitLat)) {
          _result.initLat = null;
        } else {
          _result.initLat = _cursor.getDouble(_cursorIndexOfInitLat);
        }
        if (_cursor.isNull(_cursorIndexOfInitLng)) {
          _result.initLng = null;
        } else {
          _result.initLng = _cursor.getDouble(_cursorIndexOfInitLng);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLat)) {
          _result.finalLat = null;
        } else {
          _result.finalLat = _cursor.getDouble(_cursorIndexOfFinalLat);
        }
        if (_cursor.isNull(_cursorIndexOfFinalLng)) {
          _result.finalLng = null;
        } else {
          _result.finalLng = _cursor.getDouble(_cursorIndexOfFinalLng);
        }
        if (_cursor.isNull(_cursorIndexOfDisplacement)) {
          _result.displacement = null;
        } else {
          _result.displacement = _cursor.getDouble(_cursorIndexOfDisplacement);
        }
        _result.experienceText = _cursor.getString(_cursorIndexOfExperienceText);
        if (_cursor.isNull(_cursorIndexOfTargetDurationMillis)) {
          _result.targetDurationMillis = null;
        } else {
          _result.targetDurationMillis = _cursor.getLong(_cursorIndexOfTargetDurationMillis);
        }
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.date = _cursor.getString(_cursorIndexOfDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long totalSteps() {
    // A single unaliased SUM over the whole table, so exactly one row with one column comes back.
    final String _sql = "SELECT SUM(stepCount) FROM logTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // The value is read by position 0 because the query gives the column no alias.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getAllCount() {
    // COUNT(*) over the whole table returns exactly one row, which holds 0 when the table is
    // empty.
    final String _sql = "SELECT count(*) FROM logTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The else branch is not reached for this query, because an ungrouped COUNT always produces
      // a row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
