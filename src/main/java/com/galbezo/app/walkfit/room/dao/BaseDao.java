/*
 * Shared insert, delete and update methods for entity DAOs; each takes any number of items, and a
 * conflicting insert aborts.
 */
package com.galbezo.app.walkfit.room.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

public abstract class BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract public void insert(T... obj);

    @Delete
    abstract public void delete(T... obj);

    @Update
    abstract public void update(T... obj);
}
