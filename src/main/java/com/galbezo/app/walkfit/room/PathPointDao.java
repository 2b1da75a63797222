/*
 * Room DAO for PathPoint rows; every query orders by timestamp ascending. The LiveData variants
 * are re-emitted by Room when the table changes, while getAllPathPoints is a one-shot blocking
 * read.
 */
package com.galbezo.app.walkfit.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.galbezo.app.walkfit.util.DateTime;

import java.util.List;

@Dao
public abstract class PathPointDao {

    @Query("SELECT * FROM PathPoint ORDER BY timestamp ASC")
    public abstract LiveData<List<PathPoint>> getAllPaths();

    @Query("SELECT * FROM PathPoint ORDER BY timestamp ASC")
    public abstract List<PathPoint> getAllPathPoints();

    @Query("SELECT * FROM PathPoint WHERE logId = :logId ORDER BY timestamp ASC")
    public abstract LiveData<List<PathPoint>> getLivePathPointsOf(long logId);

    @Query("SELECT * FROM PathPoint WHERE timestamp BETWEEN :from AND :to ORDER BY timestamp ASC")
    public abstract LiveData<List<PathPoint>> findPathsFromTo(long from, long to);

    /**
     * Turns one instant into that day's start and end with DateTime, then reuses findPathsFromTo;
     * BETWEEN includes both ends of the day.
     */
    public LiveData<List<PathPoint>> findLivePathPointsOn(long millis){
        long from = DateTime.dayGetStartingMillis(millis);
        long to = DateTime.dayGetEndingMillis(millis);
        return findPathsFromTo(from, to);
    }
}
