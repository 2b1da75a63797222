/*
 * Derives per-step calorie and distance factors from the gender, height and weight in the user's
 * preferences, and recomputes them when those preferences change. Both factors start from a gender
 * base and shift by how far the user is from 70 kg and 170 cm. The class also holds unit-name
 * constants, simple unit conversions and helpers that format coordinates as degrees, minutes and
 * seconds.
 */
package com.galbezo.app.walkfit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.preference.PreferenceManager;

import com.galbezo.app.walkfit.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Metrics implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Base metres per step; any gender other than Female uses the male value.
     */
    public static final float MALE_METRE_PER_STEP = 0.762f, FEMALE_METRE_PER_STEP = 0.7f;
    public static final float FEMALE_CAL_PER_STEP = 0.04f;
    private static final float MALE_CAL_PER_STEP = 0.0423f;
    public static final float HEIGHT_TO_STRIDE_LENGTH_FACTOR = 0.43f;
    private static Metrics instance;
    /**
     * Reference body for calculateFactors: a user at exactly 70 kg and 170 cm gets the base
     * factors unchanged.
     */
    private final float AVG_WEIGHT = 70f,
            AVG_HEIGHT = 170f,
            AVG_STRIDE_LENGTH = 76.2f;
    /**
     * Read through the getters. They are valid only after calculateFactors has run, which the
     * constructor ensures.
     */
    private float caloriePerStep, distMetrePerStep;
    private float heightInCm, weightInKg, stepLength;
    private String gender;
    Prefs prefs;
    private Context context;

    @Inject
    Metrics(Context appContext) {
        prefs = Prefs.getInstance(appContext);

        context = appContext;
        // assignValues must come before calculateFactors, which reads the fields it fills.
        assignValues();
        calculateFactors();

        // SharedPreferences holds listeners only weakly, so updates keep arriving only while this
        // object stays reachable, for example through the static instance.
        PreferenceManager.getDefaultSharedPreferences(appContext).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The first call fixes the context; later calls return the same object and ignore their
     * argument.
     */
    public static Metrics getInstance(Context appContext) {
        if (instance == null)
            instance = new Metrics(appContext);
        return instance;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Only these four keys trigger a recompute; all other preference changes are ignored.
        if (context.getString(R.string.key_pref_user_gender).equals(key) ||
                context.getString(R.string.key_pref_user_height).equals(key) ||
                context.getString(R.string.key_pref_user_weight).equals(key) ||
                context.getString(R.string.key_pref_step_length).equals(key)) {
            assignValues();
            calculateFactors();
        }
    }


    private void assignValues() {

        gender = prefs.user.getGender();
        heightInCm = prefs.user.getHeightInCm();
        weightInKg = prefs.user.getWeightInKg();
    }

    private void calculateFactors() {

        // Converting difference to percentage
        int weightDiffInPerce, heightDiffInPerce;
        // Whole-percent difference from the reference, truncated toward zero. For example, 80 kg
        // gives 114.28, then 114, then 14, and 150 cm gives 88.2, then 88, then -12.
        weightDiffInPerce = (int) (weightInKg * (100f / AVG_WEIGHT)) - 100;
        heightDiffInPerce = (int) (heightInCm * (100f / AVG_HEIGHT)) - 100;

        float CAL_PER_STEP_BASE, METRE_PER_STEP_BASE;

        // Only the exact string Female selects the female bases; any other value, including a
        // different case, uses the male ones.
        if (gender.equals("Female")) {
            CAL_PER_STEP_BASE = FEMALE_CAL_PER_STEP;
            METRE_PER_STEP_BASE = FEMALE_METRE_PER_STEP;
        } else {
            CAL_PER_STEP_BASE = MALE_CAL_PER_STEP;
            METRE_PER_STEP_BASE = MALE_METRE_PER_STEP;
        }

        // Adds 0.0004 per percent of weight difference, so a male at 80 kg gets 0.0423 + 0.0004 ×
        // 14 = 0.0479.
        caloriePerStep = (float) (CAL_PER_STEP_BASE + (0.0004d * weightDiffInPerce));
        // Scales the base stride by the height percent, so a male at 180 cm (5 percent) gets 0.762
        // × 1.05 = 0.8001 m.
        distMetrePerStep = METRE_PER_STEP_BASE + (heightDiffInPerce / 100f) * METRE_PER_STEP_BASE;

    }

    public float getCaloriePerStep() {
        return caloriePerStep;
    }

    public float getDistMetrePerStep() {
        return distMetrePerStep;
    }

    public String getMetricSystem() {
        return prefs.getMetricSystem();
    }

    /**
     * Ignores the preferences and always uses the male base, so 1000 steps give 42.3.
     */
    public static float getCalFromStep(long stepCount) {
        return MALE_CAL_PER_STEP * stepCount;
    }

    public static class MetricSystem {
        public static final String MKS = "MKS", FPS = "FPS";
    }

    public static class Units {

        public static final String UNIT_KILOMETRES_LONG = "Kilometres",
                UNIT_METRES_LONG = "Metres", UNIT_METRES_SHORT = "m", UNIT_KILOMETRES_SHORT = "KM",
                UNIT_FEET_LONG = "Feet", UNIT_FEET_SHORT = "ft",
                UNIT_MILES = "Miles", UNIT_CALORIES_LONG = "Calories", UNIT_CALORIES_SHORT = "KCAL";

        /**
         * Uses 3.281 feet per metre, in both directions.
         */
        public static float footToMetre(float feet) {
            return (float) (feet / 3.281);
        }

        public static float metreToFoot(float meter) {
            return (float) (meter * 3.281);
        }

        public static float inchToCm(float inches) {
            return (float) (inches * 2.54);
        }

        public static float cmToInch(float cm) {
            return (float) (cm / 2.54);
        }

        /**
         * Uses 2.205 pounds per kilogram.
         */
        public static float lbsToKg(float lbs) {
            return (float) (lbs / 2.205);
        }

        public static float kgToLbs(float kg) {
            return (float) (kg * 2.205);
        }

        public static float kilometreToMetre(float kilometre) {
            return kilometre * 1000f;
        }

        public static float metreToKilometre(float meter) {
            return meter / 1000f;
        }

        /**
         * Uses 1609 m per mile, so 1609 m gives exactly 1.0.
         */
        public static float metreToMile(float meter) {
            return meter / 1609f;
        }

        public static float mileToMetre(float mile) {
            return mile * 1609f;
        }

    }

    public static class LatLngUtil {

        /**
         * Location.convert with FORMAT_SECONDS gives degrees:minutes:seconds. The first two colons
         * become ° and ', and the seconds are cut, not rounded, to precision digits, so
         * 12:20:44.16 at precision 1 becomes 12°20'44.1".
         */
        public static String getLatitudeAsDMS(double latitude, int precision) {

            String dms = Location.convert(latitude, Location.FORMAT_SECONDS);
            //modify output format
            dms = dms.replaceFirst(":", "°");
            dms = dms.replaceFirst(":", "'");
            //truncate to desired precision
            int indexUpTo = dms.indexOf(".") + 1 + precision;
            String updatedDMS;
            // When precision covers all the remaining digits, the string is kept whole.
            if (indexUpTo < dms.length())
                updatedDMS = dms.substring(0, indexUpTo);
            else
                updatedDMS = dms;
            return updatedDMS + "\"";
        }

        /**
         * Same steps as getLatitudeAsDMS, applied to a longitude.
         */
        public static String getLongitudeAsDMS(double longitude, int precision) {
            String dms = Location.convert(longitude, Location.FORMAT_SECONDS);
            // modify output format
            dms = dms.replaceFirst(":", "°");
            dms = dms.replaceFirst(":", "'");
            //truncate to desired precision
            int indexUpTo = dms.indexOf(".") + 1 + precision;
            String updatedDMS;
            if (indexUpTo < dms.length())
                updatedDMS = dms.substring(0, indexUpTo);
            else
                updatedDMS = dms;

            return updatedDMS + "\"";
        }

        /**
         * Applies the same delimiter and truncation steps as the two public methods to a string
         * that has already been converted.
         */
        private static String replaceDelimiters(String dms, int precision) {
            dms = dms.replaceFirst(":", "°");
            dms = dms.replaceFirst(":", "'");
            int indexUpTo = dms.indexOf(".") + 1 + precision;
            String s = indexUpTo < dms.length() ? dms.substring(0, indexUpTo) : dms;
            return s + "\"";
        }

    }
}
