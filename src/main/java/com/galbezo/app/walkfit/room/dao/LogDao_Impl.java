/*
 * Stores and reads walking logs and their path points through the Room library, turning each DAO
 * call into SQL on the logTable and path_point tables and mapping cursor rows back into LogEntity
 * and AggrLog objects. The constructor builds reusable insertion, update and deletion adapters
 * plus three shared DELETE statements, all tied to the one database passed in. Every write method
 * wraps its statement in beginTransaction, setTransactionSuccessful and endTransaction, so a
 * failure rolls the change back. Reads come in three shapes: blocking ones that close their cursor
 * before returning, LiveData ones that rerun whenever logTable changes, and DataSource.Factory
 * ones that page a grouped query. Several grouped queries reuse LogEntity for per-day totals,
 * putting a row count in id and 0 in timestamp, so a caller must know which query produced an
 * entity before trusting those two fields.
 */
package com.galbezo.app.walkfit.room.dao;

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

import com.galbezo.app.walkfit.room.vo.AggrLog;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.room.vo.PathPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapters and shared statements held in this instance's fields are built once and reused by
 * every call made on it, so one instance serves all DAO traffic for its database.
 */
@SuppressWarnings("unchecked")
public final class LogDao_Impl extends LogDao {
  /**
   * Each method that begins a transaction on this database also ends it in a finally block, so no
   * transaction is left open when a statement throws.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR ABORT, so a row that breaks a constraint of path_point makes the insert
   * throw instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<PathPoint> __insertionAdapterOfPathPoint;

  /**
   * Inserts into logTable. The SQL below wraps the first bind in nullif, which changes how an id
   * of 0 is stored.
   */
  private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

