/*
 * Inserts the starting achievement rows: one each for step, distance and calorie. Each row has ten
 * ascending milestones, all marked unachieved with a zero achievement time. AssessAchievements
 * later compares lifetime totals against these milestones and flips the matching flags.
 */
package com.galbezo.app.walkfit.room;

import com.galbezo.app.walkfit.room.vo.Achievement;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class PopulateAchievements {

    public static final int CURRENT_VERSION = 1;

    /**
     * Each call inserts three new rows, so it belongs only after the table is empty, as in
     * resetDatabase.
     */
    public static void populateVersion1(AppDatabase appDatabase) {

        // steps
        {
            Achievement achievement = new Achievement();
            achievement.type = "step";
            // ArrayUtils.toObject boxes the primitive array so that Arrays.asList yields a List of
            // Long. That list is fixed-size, which suits assessIt because it only calls set.
            achievement.milestones = Arrays.asList(ArrayUtils.toObject(new long[] {
                    20000, 40000, 75000, 100000, 125000, 150000, 175000, 250000, 500000, 1000000
            }));
            // Ten flags and ten times match the ten milestones, since assessIt reads all three
            // lists by the same index.
            achievement.isAchieved = Arrays.asList(ArrayUtils.toObject(new boolean[] {
                    false, false, false, false, false, false, false, false, false, false
            }));
            achievement.achievedOn = Arrays.asList(ArrayUtils.toObject(new long[] {
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0
            }));

            appDatabase.achievementDao().insert(achievement);
        }

        // distance
        {
            Achievement achievement = new Achievement();
            achievement.type = "distance";
            // These are compared with total kilometres truncated to a whole number, so a 2.0 km
            // total reaches the 2 milestone.
            achievement.milestones = Arrays.asList(ArrayUtils.toObject(new long[] {
                    2, 5, 10, 20, 50, 90, 120, 200, 500, 750 // km
            }));
            achievement.isAchieved = Arrays.asList(ArrayUtils.toObject(new boolean[] {
                    false, false, false, false, false, false, false, false, false, false
            }));
            achievement.achievedOn = Arrays.asList(ArrayUtils.toObject(new long[] {
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0
            }));

            appDatabase.achievementDao().insert(achievement);
        }

        // calories
        {
            Achievement achievement = new Achievement();
            achievement.type = "calorie";
            // These are compared with steps times the per-step calorie figure, also truncated.
            achievement.milestones = Arrays.asList(ArrayUtils.toObject(new long[] {
                    200, 400, 1000, 2000, 5000, 10000, 20000, 30000, 40000, 50000 // kilocals
            }));
            achievement.isAchieved = Arrays.asList(ArrayUtils.toObject(new boolean[] {
                    false, false, false, false, false, false, false, false, false, false
            }));
            achievement.achievedOn = Arrays.asList(ArrayUtils.toObject(new long[] {
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0
            }));

            appDatabase.achievementDao().insert(achievement);
        }
    }
}
