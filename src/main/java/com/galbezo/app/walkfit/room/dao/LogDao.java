/*
 * Stores and queries daily step logs (LogEntity) and their path points through Room. Compound
 * writes touch both tables: insert stores a log and then each of its path points under the new log
 * id, while delete and deleteDayByDate remove the log rows and their points. Helper methods turn a
 * Date, a year and week, a year and month, or a Calendar into millisecond ranges through DateTime
 * before calling the range queries. Aggregate queries sum steps, calories and distance over
 * ranges, months or all logs.
 */
package com.galbezo.app.walkfit.room.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galbezo.app.walkfit.room.vo.AggrLog;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.room.vo.PathPoint;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Dao
public abstract class LogDao {

    /**
     * With REPLACE, a row whose key already exists is replaced rather than rejected; the returned
     * long is the row id of the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE )
    public abstract long insertRaw(LogEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertPathPoint(PathPoint entity);

    @Update
    public abstract void update(LogEntity entity);

    @Delete
    public abstract void deleteRaw(LogEntity entity);

    /**
     * Matches the exact date string and removes LogEntity rows only; deleteDayByDate also clears
     * that day's path points.
     */
    @Query("DELETE FROM LogEntity WHERE date = :date")
    public abstract void deleteByDateRaw(String date);

    @Query("DELETE FROM PathPoint WHERE date BETWEEN :fromTime AND :toTime")
    public abstract void deletePathPointsByRange(long fromTime, long toTime);

    @Query("DELETE FROM PathPoint WHERE logId = :logId")
    abstract public void deletePathPointsByLogId(long logId);

    @Query("SELECT count(*) AS count FROM LogEntity")
    public abstract long getAllCount();

    @Query("SELECT * FROM LogEntity WHERE id = :id LIMIT 1")
    public abstract LogEntity findLogById(long id);

    @Query("SELECT * FROM LogEntity WHERE date = :date LIMIT 1")
    public abstract LogEntity findDayByDate(String date);

    /**
     * Formats epoch millis into the database date string so the String overload can match it; a
     * null date throws when longValue is called.
     */
    public LogEntity findDayByDate(Long date){
        return findDayByDate(DateTime.getDatabaseDateFormatter().format(new Date(date.longValue())));
    }

    /**
     * Because of LIMIT 1, the emitted list holds at most one log and is empty when that date has
     * none.
     */
    @Query("SELECT * FROM LogEntity WHERE date = :date LIMIT 1")
    public abstract LiveData<List<LogEntity>> findLogsByDateLive(String date);

    /**
     * LIKE lets a caller pass a pattern with % wildcards; without wildcards it behaves as an
     * equality match, ignoring ASCII case.
     */
    @Query("SELECT * FROM LogEntity WHERE date LIKE :date")
    public abstract List<LogEntity> findLogsByDate(String date);

    @Query("SELECT * FROM LogEntity WHERE date BETWEEN :fromTime AND :toTime")
    protected abstract List<LogEntity> findDaysInBetween(long fromTime, long toTime);

    /**
     * Only YEAR and WEEK_OF_YEAR are set, and every other field keeps the current time; DateTime
     * then derives that week's inclusive bounds.
     */
    public List<LogEntity> findDaysByYearWeek(int year, int weekOfYear){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        return findDaysInBetween(DateTime.getWeekStartMillis(calendar), DateTime.getWeekEndMillis(calendar));
    }