  /**
   * Deletes by _id alone. Every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapterOfLogEntity;

  /**
   * Rewrites every column of the logTable row whose _id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<LogEntity> __updateAdapterOfLogEntity;

  /**
   * Holds one compiled DELETE by date. Callers acquire it, bind it, execute it and release it, in
   * that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDateRaw;

  /**
   * Same acquire, bind, execute and release cycle, for removing the path points of one log id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePathPointsByLogId;

  /**
   * Same cycle, for removing path points whose timestamp lies inside a closed range.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePathPointsByRange;

  /**
   * Only creates the adapter and statement holders. No SQL is compiled against the database until
   * a method first uses one of them.
   */
  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathPoint = new EntityInsertionAdapter<PathPoint>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions one to five in bind below. Adding or moving a
        // column means changing the SQL and the bind calls together.
        return "INSERT OR ABORT INTO `path_point` (`id`,`log_id`,`latitude`,`longitude`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathPoint value) {
        // A boxed field may be null and the primitive bind calls cannot take null, so a null is
        // written as SQL NULL. The same pattern repeats for each nullable field below.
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
        // nullif(?, 0) stores NULL in _id in place of 0, so an entity whose id is still 0 never
        // inserts the literal 0. The row id SQLite gives the new row comes back from
        // insertAndReturnId.
        return "INSERT OR ABORT INTO `logTable` (`_id`,`stepCount`,`initLat`,`initLng`,`finalLat`,`finalLng`,`displacement`,`label`,`targetDuration`,`distance`,`duration`,`timestamp`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        // id, stepCount, distanceMetres, durationSec and timestamp are bound with no null check.
        // Only the other fields can end up as NULL through this adapter.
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
        // experienceText is written to the column named label. Every read path maps label back to
        // experienceText, so renaming either side means changing the other as well.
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
      }
    };
    this.__deletionAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. If no row has a matching _id, the statement deletes nothing and
        // raises no error.
        return "DELETE FROM `logTable` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // SET includes _id too, but the WHERE clause is bound to the same id, so the key value of
        // the row never actually changes through this statement.
        return "UPDATE OR ABORT `logTable` SET `_id` = ?,`stepCount` = ?,`initLat` = ?,`initLng` = ?,`finalLat` = ?,`finalLng` = ?,`displacement` = ?,`label` = ?,`targetDuration` = ?,`distance` = ?,`duration` = ?,`timestamp` = ?,`date` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        // Positions one to thirteen mirror the insert adapter's binding exactly. Position fourteen
        // is added after them for the WHERE clause.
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
        // The WHERE value is the same id bound at position one. An entity not yet in the table
        // therefore updates zero rows without any error.
        stmt.bindLong(14, value.id);
      }
    };
    this.__preparedStmtOfDeleteByDateRaw = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter is compared with = in SQL. A null date therefore never matches, because
        // date = NULL is not true for any row.
        final String _query = "DELETE FROM logTable WHERE date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePathPointsByLogId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only path_point. Removing the log row itself is a separate statement on
        // logTable.
        final String _query = "DELETE FROM path_point WHERE log_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePathPointsByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both ends are inclusive. With startTs 1000 and endTs 2000, points stamped 1000 and 2000
        // are deleted and one stamped 2001 is kept. If startTs is greater than endTs, nothing
        // matches.
        final String _query = "DELETE FROM path_point WHERE timestamp >= ? AND timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public long insertPathPoint(final PathPoint pathPoint) {
    // Room's check that this blocking call is not being made from inside a coroutine-based
    // suspending transaction. The other direct write and read methods begin with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the transaction back. The exception still reaches the caller.
      final long _result = __insertionAdapterOfPathPoint.insertAndReturnId(pathPoint);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertRaw(final LogEntity logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the row id SQLite assigned. The entity's own id field is not changed
      // here, so a caller that inserted with id 0 must take the key from this return value.
      final long _result = __insertionAdapterOfLogEntity.insertAndReturnId(logEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRaw(final LogEntity logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it deleted, but the count is dropped here. Deleting a row
      // that does not exist returns just as normally as deleting one that does.
      __deletionAdapterOfLogEntity.handle(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LogEntity logEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update that matches no row also returns normally. This method gives the caller no way
      // to tell whether anything changed.
      __updateAdapterOfLogEntity.handle(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final LogEntity entity) {
    __db.beginTransaction();
    try {
      // Runs LogDao's own insert logic inside one transaction, so every statement it issues
      // commits together or, if it throws, none of them do.
      long _result = LogDao_Impl.super.insert(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LogEntity logEntity) {
    __db.beginTransaction();
    try {
      // LogDao's delete logic runs inside this outer transaction. If it calls write methods of
      // this class, their own beginTransaction calls nest inside it, and nothing is committed
      // until this outer transaction ends successfully.
      LogDao_Impl.super.delete(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDateRaw(final String date) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction begins. It is released in finally even
    // on failure, so the next caller can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDateRaw.acquire();
    int _argIndex = 1;
    // Binding NULL here deletes nothing, for the reason given at the statement's SQL. Rows whose
    // date is NULL are not removed.
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDateRaw.release(_stmt);
    }
  }

  @Override
  public void deletePathPointsByLogId(final long logId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the one cached statement for this query. release in finally gives it back,
    // and the statement must not be used after that.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePathPointsByLogId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, logId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is ignored here. An unknown
      // logId is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePathPointsByLogId.release(_stmt);
    }
  }

  @Override
  public void deletePathPointsByRange(final long startTs, final long endTs) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePathPointsByRange.acquire();
    int _argIndex = 1;
    // startTs fills the first placeholder and endTs the second. Passing them in swapped order
    // empties the range rather than raising an error.
    _stmt.bindLong(_argIndex, startTs);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endTs);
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
  public List<LogEntity> findLogsByDate(final String date) {
    // Returns every log for one date string, newest timestamp first.
    final String _sql = "SELECT * FROM logTable WHERE date = ? ORDER BY timestamp DESC";
    // Takes a query object sized for one argument from Room's shared pool. The finally block
    // releases it back, after which it must not be read again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, so the method returns an empty list, never null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read to the end and closed before the method returns. The list it returns
    // holds plain objects that no longer depend on the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by column name, so the column order of SELECT * does not matter. A
      // missing column throws IllegalArgumentException before any row is read.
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
      while (_cursor.moveToNext()) {
        final LogEntity _item;
        _item = new LogEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        // A nullable REAL column is checked with isNull first. A getDouble read on it would
        // otherwise yield a primitive and never null.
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
        // experienceText and date are read with getString and no isNull check, since a String
        // field can hold the null the cursor returns for a NULL column.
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
      // No rows gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LogEntity>> findLogsByDateLive(final String date) {
    // Runs the same query as findLogsByDate, but wraps the result in LiveData that Room refreshes
    // whenever logTable changes.
    final String _sql = "SELECT * FROM logTable WHERE date = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Only logTable is watched, so a write that touches path_point alone does not trigger a
    // reload. The false argument means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"logTable"}, false, new Callable<List<LogEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<LogEntity> call() throws Exception {
        // call runs on Room's query executor, not on the thread that asked for the LiveData. It
        // may run many times over the LiveData's lifetime, each time with the same bound date.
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
          while (_cursor.moveToNext()) {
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
          // Each rerun builds a new list, so a list already delivered to observers is never
          // changed afterwards.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LogEntity getOldestLog() {
    // The earliest timestamp comes first. If two logs share that timestamp, the query does not fix
    // which of them is returned.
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
      // On an empty table moveToFirst is false and the method returns null. Callers must handle
      // that case.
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
  public LogEntity findLogById(final long logId) {
    // Matches _id exactly. An id that is not stored gives null, not an exception.
    final String _sql = "SELECT * FROM logTable WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logId);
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
  public LiveData<List<LogEntity>> findInBetween(final long beginMillis, final long endMillis) {
    // BETWEEN includes both ends. With beginMillis 1000 and endMillis 2000, logs stamped 1000 and
    // 2000 are returned and one stamped 2001 is not. A reversed range returns an empty list.
    final String _sql = "SELECT * FROM logTable WHERE timestamp BETWEEN ? AND ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beginMillis);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endMillis);
    // The bounds are bound once, when the LiveData is created. Watching a different range needs a
    // new call and a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"logTable"}, false, new Callable<List<LogEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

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
          while (_cursor.moveToNext()) {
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
    });
  }

  @Override
  public LogEntity findDayByDate(final String date) {
    // Folds all logs of one date into a single LogEntity. For three logs on that date with 1000,
    // 2500 and 500 steps, stepCount is 4000, id holds COUNT(*) = 3 and timestamp is the constant
    // 0.
    final String _sql = "SELECT sum(stepCount) as stepCount, sum(duration) as duration, sum(distance) as distance, date, COUNT(*) as _id, 0 as timestamp FROM logTable WHERE date = ? GROUP BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date matches no row here either, so the result is null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final LogEntity _result;
      // Filtering to one date and then grouping by date gives one row when any log matches and no
      // rows otherwise. A null result therefore means that date has no logs.
      if(_cursor.moveToFirst()) {
        // Only six fields are set. initLat, experienceText, targetDurationMillis and the other
        // fields this query does not select keep the values a new LogEntity starts with.
        _result = new LogEntity();
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        // id here is the number of logs on that date, not a row key. Passing this entity to update
        // or delete would target whatever log has that _id.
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
    // One aggregated LogEntity per date, with the same aliasing as findDayByDate. date is compared
    // as text, so the DESC order follows string order of the stored values.
    final String _sql = "SELECT sum(stepCount) as stepCount, sum(duration) as duration, sum(distance) as distance, date, COUNT(*) as _id, 0 as timestamp FROM logTable GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The factory captures one statement. Every data source it creates later, for example after an
    // invalidation, pages the same query.
    return new DataSource.Factory<Integer, LogEntity>() {
      @Override
      public LimitOffsetDataSource<LogEntity> create() {
        // LimitOffsetDataSource counts the rows and loads each page with LIMIT and OFFSET around
        // this query. It is invalidated when logTable changes, and the paging library then asks
        // create for a fresh source.
        return new LimitOffsetDataSource<LogEntity>(__db, _statement, false, "logTable") {
          @Override
          protected List<LogEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(cursor, "stepCount");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final List<LogEntity> _result = new ArrayList<LogEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LogEntity _item;
              _item = new LogEntity();
              _item.stepCount = cursor.getLong(_cursorIndexOfStepCount);
              _item.durationSec = cursor.getLong(_cursorIndexOfDurationSec);
              _item.distanceMetres = cursor.getDouble(_cursorIndexOfDistanceMetres);
              _item.date = cursor.getString(_cursorIndexOfDate);
              // As in the single-day query, id carries the log count for the date and timestamp is
              // always 0.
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
    // The same per-date sums as the paged factory, delivered as one complete list and reloaded on
    // each logTable change. The columns come in a different order, which is harmless because every
    // column is read by name.
    final String _sql = "SELECT COUNT(*) as _id, 0 as timestamp, date, SUM(stepCount) AS stepCount, SUM(distance) AS distance, SUM(duration) AS duration  FROM logTable GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"logTable"}, false, new Callable<List<LogEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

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
          // An empty logTable gives an empty list. Each non-empty date produces one element, and a
          // NULL date forms its own group.
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
    });
  }

  @Override
  public List<LogEntity> findDaysAfter(final long beginMillis) {
    // The timestamp filter runs before grouping. For example, logs stamped 900 and 1100 on the
    // same date with 300 and 700 steps give, for beginMillis 1000, one entity with stepCount 700
    // and id 1.
    final String _sql = "SELECT COUNT(*) as _id, 0 as timestamp, date, SUM(stepCount) AS stepCount, SUM(distance) AS distance, SUM(duration) AS duration  FROM logTable WHERE timestamp >= ? GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // beginMillis is inclusive, so a log stamped exactly at beginMillis counts toward its date.
    _statement.bindLong(_argIndex, beginMillis);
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
      while (_cursor.moveToNext()) {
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

  /**
   * Declared protected, so only LogDao and its subclasses can call it. It returns the per-date
   * sums limited to an inclusive timestamp window.
   */
  @Override
  protected List<LogEntity> findDaysInBetween(final long beginMillis, final long endMillis) {
    // As in findDaysAfter, a date whose logs fall partly outside the window is summed only over
    // the logs inside it.
    final String _sql = "SELECT COUNT(*) as _id, 0 as timestamp, date, SUM(stepCount) AS stepCount, SUM(distance) AS distance, SUM(duration) AS duration  FROM logTable WHERE timestamp BETWEEN ? AND ?  GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
      while (_cursor.moveToNext()) {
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
    // Groups by the first seven characters of date, so all logs whose date strings share that
    // prefix fall into one AggrLog. logCount counts logs, and activeDays counts distinct full date
    // strings within the group. timestamp and date are bare columns that SQLite fills from one row
    // of the group, and the ordering uses that timestamp.
    final String _sql = "SELECT COUNT(*) AS logCount, SUM(stepCount) as stepCount, sum(distance) as distanceMetres,sum(duration) as durationSec, timestamp, date, COUNT(DISTINCT date) as activeDays from logTable group by substr(date,1,7) order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AggrLog>() {
      @Override
      public LimitOffsetDataSource<AggrLog> create() {
        return new LimitOffsetDataSource<AggrLog>(__db, _statement, false, "logTable") {
          @Override
          protected List<AggrLog> convertRows(Cursor cursor) {
            // AggrLog columns use the aliases logCount, distanceMetres and durationSec, which
            // differ from the logTable column names the LogEntity queries read.
            final int _cursorIndexOfLogCount = CursorUtil.getColumnIndexOrThrow(cursor, "logCount");
            final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(cursor, "stepCount");
            final int _cursorIndexOfDistanceMetres = CursorUtil.getColumnIndexOrThrow(cursor, "distanceMetres");
            final int _cursorIndexOfDurationSec = CursorUtil.getColumnIndexOrThrow(cursor, "durationSec");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfActiveDays = CursorUtil.getColumnIndexOrThrow(cursor, "activeDays");
            final List<AggrLog> _result = new ArrayList<AggrLog>(cursor.getCount());
            while (cursor.moveToNext()) {
              final AggrLog _item;
              _item = new AggrLog();
              _item.logCount = cursor.getLong(_cursorIndexOfLogCount);
              _item.stepCount = cursor.getLong(_cursorIndexOfStepCount);
              _item.distanceMetres = cursor.getDouble(_cursorIndexOfDistanceMetres);
              _item.durationSec = cursor.getLong(_cursorIndexOfDurationSec);
              _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
              _item.date = cursor.getString(_cursorIndexOfDate);
              // activeDays is read as an int, while the other counts and sums are read as longs.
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
  public LiveData<List<LogEntity>> findDaysLiveAfter(final long beginMillis) {
    // The live form of findDaysAfter. The same pre-grouping filter applies, and beginMillis stays
    // fixed for the life of the LiveData.
    final String _sql = "SELECT COUNT(*) as _id, 0 as timestamp, date, SUM(stepCount) AS stepCount,  SUM(distance) AS distance, SUM(duration) AS duration  FROM logTable WHERE timestamp >= ? GROUP BY date ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beginMillis);
    // Each change to logTable reruns the grouped query from scratch. Frequent writes therefore
    // trigger repeated full aggregation over every log at or after beginMillis.
    return __db.getInvalidationTracker().createLiveData(new String[]{"logTable"}, false, new Callable<List<LogEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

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
          while (_cursor.moveToNext()) {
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
    });
  }

  @Override
  public AggrLog getTotalAggregatedLog() {
    // With no GROUP BY, SQLite returns exactly one row even when logTable is empty. On an empty
    // table logCount and activeDays are 0 and the sums are NULL. timestamp and date come from some
    // row of the table that the query does not choose.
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
      // Because of that single-row guarantee, this query never takes the null branch. An empty
      // table yields an AggrLog with zero counts rather than null.
      if(_cursor.moveToFirst()) {
        _result = new AggrLog();
        _result.logCount = _cursor.getLong(_cursorIndexOfLogCount);
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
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
  protected AggrLog getAggregatedLog(final long firstLogTimestamp, final long lastLogTimestamp) {
    // Aggregates only logs with timestamps inside the inclusive window. If no log falls inside it,
    // the single row still comes back, with logCount 0 and NULL sums.
    final String _sql = "SELECT COUNT(*) AS logCount, SUM(stepCount) as stepCount, sum(distance) as distanceMetres,sum(duration) as durationSec, timestamp, date, COUNT(DISTINCT date) as activeDays FROM logTable WHERE timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // firstLogTimestamp bounds the start of the window and lastLogTimestamp its end. Logs stamped
    // exactly at either bound are included.
    _statement.bindLong(_argIndex, firstLogTimestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastLogTimestamp);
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
      if(_cursor.moveToFirst()) {
        _result = new AggrLog();
        _result.logCount = _cursor.getLong(_cursorIndexOfLogCount);
        _result.stepCount = _cursor.getLong(_cursorIndexOfStepCount);
        _result.distanceMetres = _cursor.getDouble(_cursorIndexOfDistanceMetres);
        _result.durationSec = _cursor.getLong(_cursorIndexOfDurationSec);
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
    // Runs the same query as getOldestLog and maps the row the same way, returning null when the
    // table is empty.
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
    // The latest timestamp comes first. When several logs share it, which one is returned is not
    // fixed.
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
      // Returns null on an empty table. Otherwise every column of the newest log is copied,
      // including the nullable coordinates.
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
    // SUM over the whole table. SQLite returns one row even when the table is empty, with NULL as
    // its value.
    final String _sql = "SELECT SUM(stepCount) FROM logTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The 0L fallback in the else branch applies only if the cursor has no row at all. An empty
      // table still gives one row, holding that NULL sum.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getAllCount() {
    // count(*) always yields one row, with 0 for an empty table, so the result is the number of
    // stored logs.
    final String _sql = "SELECT count(*) FROM logTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
