/*
 * Defines the Room database over the log, path-point and achievement tables and hands out one
 * shared instance of it. The first getInstance call builds the database file and registers six
 * migrations that carry an older file step by step from schema 1 up to 7. The abstract methods
 * supply the DAOs that the repositories and achievement code use.
 */
package com.galbezo.app.walkfit.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galbezo.app.walkfit.room.dao.AchievementDao;
import com.galbezo.app.walkfit.room.dao.LogDao;
import com.galbezo.app.walkfit.room.dao.PathPointDao;
import com.galbezo.app.walkfit.room.vo.Achievement;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.galbezo.app.walkfit.room.vo.PathPoint;

/**
 * This version must equal the end of the last migration, 7, or Room finds no path for files at an
 * older version.
 */
@Database(entities = {
        LogEntity.class,
        PathPoint.class,
        Achievement.class
}, version = 7, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase ourInstance;

    // Synchronized so two threads calling it first cannot both build a database; every later call
    // returns the stored one.
    public static synchronized AppDatabase getInstance(Context context) {
        if (ourInstance == null) {
            // Main-thread queries are allowed, so the synchronous repository and assessment calls
            // can run on the UI thread without Room rejecting them.
            ourInstance = Room
                    .databaseBuilder(context, AppDatabase.class,
                            "database.db")
                    .allowMainThreadQueries() // not recommended!
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                            MIGRATION_6_7)
                    .build();
        }

        return ourInstance;
    }


    // recreates logTable with the new schema and copies the old rows over
    static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Renaming first keeps the old rows while a table of the same name is created with the
            // new column rules.
            database.execSQL("ALTER TABLE logTable RENAME TO logTable_temp");
            database.execSQL("CREATE TABLE IF NOT EXISTS `logTable` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stepCount` INTEGER NOT NULL DEFAULT 0, `initLat` REAL, `initLng` REAL, `finalLat` REAL, `finalLng` REAL, `displacement` REAL, `distance` REAL NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, `date` TEXT)");
            // Copies by column position, so the old table needs the same eleven columns in this
            // order.
            database.execSQL("INSERT INTO logTable SELECT * FROM logTable_temp");
            database.execSQL("DROP TABLE logTable_temp");
        }
    };


    static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the path_point table with an index on log_id, which serves lookups of the
            // points that belong to one log.
            database.execSQL("CREATE TABLE IF NOT EXISTS `path_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `log_id` INTEGER, `latitude` REAL, `longitude` REAL, `timestamp` INTEGER)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_path_point_log_id` ON `path_point` (`log_id`)");
        }
    };


    static Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `challenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_at` INTEGER, `duration` INTEGER, `target_step_count` INTEGER, `step_count` INTEGER, `has_accomplished` INTEGER NOT NULL)");
            // Both indexes use IF NOT EXISTS, so running this step on a file that already has them
            // does nothing.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_logTable_timestamp` ON `logTable` (`timestamp`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_logTable_date` ON `logTable` (`date`)");
        }
    };


    static Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_path_point_timestamp` ON `path_point` (`timestamp`)");
        }
    };


    static Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The added columns have no default, so rows that existed before this step hold null
            // label and targetDuration.
            database.execSQL("ALTER TABLE logTable ADD COLUMN `label` TEXT");
            database.execSQL("ALTER TABLE logTable ADD COLUMN `targetDuration` INTEGER");
        }
    };


    static Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The list fields are stored as TEXT, and values is backquoted because it is an SQL
            // keyword.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Achievement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `values` TEXT, `isAchievedValues` TEXT, `achievedOnValues` TEXT)");
        }
    };

    public abstract LogDao logDao();

    public abstract AchievementDao achievementDao();
    public abstract PathPointDao pathPointDao();
}
