/*
 * Read-only Room queries for recorded path points, returned either as LiveData that emits again
 * when the table changes or as a plain list. findLivePathPointsOn turns one instant into that
 * day's start and end millis and returns the points inside that window, ordered by timestamp.
 */
package com.galbezo.app.walkfit.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.galbezo.app.walkfit.room.vo.PathPoint;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.List;

@Dao
public abstract class PathPointDao {

    @Query("SELECT * FROM PathPoint")
    public abstract LiveData<List<PathPoint>> getAllPaths();

    @Query("SELECT * FROM PathPoint WHERE logId = :logId")
    public abstract LiveData<List<PathPoint>> getLivePathPointsOf(long logId);

    /**
     * BETWEEN includes both ends, so points stamped exactly at start or end are returned.
     */
    @Query("SELECT * FROM PathPoint WHERE timestamp BETWEEN :start AND :end ORDER BY timestamp ASC")
    public abstract LiveData<List<PathPoint>> findPathsFromTo(long start, long end);

    public LiveData<List<PathPoint>> findLivePathPointsOn(long date){
        return findPathsFromTo(DateTime.dayGetStartingMillis(date), DateTime.dayGetEndingMillis(date));
    }

    @Query("SELECT * FROM PathPoint")
    public abstract  List<PathPoint> getAllPathPoints();

}
