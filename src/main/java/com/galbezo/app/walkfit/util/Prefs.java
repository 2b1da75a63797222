/*
 * Wraps the app's key-value settings: the last known map position, unit system, reminder flag,
 * first-run and achievement bookkeeping, and the user's body measurements live in the default
 * shared preferences, while rating-survey answers live in a separate private store named SP2. The
 * inner App and User classes read the outer object's preference handle, and User also resolves its
 * keys from string resources through the outer context when it is built. Positions are stored as
 * one string of latitude and longitude joined by @. An instance comes either from injection or
 * from the lazily created static one.
 */
package com.galbezo.app.walkfit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.customviews.FloatPickerPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Get access to the current application shared preferences.
 */

@Singleton
public class Prefs {

    /**
     * Created by getInstance on its first call; later calls return it and ignore the context they
     * pass.
     */
    private static Prefs instance;
    private Context context;
    private SharedPreferences mSharedPreferences;
    public App app;
    public User user;
    public Rating rating;
    public static final String SHARED_PREFERENCES_NAME = "SP2";
    public static final String KEY_LAST_LOCATION = "last_location";
    public static final String COORDINATE_DELIMITER = "@";

    private static LatLng parseLatLngString(String stLatLng) {
        if (stLatLng != null) {
            try {
                String[] list = stLatLng.split(COORDINATE_DELIMITER);
                double latitude = Double.parseDouble(list[0]);
                double longitude = Double.parseDouble(list[1]);
                return new LatLng(latitude, longitude);
            } catch (Exception e) {
            }
        }
        return null;
    }

    private static String makeLatLngString(double latitude, double longitude) {
        return latitude + COORDINATE_DELIMITER + longitude;
    }

