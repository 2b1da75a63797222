/*
 * Generic Room base declaring batch insert, delete and update for any entity type; a conflict in
 * insert or update aborts with an error instead of replacing rows.
 */
package com.galbezo.app.walkfit.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

@Dao
public abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract void insert(T... obj);

    @Delete
    public abstract void delete(T... obj);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void update(T... obj);
}
