/*
 * Room entity for one walk log, with display helpers. id, timestamp, stepCount, distanceMetres,
 * durationSec and date are stored, while the @Ignore fields live only in memory. makeLogEntity
 * snapshots a CurrentWalkSession into a new log. Static helpers turn a step count into calorie and
 * distance text using per-step factors from Metrics.
 */
package com.galbezo.app.walkfit.room.vo;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.android.gms.maps.model.LatLng;
import com.galbezo.app.walkfit.CurrentWalkSession;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.Metrics;
import com.galbezo.app.walkfit.util.Numbers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Entity
public class LogEntity implements Serializable {

    public static final String KEY_EXTRA_LOG = "LOG";
    public static final String KEY_EXTRA_LAST_LOG = "LAST_LOG";
    public static final String KEY_EXTRA_BUNDLE_WITH_LOG = "LOG_BUNDLE";
    public static final String KEY_EXTRA_LOG_ID_LONG = "LOG_ID";
    public static final String KEY_EXTRA_DAYWISE = "DAYWISE";
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Defaults to the moment of construction in milliseconds; a row loaded by Room gets the stored
     * value instead.
     */
    @ColumnInfo
    public long timestamp = System.currentTimeMillis();
    @Ignore
    @ColumnInfo
    public Long targetDurationMillis;
    @ColumnInfo
    public long stepCount;
    @ColumnInfo
    public double distanceMetres;
    @ColumnInfo
    public long durationSec;
    /**
     * Computed from timestamp when the object is built, because initializers run in declaration
     * order; it does not follow later changes to timestamp.
     */
    @ColumnInfo(name = "date")
    public String date = DateTime.getDatabaseDateFormatter().format(timestamp);
    /**
     * Not stored with the log; points belong in the PathPoint table, linked by logId.
     */
    @Ignore
    public List<PathPoint> pathPoints;
    @Ignore
    public String experienceText;
    @Ignore
    public int sessionCount;
    @Ignore
    public Double displacement;
    @Ignore
    public Double initLat, initLng;
    @Ignore
    public Double finalLat, finalLng;

    public LogEntity() {

    }

    public LogEntity(long stepCount) {
        this.stepCount = stepCount;
    }

    public static class UnitAndFactor {

        /**
         * Returns {short label, long label}; a metric system other than MKS or FPS leaves both
         * entries null.
         */
        public static String[] getDistanceUnit(Context context) {
            String unit[] = new String[2];
            String system = Metrics.getInstance(context).getMetricSystem();
            if ("MKS".equals(system)) {
                unit[0] = "KM";
                unit[1] = "Kilometres";
            } else if ("FPS".equals(system)) {
                unit[0] = "Miles";
                unit[1] = "Miles";
            }
            return unit;
        }

        /**
         * Distance per step in the chosen unit; an unknown metric system gives 0, so every
         * converted distance becomes 0.
         */
        public static float getDistanceFactor(Context context) {
            Metrics metrics = Metrics.getInstance(context);
            if ("MKS".equals(metrics.getMetricSystem())) {
                return Metrics.Units.metreToKilometre(metrics.getDistMetrePerStep());
            } else if ("FPS".equals(metrics.getMetricSystem())) {
                return Metrics.Units.metreToMile(metrics.getDistMetrePerStep());
            }
            return 0;
        }

        public static float getCalorieFactor(Context context) {
            Metrics metrics = Metrics.getInstance(context);
            return metrics.getCaloriePerStep();
        }

        public static String[] getCalorieUnit() {
            return new String[]{"KCAL", "Calories"};
        }

    }

    public static String[] getCaloriesWithUnit(long stepCount, Context context) {
        // Multiplies in float (long times float), then rounds to one decimal; the result is
        // {value, "KCAL", "Calories"}.
        String calories = String.valueOf(Numbers.round(stepCount * UnitAndFactor.getCalorieFactor(context), 1));
        String[] unit = UnitAndFactor.getCalorieUnit();
        return new String[]{calories, unit[0], unit[1]};
    }

    public static String getCaloriesWithUnitShort(long stepCount, Context context) {
        String[] calories = getCaloriesWithUnit(stepCount, context);
        // Joins value and short unit, so {"80.0", "KCAL", "Calories"} becomes "80.0 KCAL".
        return String.format("%s %s", calories[0], calories[1]);
    }