    @Inject
    public Prefs(Context ctx) {
        // Must be set before User is created, because User's key fields call context.getString
        // during construction.
        context = ctx;

        app = new App();
        user = new User();
        rating = new Rating(ctx.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE));
        // Assigned after App and User exist, which works because they read it only when their
        // methods run.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context);
        }
        return instance;
    }

    /**
     * Returns null when no position has been stored or the stored text cannot be parsed.
     */
    public LatLng getLastLatLng() {
        return Prefs.parseLatLngString(mSharedPreferences.getString(KEY_LAST_LOCATION, null));
    }

    /**
     * A null location is ignored, so the previous value is kept.
     */
    public void setLastLatLng(Location l) {
        if (l != null)
            mSharedPreferences
                    .edit()
                    .putString(KEY_LAST_LOCATION, Prefs.makeLatLngString(l.getLatitude(), l.getLongitude()))
                    .apply();
    }

    public void setLastLatLng(LatLng l) {
        if (l != null)
            mSharedPreferences
                    .edit()
                    .putString(KEY_LAST_LOCATION, Prefs.makeLatLngString(l.latitude, l.longitude))
                    .apply();
    }

    /**
     * Falls back to "MKS" when no unit system has been chosen; the key name comes from a string
     * resource.
     */
    public String getMetricSystem() {
        return mSharedPreferences.getString(context.getString(R.string.key_pref_metric_system), "MKS");
    }

    public boolean isDailyReminderOn() {
        return mSharedPreferences.getBoolean(context.getString(R.string.key_pref_daily_reminder), false);
    }

    public class App {
        // first run
        public static final String KEY_PREF_APP_FIRST_RUN = "app_first_run";
        static final String KEY_LAST_ACHIEVEMENT_ASSESSMENT_DATE = "last_achievement_assessment_date";
        static final String KEY_POPULATE_ACHIEVEMENTS = "has_populated_achievement_version_";

        /**
         * An absent key reads as true, so every call returns true until setFirstRunDone has run.
         */
        public boolean isFirstRun() {
            return mSharedPreferences.getBoolean(KEY_PREF_APP_FIRST_RUN, true);
        }

        public void setFirstRunDone() {
            mSharedPreferences.edit().putBoolean(KEY_PREF_APP_FIRST_RUN, false).apply();
        }

        /**
         * Each version gets its own key; version 3, for example, uses
         * "has_populated_achievement_version_3", so a new version reads false until its own flag
         * is set.
         */
        public boolean hasPopulatedAchievementsWithVersion(int achievementVersion) {
            return mSharedPreferences.getBoolean(KEY_POPULATE_ACHIEVEMENTS + achievementVersion, false);
        }

        public void setHasPopulatedAchievementsWithVersion(int achievementVersion) {
            mSharedPreferences.edit().putBoolean(KEY_POPULATE_ACHIEVEMENTS + achievementVersion, true).apply();
        }

        /**
         * Null until a date has been stored; the string is returned exactly as it was saved.
         */
        public String getLastAchievementAssessmentDate() {
            return mSharedPreferences.getString(KEY_LAST_ACHIEVEMENT_ASSESSMENT_DATE, null);
        }

        public void setLastAchievementAssessmentDate(String date) {
            mSharedPreferences.edit().putString(KEY_LAST_ACHIEVEMENT_ASSESSMENT_DATE, date).apply();
        }
    }

    /**
     * Inner class: each instance reads preferences through the enclosing Prefs and resolves its
     * three keys from resources once, at creation.
     */
    public class User {
        public final String KEY_PREF_USER_GENDER = context.getString(R.string.key_pref_user_gender);
        public final String KEY_PREF_USER_HEIGHT = context.getString(R.string.key_pref_user_height);
        public final String KEY_PREF_USER_WEIGHT = context.getResources().getString(R.string.key_pref_user_weight);

        User() {
        }

        public String getGender() {
            return mSharedPreferences.getString(KEY_PREF_USER_GENDER, "Male");
        }

        /**
         * Stored height holds the whole part, the tenths digit and a unit flag; the default
         * "170:1:0" gives 170 + 1 × 0.1 = 170.1 cm. A nonzero flag marks the value as inches,
         * which are converted to centimetres.
         */
        public float getHeightInCm() {
            int[] height = getHeight();
            float value = (float) (height[0] + height[1] * .1);

            if (height[2] != 0) {
                return Metrics.Units.inchToCm(value);
            }

            return value;
        }

        /**
         * Same layout as height: the default "69:9:0" gives 69.9 kg, and a nonzero flag marks
         * pounds, which are converted to kilograms.
         */
        public float getWeightInKg() {
            int[] weight = getWeight();
            float value = (float) (weight[0] + weight[1] * .1);

            if (weight[2] != 0) {
                return Metrics.Units.lbsToKg(value);
            }

            return value;
        }

        /**
         * Callers index three entries, so a stored value must hold three colon-separated integers.
         */
        private int[] getHeight() {
            String data = mSharedPreferences.getString(KEY_PREF_USER_HEIGHT, "170:1:0");
            return FloatPickerPreference.stringArrToIntArr(data.split(":"));
        }

        private int[] getWeight() {
            String data = mSharedPreferences.getString(KEY_PREF_USER_WEIGHT, "69:9:0");
            return FloatPickerPreference.stringArrToIntArr(data.split(":"));
        }
    }

    /**
     * Static nested class holding its own preference store, so it can be built from any
     * SharedPreferences without a Prefs instance.
     */
    public static class Rating {

        public static final String DOMAIN = "com.galbezo.app.walkfit.rating.";
        public static final String KEY_PREF_IS_SATISFIED = DOMAIN + "is_satisfied";
        public static final String KEY_PREF_WENT_FOR_RATING = DOMAIN + "went_for_rating";
        public static final String KEY_PREF_WENT_FOR_FEEDBACK = DOMAIN + "went_for_feedback";
        public static final String KEY_PREF_ASK_COUNT = DOMAIN + "ask_survey_count";
        /**
         * Tri-state answers stored as ints; the getters return NOT_SET for questions not yet
         * answered.
         */
        public static final int NO = 0;
        public static final int YES = 1;
        public static final int NOT_SET = -1;
        private SharedPreferences sharedPreferences;

        public Rating(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }

        public int getSatisfied() {
            return sharedPreferences.getInt(Rating.KEY_PREF_IS_SATISFIED, NOT_SET);
        }

        public int getIsRated() {
            return sharedPreferences.getInt(Rating.KEY_PREF_WENT_FOR_RATING, NOT_SET);
        }

        public void setIsRated(int isRated) {
            sharedPreferences.edit().putInt(Rating.KEY_PREF_WENT_FOR_RATING, isRated).apply();
        }

        public int getGaveFeedback() {
            return sharedPreferences.getInt(Rating.KEY_PREF_WENT_FOR_FEEDBACK, NOT_SET);
        }

        public void setGaveFeedback(int gaveFeedback) {
            sharedPreferences.edit().putInt(Rating.KEY_PREF_WENT_FOR_FEEDBACK, gaveFeedback).apply();
        }

        public int getAskSurveyCount() {
            return sharedPreferences.getInt(Rating.KEY_PREF_ASK_COUNT, 0);
        }

        /**
         * Reads and then writes: starting from the default 0, the first call stores 1.
         */
        public void advanceAskSurveyCount() {
            sharedPreferences.edit().putInt(Rating.KEY_PREF_ASK_COUNT, this.getAskSurveyCount() + 1).apply();
        }

        public void setIsSatisfied(int isSatisfied) {
            sharedPreferences.edit().putInt(Rating.KEY_PREF_IS_SATISFIED, isSatisfied).apply();
        }

        /**
         * YES satisfaction splits on the rating answer and NO on the feedback answer; any other
         * value, NOT_SET included, gives SATISFACTION_UNKNOWN. Example: satisfied 1 and rated -1
         * yield SATISFIED_NOT_RATED.
         */
        public RatingState getRatingState() {
            RatingState state = RatingState.SATISFACTION_UNKNOWN;

            if (this.getSatisfied() == YES) {
                state = this.getIsRated() == YES
                        ? RatingState.SATISFIED_RATED
                        : RatingState.SATISFIED_NOT_RATED;
            } else if (this.getSatisfied() == NO) {
                state = this.getGaveFeedback() == YES
                        ? RatingState.UNSATISFIED_FEEDBACK
                        : RatingState.UNSATISFIED_NO_FEEDBACK;
            }

            return state;
        }

        public enum RatingState {
            SATISFIED_RATED, SATISFIED_NOT_RATED, UNSATISFIED_FEEDBACK, UNSATISFIED_NO_FEEDBACK, SATISFACTION_UNKNOWN
        }
    }
}
