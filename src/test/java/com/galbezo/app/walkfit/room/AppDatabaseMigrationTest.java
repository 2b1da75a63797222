/*
 * Checks that a database file at schema version 6 is upgraded to version 7 by
 * AppDatabase.getInstance without losing rows. The version-6 schema and rows are written through
 * the raw SQLite API at the path the app opens. The file is then closed, so the upgrade runs when
 * Room opens it. The seeded log and path point are read back through the DAOs, and the achievement
 * table is exercised by populating it and reading the step entry.
 */
package com.galbezo.app.walkfit.room;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.room.vo.PathPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** A version-6 database file, as the migrations leave it, opened through AppDatabase.getInstance. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseMigrationTest {

    @Test
    public void version6FileMigratesTo7AndKeepsItsRows() {
        Context context = ApplicationProvider.getApplicationContext();
        File file = context.getDatabasePath("database.db");
        // openOrCreateDatabase needs the parent directory, which may not exist yet in a fresh app.
        file.getParentFile().mkdirs();
        SQLiteDatabase v6 = SQLiteDatabase.openOrCreateDatabase(file, null);
        // logTable of MIGRATION_1_2 plus the two columns of MIGRATION_5_6; path_point of 2_3;
        // challenge and the logTable indexes of 3_4; the path_point timestamp index of 4_5.
        v6.execSQL("CREATE TABLE `logTable` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stepCount` INTEGER NOT NULL DEFAULT 0, `initLat` REAL, `initLng` REAL, `finalLat` REAL, `finalLng` REAL, `displacement` REAL, `distance` REAL NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, `date` TEXT, `label` TEXT, `targetDuration` INTEGER)");
        v6.execSQL("CREATE TABLE `path_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `log_id` INTEGER, `latitude` REAL, `longitude` REAL, `timestamp` INTEGER)");
        v6.execSQL("CREATE INDEX `index_path_point_log_id` ON `path_point` (`log_id`)");
        v6.execSQL("CREATE TABLE `challenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_at` INTEGER, `duration` INTEGER, `target_step_count` INTEGER, `step_count` INTEGER, `has_accomplished` INTEGER NOT NULL)");
        v6.execSQL("CREATE INDEX `index_logTable_timestamp` ON `logTable` (`timestamp`)");
        v6.execSQL("CREATE INDEX `index_logTable_date` ON `logTable` (`date`)");
        v6.execSQL("CREATE INDEX `index_path_point_timestamp` ON `path_point` (`timestamp`)");
        // Row id 7 is fixed so the record can be looked up by id. The label column's value comes
        // back as experienceText on the entity.
        v6.execSQL("INSERT INTO logTable (_id, stepCount, distance, duration, timestamp, date, label) VALUES (7, 1234, 940.3, 600, 1678870800000, '2023-03-15', 'park')");
        // log_id 7 ties the point to the seeded log, checked as logId after the upgrade.
        v6.execSQL("INSERT INTO path_point (log_id, latitude, longitude, timestamp) VALUES (7, 1.5, 2.5, 1678870800000)");
        // setVersion writes SQLite's user_version, which Room reads to choose the migrations to
        // run; unset, the file would report version 0.
        v6.setVersion(6);
        // Closed before Room opens the same file.
        v6.close();

        // Opening through Room runs the upgrade from version 6 on the prepared file.
        AppDatabase db = AppDatabase.getInstance(context);

        LogEntity log = db.logDao().findLogById(7);
        assertEquals(1234, log.stepCount);
        assertEquals("park", log.experienceText);
        assertEquals("2023-03-15", log.date);
        List<PathPoint> points = db.pathPointDao().getAllPathPoints();
        assertEquals(Long.valueOf(7), points.get(0).logId);
        // Populating and then reading the step entry shows the achievement table exists after the
        // upgrade and accepts rows.
        PopulateAchievements.populateVersion1(db);
        assertEquals("step", db.achievementDao().getStepAchievements().type);
        // Surviving rows together with version 7 show the file was upgraded in place rather than
        // recreated.
        assertEquals(7, db.getOpenHelper().getReadableDatabase().getVersion());
    }
}