    public static String[] getDistanceWithUnit(long stepCount, Context context) {
        Metrics.getInstance(context).getDistMetrePerStep();
        // Same steps-times-factor product in float, rounded to two decimals; the units come from
        // getDistanceUnit, so an unknown system gives nulls there.
        String distance = String.valueOf(Numbers.round(stepCount * UnitAndFactor.getDistanceFactor(context), 2));
        String[] unit = UnitAndFactor.getDistanceUnit(context);
        return new String[]{distance, unit[0], unit[1]};
    }

    public static String getDistanceWithUnitShort(long stepCount, Context context) {
        String[] distance = getDistanceWithUnit(stepCount, context);
        // String.format prints a null unit as the text "null".
        return String.format("%s %s", distance[0], distance[1]);
    }

    public static LogEntity makeLogEntity(CurrentWalkSession walkSession) {
        // The session's step count and its location list must both hold values when this runs;
        // each is read once.
        float steps = walkSession.stepCount.getValue().longValue();
        // distance estimated from a fixed step length in metres
        float distMetre = 0.762F * steps;
        // Elapsed time from the session start to this call, divided by DateTime.SEC_MILLIS with
        // any remainder dropped.
        long durationSec = (System.currentTimeMillis() - walkSession.getStartedAtMillis()) / DateTime.SEC_MILLIS;
        LogEntity log = new LogEntity();
        // This replaces the construction time with the session start; the date column comes from
        // the same timestamp.
        log.timestamp = walkSession.getStartedAtMillis();
        log.date = DateTime.getDatabaseDateFormatter().format(log.timestamp);
        // Left null when no timer is set; either way it is an in-memory field only.
        if (walkSession.isTimerSet()) {
            log.targetDurationMillis = walkSession.getTimerDurationMillis();
        }
        // Steps pass through a float, which holds whole numbers exactly only up to 16,777,216.
        log.stepCount = Math.round(steps);
        // With 1000 steps this stores 762.0 metres; this step length does not depend on Metrics.
        log.distanceMetres = distMetre;
        log.durationSec = durationSec;

        List<PathPoint> pathPoints = new ArrayList<>();
        // Points made from LatLng carry coordinates only; their timestamp, id and logId stay null.
        for (LatLng latLng : walkSession.latLngs.getValue()) {
            pathPoints.add(new PathPoint(latLng));
        }

        log.pathPoints = pathPoints;
        return log;
    }

    public String getStepCount() {
        return String.valueOf(stepCount);
    }

    public String getFormattedStepCount() {
        return getFormattedStepCount(stepCount);
    }

    /**
     * Groups thousands with commas, e.g. 32452 gives "32,452".
     */
    public static String getFormattedStepCount(long stepCount) {
        // Locale.ENGLISH keeps the comma separator whatever the device locale is.
        return String.format(Locale.ENGLISH, "%,d", stepCount);
    }

    public String getDurationFormatted() {
        return DateTime.getDurationString(durationSec);
    }


    public String getDurationHHMM() {
        // Example: 3725 s is 62 min, shown as "1:02", because minutes are zero-padded.
        int durationMin = (int) (durationSec / 60);
        return String.format(Locale.ENGLISH, "%d:%02d", durationMin / 60, durationMin % 60);
    }

    public String getDateFormatted() {
        // The doubled quote prints a literal apostrophe before the two-digit year.
        return formatDate("MMMM d, ''yy");
    }

    public String getDateMMMd() {
        return formatDate(DateTime.FORMAT_MONTH_DATE);
    }

    private String formatDate(String pattern) {
        // A timestamp of 0 (as on day rows) falls back to parsing the date column. If parsing
        // fails, the raw date string is returned.
        if(timestamp == 0){
            try {
                return DateTime.formatTime(
                                DateTime.getDatabaseDateFormatter().parse(date).getTime(),
                                pattern
                        );
            } catch(Exception e){
                return date;
            }
        } else return DateTime.formatTime(timestamp, pattern);
    }

    public String getTimestampFormatted() {
       // 'At' is literal text, and the pattern keeps a trailing space in its output.
       return DateTime.formatTime(timestamp, "EEE, MMM d 'At' h:mm a ");
    }

    /**
     * These overloads pass this log's stepCount to the static helpers, so displayed calories and
     * distance come from steps, never from distanceMetres.
     */
    public String getCaloriesWithUnitShort(Context context){
        return getCaloriesWithUnitShort(stepCount, context);
    }

    public String[] getCaloriesWithUnit(Context context) {
        return getCaloriesWithUnit(stepCount, context);
    }

    public String getDistanceWithUnitShort(Context context){
        return getDistanceWithUnitShort(stepCount, context);
    }

    public String[] getDistanceWithUnit(Context context){
        return getDistanceWithUnit(stepCount, context);
    }
}
