/*
 * Implements AchievementDao and BaseDao against a RoomDatabase using prepared SQLite statements.
 * The constructor builds one adapter per kind of write. Each adapter binds an Achievement's fields
 * to positional parameters and turns the three list fields into JSON text through a shared
 * ListTypeConverters. Every write runs in a transaction that is marked successful only after the
 * statement finishes, so an exception rolls back the whole batch. Each read maps at most the first
 * matching row into a new Achievement, and closes its cursor and query in every case.
 */
package com.galbezo.app.walkfit.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementDao_Impl extends AchievementDao {
  // Every statement and transaction here goes through this database; the constructor binds the
  // adapters to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Achievement> __insertionAdapterOfAchievement;

  private final EntityDeletionOrUpdateAdapter<Achievement> __deletionAdapterOfAchievement;

  private final EntityDeletionOrUpdateAdapter<Achievement> __updateAdapterOfAchievement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All three adapters and all three reads share this one converter, so the list columns are
  // written and read in the same JSON form.
  private final ListTypeConverters __listTypeConverters = new ListTypeConverters();

  public AchievementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAchievement = new EntityInsertionAdapter<Achievement>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. Any other id
        // is inserted as given, and OR ABORT makes a duplicate id throw instead of replacing the
        // row. Parameter order is id, type, values, isAchievedValues, achievedOnValues.
        return "INSERT OR ABORT INTO `Achievement` (`id`,`type`,`values`,`isAchievedValues`,`achievedOnValues`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
        // bindString does not take null, so a null type is bound as SQL NULL instead; the
        // converted list strings below get the same check.
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        final String _tmp;
        _tmp = __listTypeConverters.jsonStringFromLongList(value.values);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __listTypeConverters.jsonStringFromBooleanList(value.isAchievedValues);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __listTypeConverters.jsonStringFromLongList(value.achievedOnValues);
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed object do not affect
        // which row is deleted.
        return "DELETE FROM `Achievement` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 5 set every column and parameter 6 selects the row. Both ids come from
        // value.id, so a row keeps its id, and an object whose id matches no row changes nothing.
        return "UPDATE OR ABORT `Achievement` SET `id` = ?,`type` = ?,`values` = ?,`isAchievedValues` = ?,`achievedOnValues` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        final String _tmp;
        _tmp = __listTypeConverters.jsonStringFromLongList(value.values);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __listTypeConverters.jsonStringFromBooleanList(value.isAchievedValues);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __listTypeConverters.jsonStringFromLongList(value.achievedOnValues);
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // Same id again, this time for the WHERE clause.
        stmt.bindLong(6, value.id);
      }
    };
    // Compiled once and handed out through acquire and release, so deleteAll reuses one statement
    // across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Achievement";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Achievement... obj) {
    // Throws if called while a suspending transaction is open, before anything is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn. If the second of three conflicts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the first as well.
      __insertionAdapterOfAchievement.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Achievement... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element; an element whose id matches no row is simply skipped.
      __deletionAdapterOfAchievement.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Achievement... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-element pattern as delete; a conflict on any element rolls back the whole batch.
      __updateAdapterOfAchievement.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and returned in the finally block after it ends, so the shared
    // statement is given back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
    // Zero bind arguments, since the type is a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups throw at once if the result lacks a column, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfIsAchievedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "isAchievedValues");
      final int _cursorIndexOfAchievedOnValues = CursorUtil.getColumnIndexOrThrow(_cursor, "achievedOnValues");
      final Achievement _result;
      // Only the first row is read: an empty result returns null, and further rows with the same
      // type are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Achievement();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfValues);
        // Stored JSON is parsed back into a list; a SQL NULL column gives a null string and
        // therefore a null list.
        _result.values = __listTypeConverters.longListFromString(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIsAchievedValues);
        _result.isAchievedValues = __listTypeConverters.booleanListFromString(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAchievedOnValues);
        _result.achievedOnValues = __listTypeConverters.longListFromString(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on return and on exceptions alike, closing the cursor and returning the query object
      // to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Achievement getDistanceAchievements() {
    // Same row mapping as getStepAchievements, selecting type 'distance'.
    final String _sql = "SELECT * FROM Achievement WHERE type = 'distance'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfIsAchievedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "isAchievedValues");
      final int _cursorIndexOfAchievedOnValues = CursorUtil.getColumnIndexOrThrow(_cursor, "achievedOnValues");
      final Achievement _result;
      if(_cursor.moveToFirst()) {
        _result = new Achievement();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfValues);
        _result.values = __listTypeConverters.longListFromString(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIsAchievedValues);
        _result.isAchievedValues = __listTypeConverters.booleanListFromString(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAchievedOnValues);
        _result.achievedOnValues = __listTypeConverters.longListFromString(_tmp_2);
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
  public Achievement getCalorieAchievements() {
    // Same row mapping as getStepAchievements, selecting type 'calorie'.
    final String _sql = "SELECT * FROM Achievement WHERE type = 'calorie'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfIsAchievedValues = CursorUtil.getColumnIndexOrThrow(_cursor, "isAchievedValues");
      final int _cursorIndexOfAchievedOnValues = CursorUtil.getColumnIndexOrThrow(_cursor, "achievedOnValues");
      final Achievement _result;
      if(_cursor.moveToFirst()) {
        _result = new Achievement();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfValues);
        _result.values = __listTypeConverters.longListFromString(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIsAchievedValues);
        _result.isAchievedValues = __listTypeConverters.booleanListFromString(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAchievedOnValues);
        _result.achievedOnValues = __listTypeConverters.longListFromString(_tmp_2);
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
