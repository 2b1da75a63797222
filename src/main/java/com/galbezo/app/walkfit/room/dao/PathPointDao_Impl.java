/*
 * Reads PathPoint rows from the path_point table through Room. Three methods return LiveData made
 * by the database's invalidation tracker: each acquires and binds its RoomSQLiteQuery once, and
 * the Callable handed to createLiveData re-runs that same statement on every evaluation, releasing
 * it only from finalize. getAllPathPoints instead runs the query at once on the caller's thread
 * and releases the statement in its finally block. All four copy rows into new PathPoint objects
 * with the same column-by-column conversion.
 */
package com.galbezo.app.walkfit.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galbezo.app.walkfit.room.vo.PathPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over path_point. Columns map by name: log_id fills logId, and every column is nullable,
 * so each is checked with isNull first. LiveData results re-query whenever path_point changes.
 */
@SuppressWarnings("unchecked")
public final class PathPointDao_Impl extends PathPointDao {
  /**
   * The database every query runs against; it also supplies the invalidation tracker that the
   * LiveData methods register with.
   */
  private final RoomDatabase __db;

  public PathPointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<PathPoint>> getAllPaths() {
    final String _sql = "SELECT * FROM path_point";
    // No bind arguments. The statement stays acquired for the life of the LiveData because each
    // re-run of call reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what the tracker watches, so a query reading other tables would need them
    // listed here to refresh on their writes; false means call is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"path_point"}, false, new Callable<List<PathPoint>>() {
      @Override
      protected void finalize() {
        // Returns the statement to Room's pool only when this Callable is collected; releasing it
        // inside call would let the pool hand it to another query before the next re-run.
        _statement.release();
      }

      @Override
      public List<PathPoint> call() throws Exception {
        // No cancellation signal is passed, so a started read runs until every row is copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per run rather than per row; a missing column, such
          // as after a rename in the schema, throws instead of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<PathPoint> _result = new ArrayList<PathPoint>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathPoint _item;
            _item = new PathPoint();
            // Cursor.getLong on a NULL value has implementation-defined results, so testing isNull
            // first keeps a missing id as null instead of a number like 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _item.timestamp = null;
            } else {
              _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _item.latitude = null;
            } else {
              // The two coordinates are checked separately, so a point may carry one coordinate as
              // a double and the other as null.
              _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _item.longitude = null;
            } else {
              _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfLogId)) {
              _item.logId = null;
            } else {
              _item.logId = _cursor.getLong(_cursorIndexOfLogId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a throwing column lookup still frees the cursor; the statement is
          // left open for the next run.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<PathPoint>> getLivePathPointsOf(final long logId) {
    final String _sql = "SELECT * FROM path_point WHERE log_id = ?";
    // One placeholder, bound once below with the logId given to this call; later re-runs keep that
    // value, so watching another log needs a new call and a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logId);
    // Same tracker setup as getAllPaths: a write to any path_point row, even one for another log,
    // triggers a re-run of this filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"path_point"}, false, new Callable<List<PathPoint>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<PathPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
          final List<PathPoint> _result = new ArrayList<PathPoint>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathPoint _item;
            _item = new PathPoint();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _item.timestamp = null;
            } else {
              _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _item.latitude = null;
            } else {
              _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _item.longitude = null;
            } else {
              _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfLogId)) {
              _item.logId = null;
            } else {
              _item.logId = _cursor.getLong(_cursorIndexOfLogId);
            }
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
  public LiveData<List<PathPoint>> findPathsFromTo(final long start, final long end) {
    // Both bounds are inclusive. Points with a NULL timestamp never match.
    final String _sql = "SELECT * FROM path_point WHERE timestamp BETWEEN ? AND ? ORDER BY timestamp ASC";
    // Two placeholders: index 1 takes start, index 2 takes end. If start is greater than end, for
    // example 2000 and 1000, BETWEEN matches no row and the list is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"path_point"}, false, new Callable<List<PathPoint>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<PathPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
          final List<PathPoint> _result = new ArrayList<PathPoint>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathPoint _item;
            _item = new PathPoint();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _item.timestamp = null;
            } else {
              _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _item.latitude = null;
            } else {
              _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _item.longitude = null;
            } else {
              _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfLogId)) {
              _item.logId = null;
            } else {
              _item.logId = _cursor.getLong(_cursorIndexOfLogId);
            }
            _result.add(_item);
          }
          // Only this method orders its rows; the other queries have no ORDER BY, so their row
          // order is whatever SQLite returns.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<PathPoint> getAllPathPoints() {
    final String _sql = "SELECT * FROM path_point";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check against making this blocking read from inside a suspending transaction; the query
    // below then blocks the calling thread until all rows are read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
      final List<PathPoint> _result = new ArrayList<PathPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PathPoint _item;
        _item = new PathPoint();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _item.timestamp = null;
        } else {
          _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfLogId)) {
          _item.logId = null;
        } else {
          _item.logId = _cursor.getLong(_cursorIndexOfLogId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // This statement serves a single read, so it is returned to the pool right after the cursor
      // closes; the LiveData methods cannot do this because they re-run.
      _cursor.close();
      _statement.release();
    }
  }
}
