/*
 * Exercises RecordRepository against the app's real Room database. Each test writes records
 * through write(), which builds a LogEntity with distance and duration derived from the step count
 * and adds optional path points. The records are then read back through the repository, its
 * LogDao, the path-point repository or the achievement DAO. Live queries are read through await(),
 * which waits for the first non-null value. Counts such as getTotalCount are asserted as absolute
 * numbers, so each test assumes the database holds only the records it writes itself.
 */
package com.galbezo.app.walkfit.repos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.AppHost;
import com.galbezo.app.walkfit.room.AssessAchievements;
import com.galbezo.app.walkfit.room.PopulateAchievements;
import com.galbezo.app.walkfit.room.dao.AchievementDao;
import com.galbezo.app.walkfit.room.vo.AggrLog;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.room.vo.PathPoint;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.Metrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** RecordRepository over the app's AppDatabase (Room on Robolectric's SQLite), got as the app gets it. */
@RunWith(RobolectricTestRunner.class)
public class RecordRepositoryTest {

    private RecordRepository repo;

    @Before
    public void setUp() {
        // as SettingsFragment and AddRecordActivity get it; Hilt's factory builds the same
        repo = RecordRepository.getInstance(ApplicationProvider.getApplicationContext());
    }

    /** The given day of March 2023 at the given hour, local time. */
    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, including seconds and milliseconds, so two calls with
        // the same day and hour give the same instant and compare equal.
        c.clear();
        c.set(2023, Calendar.MARCH, day, hour, 0);
        return c.getTimeInMillis();
    }

    /** A record as AddRecordActivity makes it, with path points stamped a minute apart. */
    private long write(long timestamp, long steps, int points) {
        LogEntity log = new LogEntity();
        log.timestamp = timestamp;
        // The date string must agree with the timestamp: findLogsByDate matches on this string,
        // while findDayByDate and the month query take a millisecond instant.
        log.date = DateTime.getDatabaseDateFormatter().format(log.timestamp);
        log.stepCount = steps;
        // Distance and duration scale with steps. For 3000 steps that is 3000 × 0.762 = 2286 m and
        // 3000 / 2 = 1500 s, the durationSec checked in the first test.
        log.distanceMetres = steps * 0.762;
        log.durationSec = steps / 2;
        log.pathPoints = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            PathPoint p = new PathPoint();
            // i * 60000L keeps the product in long. Point i of a record is stamped i minutes after
            // the record, so its first point has the record's own timestamp.
            p.timestamp = timestamp + i * 60000L;
            // Latitude 10 + i gives a record's second point latitude 11.0, the value
            // pathPointsComeBackByLogIdAndByDay checks.
            p.latitude = 10.0 + i;
            p.longitude = 20.0 + i;
            log.pathPoints.add(p);
        }
        // Returns the row id the repository assigns; tests keep it to look the record up or to
        // match path points to it.
        return repo.writeLog(log);
    }

    private static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> got = new AtomicReference<>();
        // observeForever needs no lifecycle owner. The observer is not removed here, so it keeps
        // storing later emissions.
        live.observeForever(got::set);
        // Null means nothing has been emitted yet. An empty list is non-null, so it ends the wait
        // at once.
        AppHost.waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void writtenRecordComesBackByDateInAggregatesTotalsAndAsLast() {
        // Two records on the 15th, written out of time order, and one at the current time, which
        // falls in neither that day nor that month.
        long id = write(at(15, 10), 3000, 0);
        write(at(15, 8), 1000, 0);
        write(System.currentTimeMillis(), 500, 0);

        List<LogEntity> byDate = repo.findLogsByDate("2023-03-15");
        assertEquals(2, byDate.size());
        // The 10:00 record comes back first even though the 8:00 one is earlier in the day.
        assertEquals(id, byDate.get(0).id);
        assertEquals(3000, byDate.get(0).stepCount);
        assertEquals(1500, byDate.get(0).durationSec);

        // Any instant of the day selects it, so 23:00 still picks the 15th. The summed entity
        // carries 3000 + 1000 steps, and a day with no records gives null rather than zeros.
        LogEntity day = repo.findDayByDate(at(15, 23));
        assertEquals(4000, day.stepCount);
        assertEquals(2, day.id); // records that day
        assertNull(repo.findDayByDate(at(16, 12)));

        Calendar month = Calendar.getInstance();
        // Any instant inside the month selects it; midnight on the 2nd picks the same month as the
        // 15th.
        month.setTimeInMillis(at(2, 0));
        AggrLog m = repo.getLogDao().getAggregatedMonthLog(month);
        assertEquals(4000, m.stepCount);
        assertEquals(2, m.logCount);
        // activeDays counts distinct days, so two records on one day give logCount 2 but
        // activeDays 1.
        assertEquals(1, m.activeDays);

        // The totals include all three records: 3000 + 1000 + 500 = 4500 steps and 4500 × 0.762 =
        // 3429 m. The distance is compared with a 1e-6 tolerance because a sum of doubles need not
        // be exact.
        AggrLog total = repo.getLogDao().getTotalAggregatedLog();
        assertEquals(4500, total.stepCount);
        assertEquals(4500 * 0.762, total.distanceMetres, 1e-6);
        assertEquals(4500, repo.getLogDao().totalSteps());
        assertEquals(3, repo.getTotalCount());

        // Both calls resolve to the record stamped with the current time, not to the 10:00 record
        // that was written first.
        assertEquals(500, repo.getLastLog().stepCount);
        assertEquals(500, repo.getToday().stepCount);
    }

    @Test
    public void pathPointsComeBackByLogIdAndByDay() throws Exception {
        // Two, one and three points: the 15th holds 2 + 1 = 3 points, and the 16th's three must
        // stay out of the day query.
        long id = write(at(15, 10), 3000, 2);
        write(at(15, 8), 1000, 1);
        write(at(16, 9), 500, 3);

        List<PathPoint> ofLog = await(repo.getPathPointRepository().findPathPointsLiveByLogId(id));
        assertEquals(2, ofLog.size());
        // logId is a boxed Long and is compared with the id writeLog returned, although write()
        // never set it on the points.
        assertEquals(Long.valueOf(id), ofLog.get(1).logId);
        assertEquals(11.0, ofLog.get(1).latitude, 0);

        List<PathPoint> ofDay = await(repo.getPathPointRepository().findPathPointsLiveByDate(at(15, 12)));
        assertEquals(3, ofDay.size());
        // The 8:00 record's first point carries exactly that record's timestamp, and it is
        // expected at the head of the day's list.
        assertEquals(Long.valueOf(at(15, 8)), ofDay.get(0).timestamp); // oldest first
    }

    @Test
    public void deletingARecordTakesItsPathPoints() {
        long id = write(at(15, 10), 3000, 2);
        long other = write(at(15, 8), 1000, 1);

        // The entity is re-read by id so that the one passed to deleteLog carries its assigned id.
        repo.deleteLog(repo.getLogDao().findLogById(id));

        assertNull(repo.getLogDao().findLogById(id));
        assertEquals(1, repo.getTotalCount());
        // Only the other record's single point may remain, so the points went with their log id
        // and not with the day.
        List<PathPoint> left = repo.appDatabase.pathPointDao().getAllPathPoints();
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(other), left.get(0).logId);
    }

    @Test
    public void deletingADayTakesThatDaysRecordsAndPathPointsOnly() {
        write(at(15, 10), 3000, 2);
        write(at(15, 8), 1000, 1);
        // The 16th's record and its three points must survive the deletion of the 15th.
        long kept = write(at(16, 9), 500, 3);

        repo.deleteDayByDate("2023-03-15");

        assertEquals(0, repo.findLogsByDate("2023-03-15").size());
        assertEquals(1, repo.getTotalCount());
        List<PathPoint> left = repo.appDatabase.pathPointDao().getAllPathPoints();
        // A count of 3 alone would also pass if the 15th's 2 + 1 points had survived instead. The
        // loop over logId tells the two cases apart.
        assertEquals(3, left.size());
        for (PathPoint p : left) assertEquals(Long.valueOf(kept), p.logId);
    }

    @Test
    public void resetEmptiesTablesAndRepopulatesAchievements() {
        // Achievement rows are populated and assessed against 30000 steps, so the reset has
        // assessed rows to bring back.
        write(at(15, 10), 30000, 2);
        PopulateAchievements.populateVersion1(repo.appDatabase);
        AssessAchievements.assess(repo.appDatabase, Metrics.getInstance(ApplicationProvider.getApplicationContext()));

        repo.resetDatabase();

        assertEquals(0, repo.getTotalCount());
        assertEquals(0, repo.appDatabase.pathPointDao().getAllPathPoints().size());
        // After the reset getLastLog still returns an entity, with id 0 rather than null.
        assertEquals(0, repo.getLastLog().id);
        AchievementDao dao = repo.appDatabase.achievementDao();
        // All ten step flags are false again. The distance milestones and the first calorie
        // milestone of 200 are present, so the achievement rows are back with their milestones
        // after the reset.
        assertEquals(Arrays.asList(false, false, false, false, false, false, false, false, false, false),
                dao.getStepAchievements().isAchieved);
        assertEquals(10, dao.getDistanceAchievements().milestones.size());
        assertEquals(Long.valueOf(200), dao.getCalorieAchievements().milestones.get(0));
    }

    @Test
    public void assessmentMarksExactlyTheReachedMilestones() {
        write(at(15, 10), 25000, 0);
        // The steps fall on two days, so the assessment must use the total across all records.
        write(at(16, 10), 15000, 0); // 40000 steps: about 30 km and 1700 kcal
        PopulateAchievements.populateVersion1(repo.appDatabase);

        AssessAchievements.assess(repo.appDatabase, Metrics.getInstance(ApplicationProvider.getApplicationContext()));

        AchievementDao dao = repo.appDatabase.achievementDao();
        // Steps reach the first two milestones, distance the first four and calories the first
        // three. Any flag beyond those would fail the exact array match.
        assertArrayEquals(new Boolean[]{true, true, false, false, false, false, false, false, false, false},
                dao.getStepAchievements().isAchieved.toArray());
        assertArrayEquals(new Boolean[]{true, true, true, true, false, false, false, false, false, false},
                dao.getDistanceAchievements().isAchieved.toArray());
        assertArrayEquals(new Boolean[]{true, true, true, false, false, false, false, false, false, false},
                dao.getCalorieAchievements().isAchieved.toArray());
        // achievedOn stays 0 for a milestone that was not reached.
        assertEquals(0L, (long) dao.getStepAchievements().achievedOn.get(2));
    }
}
