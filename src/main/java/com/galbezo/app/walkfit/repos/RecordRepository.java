/*
 * Gives the rest of the app one entry point to the log table. It opens the shared AppDatabase,
 * keeps its log DAO and a PathPointRepository built from the same database, and passes most calls
 * straight to the DAO. A few methods add defaults and return a blank LogEntity instead of nothing.
 * resetDatabase wipes every table and then restores the achievement rows.
 */
package com.galbezo.app.walkfit.repos;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.galbezo.app.walkfit.room.AppDatabase;
import com.galbezo.app.walkfit.room.PopulateAchievements;
import com.galbezo.app.walkfit.room.dao.LogDao;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecordRepository {
    /**
     * Holds the last repository built by any path, injection included, because the private
     * constructor sets it; getInstance hands it back.
     */
    private static RecordRepository instance;
    public AppDatabase appDatabase;
    private LogDao logDao;
    private PathPointRepository pathPointRepository;

    @Inject
    public RecordRepository(Context context) {
        this(AppDatabase.getInstance(context));
    }

    private RecordRepository(AppDatabase appDatabase) {
        instance = this;
        this.appDatabase = appDatabase;
        this.logDao = appDatabase.logDao();
        this.pathPointRepository = new PathPointRepository(appDatabase.pathPointDao());
    }

    public static RecordRepository getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        // Construction stores the new object in instance, so later calls reuse it.
        return new RecordRepository(context);
    }

    public PathPointRepository getPathPointRepository() {
        return pathPointRepository;
    }

    public LogDao getLogDao() {
        return this.logDao;
    }

    public long getTotalCount() {
        return logDao.getAllCount();
    }

    public LogEntity getLastLog() {
        // A missing last log becomes a new empty LogEntity, so callers never receive null here.
        return Optional.ofNullable(logDao.getLastLog()).orElseGet(LogEntity::new);
    }

    public LogEntity getToday() {
        // Zero days back uses DateTime.getMillisPriorToDays(0) as the cutoff. The first row the
        // DAO returns after it is taken, or a blank LogEntity when the list is empty.
        List<LogEntity> logEntities = findLastDays(0);

        if (logEntities.size() > 0) {
            return logEntities.get(0);
        }

        return new LogEntity();
    }

    public List<LogEntity> findLogsByDate(String date) {
        return logDao.findLogsByDate(date);
    }

    public LiveData<List<LogEntity>> findLogsByDateLive(String date) {
        return logDao.findLogsByDateLive(date);
    }


    public LiveData<List<LogEntity>> getAllDaysLive() { return logDao.getAllDaysLive(); }

    public List<LogEntity> findLastDays(int days) {
        long millisDaysAgo = DateTime.getMillisPriorToDays(days);
        return logDao.findDaysAfter(millisDaysAgo);
    }

    public LiveData<List<LogEntity>> findLastDaysLive(int days) {
        long millisDaysAgo = DateTime.getMillisPriorToDays(days);
        return logDao.findDaysLiveAfter(millisDaysAgo);
    }

    public LogEntity findDayByDate(long millis) {
        return logDao.findDayByDate(millis);
    }

    public void deleteLog(LogEntity logEntity) {
        logDao.delete(logEntity);
    }

    public void deleteDayByDate(String date) {
        logDao.deleteDayByDate(date);
    }


    public long writeLog(LogEntity logEntity) {
        return logDao.insert(logEntity);
    }

    /**
     * Empties every table, including path points and achievements, not only logTable.
     */
    public void resetDatabase() {
        appDatabase.clearAllTables();

        // re-inserting the default achievements after clearing all tables
        PopulateAchievements.populateVersion1(appDatabase);
    }
}
