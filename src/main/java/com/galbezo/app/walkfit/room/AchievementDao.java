/*
 * Room DAO for Achievement rows: adds a delete-all and one single-row lookup per type string to
 * the batch insert, update and delete from BaseDao.
 */
package com.galbezo.app.walkfit.room;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public abstract class AchievementDao extends BaseDao<Achievement> {

    @Query("DELETE FROM Achievement")
    public abstract void deleteAll();

    @Query("SELECT * FROM Achievement WHERE type = 'step'")
    public abstract Achievement getStepAchievements();

    @Query("SELECT * FROM Achievement WHERE type = 'distance'")
    public abstract Achievement getDistanceAchievements();

    @Query("SELECT * FROM Achievement WHERE type = 'calorie'")
    public abstract Achievement getCalorieAchievements();
}
