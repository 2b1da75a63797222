/*
 * Implements AchievementDao on a RoomDatabase. Writes bind an Achievement's fields to prepared SQL
 * and turn its three list fields into strings through one shared Converters instance. Reads
 * rebuild an Achievement from the first cursor row using the reverse Converters methods. Each
 * write runs in its own transaction, which commits only if every statement in it finishes without
 * throwing. The list fields map to differently named columns: milestones to values, isAchieved to
 * isAchievedValues, and achievedOn to achievedOnValues.
 */
package com.galbezo.app.walkfit.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbezo.app.walkfit.room.Converters;
import com.galbezo.app.walkfit.room.vo.Achievement;

@SuppressWarnings("unchecked")
public final class AchievementDao_Impl extends AchievementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAchievement;

  /**
   * One Converters instance serves every adapter and getter, for both the list-to-string and the
   * string-to-list direction.
   */
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAchievement;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAchievement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AchievementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAchievement = new EntityInsertionAdapter<Achievement>(__db) {
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0, so a new Achievement whose id is 0 is not
        // stored under key 0; any other id, such as 7, is written as given. OR ABORT makes a
        // conflicting row throw, and the insert transaction then rolls back.
        return "INSERT OR ABORT INTO `Achievement` (`id`,`type`,`values`,`isAchievedValues`,`achievedOnValues`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Bind positions must follow the column order in createQuery: 1 id, 2 type, 3 values, 4
      // isAchievedValues, 5 achievedOnValues.
      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so a null type, or a null result from a converter, is
        // bound explicitly as SQL NULL.
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        final String _tmp;
        _tmp = __converters.jsonStringFromLongList(value.milestones);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.jsonStringFromBooleanList(value.isAchieved);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.jsonStringFromLongList(value.achievedOn);
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
      public String createQuery() {
        // Rows are matched only by id and every other field is ignored, so an item whose id has no
        // row deletes nothing.
        return "DELETE FROM `Achievement` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
      public String createQuery() {
        // The id is bound twice, once in SET and once in WHERE, so the key keeps its value while
        // the other columns are overwritten.
        return "UPDATE OR ABORT `Achievement` SET `id` = ?,`type` = ?,`values` = ?,`isAchievedValues` = ?,`achievedOnValues` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        final String _tmp;
        _tmp = __converters.jsonStringFromLongList(value.milestones);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.jsonStringFromBooleanList(value.isAchieved);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.jsonStringFromLongList(value.achievedOn);
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // Parameter 6 is the WHERE id, and an item whose id matches no row changes nothing.
        stmt.bindLong(6, value.id);
      }
    };
    // A SharedSQLiteStatement reuses one compiled DELETE across calls, and deleteAll borrows it
    // with acquire and returns it with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        String _query = "DELETE FROM Achievement";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Achievement... items) {
    // Room's guard against running this blocking write while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction. If three items are passed and the second one aborts, the
      // exception skips setTransactionSuccessful, and endTransaction rolls back the first item as
      // well.
      __insertionAdapterOfAchievement.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Achievement... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each item inside the same transaction.
      __deletionAdapterOfAchievement.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Achievement... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once for each item, and any failure rolls back the whole batch.
      __updateAdapterOfAchievement.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it goes back to the pool even if execution throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Achievement getStepAchievements() {
    final String _sql = "SELECT * FROM Achievement WHERE type = 'step'";
    // The type is written into the SQL itself, so the query has 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is used as returned, with no copy into memory and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, and a missing column throws instead of reading the
      // wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The values column fills the milestones field.
      final int _cursorIndexOfMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfIsAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "isAchievedValues");
      final int _cursorIndexOfAchievedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "achievedOnValues");
      final Achievement _result;
      // Only the first row is read. If no row has this type, the method returns null, so callers
      // must handle null.
      if(_cursor.moveToFirst()) {
        _result = new Achievement();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMilestones);
        _result.milestones = __converters.longListFromString(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIsAchieved);
        _result.isAchieved = __converters.booleanListFromString(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAchievedOn);
        _result.achievedOn = __converters.longListFromString(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the query object even when a converter
      // throws during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping and null-on-empty rule as getStepAchievements, but for rows whose type is
   * 'distance'.
   */
  @Override
  public Achievement getDistanceAchievements() {
    final String _sql = "SELECT * FROM Achievement WHERE type = 'distance'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfIsAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "isAchievedValues");
      final int _cursorIndexOfAchievedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "achievedOnValues");
      final Achievement _result;
      if(_cursor.moveToFirst()) {
        _result = new Achievement();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMilestones);
        _result.milestones = __converters.longListFromString(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIsAchieved);
        _result.isAchieved = __converters.booleanListFromString(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAchievedOn);
        _result.achievedOn = __converters.longListFromString(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping and null-on-empty rule as getStepAchievements, but for rows whose type is
   * 'calorie'.
   */
  @Override
  public Achievement getCalorieAchievements() {
    final String _sql = "SELECT * FROM Achievement WHERE type = 'calorie'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMilestones = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfIsAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "isAchievedValues");
      final int _cursorIndexOfAchievedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "achievedOnValues");
      final Achievement _result;
      if(_cursor.moveToFirst()) {
        _result = new Achievement();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMilestones);
        _result.milestones = __converters.longListFromString(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIsAchieved);
        _result.isAchieved = __converters.booleanListFromString(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAchievedOn);
        _result.achievedOn = __converters.longListFromString(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
