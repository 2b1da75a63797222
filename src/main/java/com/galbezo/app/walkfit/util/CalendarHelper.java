package com.galbezo.app.walkfit.util;

import java.util.Calendar;

public class CalendarHelper {

    /**
     * Counts calendar months inclusively in the default time zone, e.g. Jan 15 to Mar 2 gives 3.
     * Order matters: reversed inputs give abs(-2 + 1) = 1.
     */
    public static int monthCount(long oldEpoch, long latestEpoch) {
        Calendar oldCal = Calendar.getInstance();
        oldCal.setTimeInMillis(oldEpoch);

        Calendar latestCal = Calendar.getInstance();
        latestCal.setTimeInMillis(latestEpoch);

        int yearDiff = latestCal.get(Calendar.YEAR) - oldCal.get(Calendar.YEAR);
        int monthDiff = (yearDiff * 12) - oldCal.get(Calendar.MONTH) + latestCal.get(Calendar.MONTH);

        return Math.abs(monthDiff + 1); // One is added so both the first and the last month are counted
    }

    /**
     * Mutates both calendars by setting Sunday as the first day of week. Counts weeks inclusively,
     * so the same week gives 1.
     */
    public static int weekCount(Calendar start, Calendar end) {
        // Make week start day on Sunday
        start.setFirstDayOfWeek(Calendar.SUNDAY);
        end.setFirstDayOfWeek(Calendar.SUNDAY);

        int weekCount;

        // A week is counted in its own year: Dec 30, 2024 lies in week 1 of 2025.
        int startYear = weekYear(start);
        int endYear = weekYear(end);

        if (endYear - startYear > 0) {
            weekCount = 0;
            for (int i = startYear; i <= endYear; i++) {
                int weekDiff;
                if (i == startYear) {
                    // Start year counts from start's week through that year's last week.
                    // getActualMaximum counts the weeks of the calendar's year, so a copy is
                    // moved into the week's own year first.
                    Calendar year = (Calendar) start.clone();
                    year.set(Calendar.YEAR, startYear);
                    int maxWeek = year.getActualMaximum(Calendar.WEEK_OF_YEAR);
                    weekDiff = maxWeek - start.get(Calendar.WEEK_OF_YEAR) + 1;
                } else if (i ==  endYear) {
                    // End year counts weeks 1 through end's week.
                    weekDiff = end.get(Calendar.WEEK_OF_YEAR);
                } else {
                    // Years strictly between start and end add their whole week count.
                    Calendar year = Calendar.getInstance();
                    year.setFirstDayOfWeek(Calendar.SUNDAY);
                    year.set(Calendar.YEAR, i);
                    year.set(Calendar.DAY_OF_YEAR, 1);
                    weekDiff = year.getActualMaximum(Calendar.WEEK_OF_YEAR);

                }

                weekCount += weekDiff;
            }
        } else {
            weekCount = end.get(Calendar.WEEK_OF_YEAR) - start.get(Calendar.WEEK_OF_YEAR) + 1;
        }

        return weekCount;
    }

    /**
     * The year the week of c is counted in, by c's first day of week: Dec 30, 2024 lies in week 1
     * of 2025. (Calendar.getWeekYear tells the same, but only from API 24.)
     */
    public static int weekYear(Calendar c) {
        int week = c.get(Calendar.WEEK_OF_YEAR), month = c.get(Calendar.MONTH);
        return c.get(Calendar.YEAR) + (month == Calendar.DECEMBER && week == 1 ? 1 : 0)
                - (month == Calendar.JANUARY && week >= 52 ? 1 : 0);
    }

    /**
     * Difference of calendar year numbers, not elapsed years: Dec 31 to the next Jan 1 gives 1.
     */
    public static int yearDiff(long oldEpoch, long latestEpoch) {
        Calendar oldCal = Calendar.getInstance();
        Calendar latestCal = Calendar.getInstance();
        oldCal.setTimeInMillis(oldEpoch);
        latestCal.setTimeInMillis(latestEpoch);

        return Math.abs(oldCal.get(Calendar.YEAR) - latestCal.get(Calendar.YEAR));
    }

    /**
     * Inclusive day count, so the same day gives 1. Dec 31 to the next Jan 1 gives 1 + 1 = 2.
     */
    public static int daysCount(Calendar start, Calendar end) {
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);

        int numberOfDays;
        if (endYear - startYear > 0) {
            numberOfDays = 0;
            for (int i = startYear; i <= endYear; i++) {
                int dayDiff;
                if (i == endYear) {
                    dayDiff = end.get(Calendar.DAY_OF_YEAR);
                } else if (i == startYear) {
                    int maxDay = start.getActualMaximum(Calendar.DAY_OF_YEAR);
                    dayDiff = maxDay - start.get(Calendar.DAY_OF_YEAR) + 1;
                } else {
                    // Years strictly between start and end add 365 or 366.
                    Calendar year = Calendar.getInstance();
                    year.set(Calendar.YEAR, i);
                    year.set(Calendar.DAY_OF_YEAR, 1);
                    dayDiff = year.getActualMaximum(Calendar.DAY_OF_YEAR);
                }
                numberOfDays += dayDiff;
            }
        } else {
            numberOfDays = (end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR)) + 1;
        }
        return Math.abs(numberOfDays);
    }
}
