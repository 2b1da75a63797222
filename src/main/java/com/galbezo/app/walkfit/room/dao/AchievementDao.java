/*
 * Room queries for the Achievement table: each getter fetches the row of one fixed type, deleteAll
 * empties the table, and insert, delete and update come from BaseDao.
 */
package com.galbezo.app.walkfit.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.galbezo.app.walkfit.room.vo.Achievement;

@Dao
public abstract class AchievementDao extends BaseDao<Achievement> {

    @Query("SELECT * FROM Achievement WHERE type = 'step'")
    public abstract Achievement getStepAchievements();

    @Query("SELECT * FROM Achievement WHERE type = 'distance'")
    public abstract Achievement getDistanceAchievements();

    @Query("SELECT * FROM Achievement WHERE type = 'calorie'")
    public abstract Achievement getCalorieAchievements();

    @Query("DELETE FROM Achievement")
    public abstract void deleteAll();

}