    /**
     * calConstMonth is a Calendar month constant, which is zero-based, so Calendar.JANUARY is 0.
     */
    public List<LogEntity> findDaysByYearMonth(int year, int calConstMonth){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, calConstMonth);
        return findDaysInBetween(DateTime.getMonthStartMillis(calendar), DateTime.getMonthEndMillis(calendar));
    }

    @Query("SELECT * FROM LogEntity WHERE date BETWEEN :fromTime AND :toTime")
    public abstract LiveData<List<LogEntity>> findInBetween(long fromTime, long toTime);

    @Query("SELECT * FROM LogEntity ORDER BY date DESC")
    public abstract LiveData<List<LogEntity>> getAllDaysLive();

    /**
     * Paging source of every log, oldest date first.
     */
    @Query("SELECT * FROM LogEntity ORDER BY date ASC")
    public abstract DataSource.Factory<Integer, LogEntity> getDataFactoryDayByDate();

    @Query("SELECT * FROM LogEntity WHERE date > :lastDay")
    public abstract List<LogEntity> findDaysAfter(long lastDay);

    @Query("SELECT * FROM LogEntity WHERE date > :lastDay")
    public abstract LiveData<List<LogEntity>> findDaysLiveAfter(long lastDay);

    @Query("SELECT SUM(steps) FROM LogEntity")
    public abstract long totalSteps();

    /**
     * Returns one paged AggrLog per distinct logMonth value, with summed steps, calories and
     * distance and the largest year and date found in that group.
     */
    @Query("SELECT MAX(logMonth) as logMonth, MAX(logYear) as logYear, MAX(date) as date, SUM(steps) as steps, " +
            "SUM(calorie) as calorie, SUM(distance) as distance FROM LogEntity GROUP BY logMonth")
    public abstract DataSource.Factory<Integer,AggrLog> getAllMonths();

    /**
     * getFirstLog and getLastLog order by id, while getOldestLog orders by date, so the two can
     * return different rows.
     */
    @Query("SELECT * FROM LogEntity ORDER BY id ASC LIMIT 1")
    public abstract LogEntity getFirstLog();

    @Query("SELECT * FROM LogEntity ORDER BY id DESC LIMIT 1")
    public abstract LogEntity getLastLog();

    /**
     * MIN(date) is aliased as id, so the AggrLog id carries the earliest date in the range. With
     * no matching rows, SQL still returns one row whose sums are NULL.
     */
    @Query("SELECT SUM(step) as step, SUM(calorie) as calorie," +
            " SUM(distance) as distance, MIN(date) as id FROM LogEntity WHERE date BETWEEN :from AND :to")
    protected abstract AggrLog getAggregatedLog(long from, long to);

    @Query("SELECT SUM(step) as step, SUM(calorie) as calorie," +
            " SUM(distance) as distance, MIN(date) as id FROM LogEntity")
    public abstract AggrLog getTotalAggregatedLog();

    /**
     * The week that contains the calendar's date sets the inclusive BETWEEN bounds.
     */
    public AggrLog getAggregatedWeekLog(Calendar calendar){
        return getAggregatedLog(DateTime.getWeekStartMillis(calendar), DateTime.getWeekEndMillis(calendar));
    }

    /**
     * Same as the weekly version, but over the month that contains the calendar's date.
     */
    public AggrLog getAggregatedMonthLog(Calendar calendar){
        return getAggregatedLog(DateTime.getMonthStartMillis(calendar), DateTime.getMonthEndMillis(calendar));
    }

    @Query("SELECT * FROM LogEntity ORDER BY date ASC LIMIT 1")
    public abstract LogEntity getOldestLog();

    /**
     * The log is inserted first so that its new row id exists. If insertRaw returns 42, every
     * point's logId is overwritten with 42 before that point is stored. A null pathPoints list
     * stores only the log.
     */
    public long insert(LogEntity entity){
        long id = insertRaw(entity);
        if(entity.pathPoints != null){
            for(PathPoint pathPoint : entity.pathPoints){
                pathPoint.logId = id;
                insertPathPoint(pathPoint);
            }
        }
        return id;
    }

    /**
     * The date string is parsed to millis to find that day's start and end for the path-point
     * delete, and the logs are then removed by the exact string. If parsing throws, millis stays 0
     * and the range is taken from that instant's day.
     */
    public void deleteDayByDate(String date){
        long millis = 0;
        try {
            millis = DateTime.getDatabaseDateFormatter().parse(date).getTime();
        }catch (Exception exp){}
        deletePathPointsByRange(DateTime.dayGetStartingMillis(millis), DateTime.dayGetEndingMillis(millis));
        deleteByDateRaw(date);
    }

    /**
     * Removes the log row, then every path point whose logId equals the entity's id.
     */
    public void delete(final LogEntity entity){
        deleteRaw(entity);
        deletePathPointsByLogId(entity.id);
    }

}
