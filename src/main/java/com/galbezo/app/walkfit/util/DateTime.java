/*
 * Converts between epoch milliseconds, Calendar fields and display strings, using the device's
 * default time zone and locale. The day, week and month boundary methods move a Calendar to the
 * first or last millisecond of that span through setAtZeroHour and setAt24Hour. The week and month
 * versions change the Calendar passed in. The formatting helpers create a new SimpleDateFormat on
 * each call.
 */
package com.galbezo.app.walkfit.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
    /**
     * The doubled single quote prints a literal apostrophe before the two-digit year.
     */
    public static final String FORMAT_STANDARD_DATE = "MMM d, ''yy";
    public static final String FORMAT_STANDARD_DATETIME = "EEE, MMM d - h:mm a ";
    public static final String FORMAT_TIME_ONLY = "h:mm a";
    public static final String FORMAT_DATABASE_DATE = "yyyy-MM-dd";
    public static final String FORMAT_MONTH_DATE = "MMM d";


    public static final long SEC_MILLIS = 1000L;
    public static final long MINUTE_MILLIS = 60000L;
    public static final long HOUR_MILLIS = 3600000L;

    /**
     * Formats a stopwatch time: 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "1:02:05". Under
     * an hour the hour part is dropped, so 125,000 ms gives "02:05". Hours are not zero-padded.
     */
    public static String getChronoTime(long millis) {
        long hours = millis / HOUR_MILLIS;
        long minutes = (millis % HOUR_MILLIS) / MINUTE_MILLIS;
        long seconds = (millis % MINUTE_MILLIS) / SEC_MILLIS;

        String minuteString = minutes < 10 ? "0" + minutes : Long.toString(minutes);
        String secondString = seconds < 10 ? "0" + seconds : Long.toString(seconds);

        return hours > 0 ? hours + ":" + minuteString + ":" + secondString : minuteString + ":" + secondString;

    }

    public static long dayGetStartingMillis(long epoch) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(epoch);
        setAtZeroHour(c);
        return c.getTimeInMillis();
    }

    public static long dayGetEndingMillis(long epoch) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(epoch);
        setAt24Hour(c);
        return c.getTimeInMillis();
    }

    public static void setAtZeroHour(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Sets the last millisecond of the day, 23:59:59.999, so a range ending here covers the whole
     * day.
     */
    public static void setAt24Hour(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);

    }

    public static long getWeekStartMillis(Calendar calendar) {
        // Make Sunday first day of week
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        setAtZeroHour(calendar);
        return calendar.getTimeInMillis();
    }

    public static long getWeekEndMillis(Calendar calendar) {
        // Make Sunday first day of week
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        setAt24Hour(calendar);
        return calendar.getTimeInMillis();
    }

    public static long getMonthStartMillis(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        setAtZeroHour(calendar);
        return calendar.getTimeInMillis();
    }

    public static long getMonthEndMillis(Calendar calendar) {
        // getActualMaximum gives the real length of the month, such as 30 for April, so the end
        // lands on the month's last day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        setAt24Hour(calendar);
        return calendar.getTimeInMillis();

    }

    /**
     * Returns today at 8:30 local time; only the hour, minute and second are set, so the
     * milliseconds keep their value from the moment of the call.
     */
    public static long getEightThirtyMillis() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 8);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    public static SimpleDateFormat getDatabaseDateFormatter() {
        // Returns a new formatter on each call because SimpleDateFormat holds mutable state and is
        // not meant to be shared across threads.
        return new SimpleDateFormat(FORMAT_DATABASE_DATE);
    }

    public static String formatTime(long millisEpoch, String format) {
        return new SimpleDateFormat(format).format(new Date(millisEpoch));
    }

    public static String getDurationString(long durationSec) {
        long hours = durationSec / 3600;
        long minutes = ((durationSec % 3600)/60);
        long seconds = durationSec % 60;

        // 3725 seconds gives "1h 2m"; seconds are not included in the result.
        return hours + "h" + " " + minutes + "m";
    }

    public static long getMillisPriorToDays(int priorDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Counts back from today's midnight, so 7 gives the start of the day seven days ago; a
        // negative value counts forward.
        c.add(Calendar.DAY_OF_MONTH, priorDays * -1);
        return c.getTimeInMillis();
    }
}
