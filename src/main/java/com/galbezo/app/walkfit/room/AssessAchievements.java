/*
 * Checks lifetime totals against the stored achievement milestones and records the ones newly
 * reached. assess reads the total step count and derives distance and calories from the per-step
 * metrics. assessIt then marks each crossed milestone on the three achievement rows. Finally the
 * rows are written back, and the new milestones and a done flag are posted to LiveHelper.
 */
package com.galbezo.app.walkfit.room;

import com.galbezo.app.walkfit.LiveHelper;
import com.galbezo.app.walkfit.room.vo.Achievement;
import com.galbezo.app.walkfit.util.Metrics;

import java.util.ArrayList;
import java.util.List;

public class AssessAchievements {

    public static void assess(AppDatabase appDatabase, Metrics metrics) {

        long totalSteps = appDatabase.logDao().totalSteps();

        float metresPerStep = metrics.getDistMetrePerStep();
        float caloriesPerStep = metrics.getCaloriePerStep();

        // For example, 10000 steps at 0.75 m per step give 7500 m, which is 7.5 km.
        double totalDistance = (totalSteps * metresPerStep) / 1000.0f;
        double totalCalories = totalSteps * caloriesPerStep;

        Achievement stepAchievements = appDatabase.achievementDao().getStepAchievements();
        Achievement distanceAchievements = appDatabase.achievementDao().getDistanceAchievements();
        Achievement calorieAchievements = appDatabase.achievementDao().getCalorieAchievements();


        ArrayList<LiveHelper.AchievementReference> achievementReferences = new ArrayList<>();

        assessIt(stepAchievements, totalSteps, achievementReferences);
        // The cast drops the fraction, so 7.5 km counts as 7 and reaches a 5 milestone but not a
        // 10.
        assessIt(distanceAchievements, (long) totalDistance, achievementReferences);
        assessIt(calorieAchievements, (long) totalCalories, achievementReferences);

        // saving back all
        appDatabase.achievementDao().update(stepAchievements, calorieAchievements, distanceAchievements);

        // postValue lets this run off the main thread; the list holds only the milestones first
        // reached in this call.
        LiveHelper.getInstance().achievementRefList.postValue(achievementReferences);
        LiveHelper.getInstance().isAssessmentDone.postValue(true);
    }

    private static void assessIt(Achievement achievement, long total, List<LiveHelper.AchievementReference> refList) {

        // milestones, isAchieved and achievedOn are read by the same index, so they must be the
        // same length. Entries already achieved are skipped, so each milestone is reported and
        // timestamped only once.
        for (int i = 0; i < achievement.milestones.size(); i++) {
            long milestone = achievement.milestones.get(i);
            boolean isAchieved = achievement.isAchieved.get(i);

            if (total >= milestone && !isAchieved) {
                achievement.isAchieved.set(i, true);
                achievement.achievedOn.set(i, System.currentTimeMillis());
                refList.add(new LiveHelper.AchievementReference(achievement.type, i, milestone));
            }
        }
    }

    public static class TotalInfo {
        public long steps;
        public double distanceKm;
        public double calorie;

        public static TotalInfo getInstance(AppDatabase appDatabase, Metrics metrics) {
            TotalInfo info = new TotalInfo();
            info.steps = appDatabase.logDao().totalSteps();
            // Uses the same formulas as assess but keeps the fractions instead of truncating them.
            info.distanceKm = (info.steps * metrics.getDistMetrePerStep()) / 1000.0f;
            info.calorie = info.steps * metrics.getCaloriePerStep();
            return info;
        }
    }
}
