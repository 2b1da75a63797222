/*
 * Configures MPAndroidChart bar charts of walk logs for one day by hour, one week by weekday, or
 * one month by day. Each public setup method copies the given Calendar, sets the X axis range and
 * a label formatter that reads that copy, hides the right axis and the description, and then asks
 * the private BarDataSets helper for the data. BarDataSets queries RecordRepository for the period
 * and turns each LogEntity into a BarEntry whose data is the log itself. It then builds a
 * labelled, coloured data set whose value labels read that log back. The GraphData choice decides
 * both where a bar's height comes from and how its value label and legend read.
 */
package com.galbezo.app.walkfit.ui.stats;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.util.CalendarHelper;
import com.galbezo.app.walkfit.util.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods; each call builds a new data set and replaces whatever data the chart
 * had.
 */
public class GraphUtil {

    /**
     * Works on a copy of date, so the formatter's DAY_OF_WEEK changes and the Sunday-first
     * setting never touch the caller's Calendar.
     */
    public static void setupWeeklyChart(BarChart chart, Calendar date, GraphData graphData) {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTimeInMillis());
        // The copy's week runs Sunday to Saturday, the same week layout getWeeklyBarDataSet sets
        // before its query.
        c.setFirstDayOfWeek(Calendar.SUNDAY);

        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Seven forced labels over the range 1 to 7 land on whole numbers, one per day, matching
        // Calendar.SUNDAY (1) through Calendar.SATURDAY (7), the x values getWeeklyBarDataSet
        // gives each log.
        xAxis.setLabelCount(7, true);
        xAxis.setAxisMinimum(1);
        xAxis.setAxisMaximum(7);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int day = (int) value;
                // Moves the copy to that weekday, e.g. 3 gives Tuesday and the label "Tue" in an
                // English locale; c is also the calendar handed to the weekly query below.
                c.set(Calendar.DAY_OF_WEEK, day);
                return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            }
        });

        chart.getDescription().setEnabled(false);
        // Step-scale granularity; getBarDataSet later overrides the left-axis granularity for the
        // chosen GraphData.
        chart.getAxisLeft().setGranularity(100);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().setEnabled(false);

        BarDataSet barDataSet = BarDataSets.getWeeklyBarDataSet(chart, c, graphData);

        BarData barData = new BarData(barDataSet);

        chart.setData(barData);

    }

    public static void setupDayChart(BarChart chart, Calendar date, GraphData graphData) {

        Calendar firstCal = Calendar.getInstance();
        firstCal.setTimeInMillis(date.getTimeInMillis());
        // getDayBarDataSet formats this copy as the query date, and the formatter below rewrites
        // its time fields for each label.
        DateTime.setAtZeroHour(firstCal);

        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Four forced labels over hours 0 to 23 are spaced 23/3 apart: values 0, 7.67, 15.33 and
        // 23 truncate to hours 0, 7, 15 and 23, e.g. "7:00 AM" and "3:00 PM".
        xAxis.setLabelCount(4, true);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(23);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int hour = (int) value;
                firstCal.set(Calendar.HOUR_OF_DAY, hour);
                // Clearing every field below the hour makes each label a whole hour;
                // SimpleDateFormat without a Locale formats in the default locale.
                firstCal.set(Calendar.MINUTE, 0);
                firstCal.set(Calendar.SECOND, 0);
                firstCal.set(Calendar.MILLISECOND, 0);
                return new SimpleDateFormat("h:mm a").format(firstCal.getTime());
            }
        });

        chart.getDescription().setEnabled(false);
        chart.getAxisLeft().setGranularity(100);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().setEnabled(false);

        BarDataSet barDataSet = BarDataSets.getDayBarDataSet(chart, firstCal, graphData);

        BarData barData = new BarData(barDataSet);

        chart.setData(barData);
    }

    /**
     * Day-of-month chart for date's month. The axis runs from 1 to that month's last day, 28
     * to 31.
     */
    public static void setupChartMonthly(BarChart chart, Calendar date, GraphData graphData) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTimeInMillis());


        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Five forced labels from 1 to the month's length: for a 30-day month the values 1, 8.25,
        // 15.5, 22.75 and 30 truncate to days 1, 8, 15, 22 and 30.
        xAxis.setLabelCount(5, true);
        xAxis.setAxisMinimum(1);
        xAxis.setAxisMaximum(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int day = (int) value;
                // Only the day number changes per label; the month name comes from c, e.g. "8 Jun"
                // in an English locale.
                return day + " " + c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            }
        });

        chart.getDescription().setEnabled(false);
        chart.getAxisLeft().setGranularity(100);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().setEnabled(false);

        BarDataSet barDataSet = BarDataSets.getMonthlyBarDataSet(chart, c, graphData);

        BarData barData = new BarData(barDataSet);
        // Per-bar value labels are off for the month chart only; the day and week charts draw them
        // with getBarDataSet's formatter.
        barData.setDrawValues(false);

        chart.setData(barData);
    }

    /**
     * Selects both what a bar's height holds (getBarEntries, getDayBarEntries) and how its legend
     * and value label read (getBarDataSet).
     */
    public enum GraphData {
        STEPS,
        CALORIES,
        DISTANCE,
        TIME
    }

    /**
     * Query and entry-building side of GraphUtil; each get...BarDataSet method reads the period's
     * logs through RecordRepository and returns a finished data set.
     */
    private static class BarDataSets {

        /**
         * Adds a legend label and a value formatter per GraphData; the CALORIES, DISTANCE and TIME
         * formatters cast each entry's data to LogEntity, so every entry must carry its log.
         */
        private static BarDataSet getBarDataSet(GraphData graphData, List<BarEntry> barEntries, BarChart chart) {

            Context context = chart.getContext();

            BarDataSet barDataSet = new BarDataSet(barEntries, null);

            // Left-axis granularity for every case but STEPS, which resets it to 100 and enables
            // it; either way this replaces the 100 the setup methods set earlier.
            chart.getAxisLeft().setGranularity(5000000);
            chart.setNoDataText("No data available.");

            switch (graphData) {
                case STEPS:
                    barDataSet.setLabel("Steps");
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getBarLabel(BarEntry barEntry) {
                            // Truncates the bar height to a whole number, e.g. 1234.0 becomes
                            // "1234".
                            return String.valueOf((int) barEntry.getY());
                        }
                    });
                    chart.getAxisLeft().setGranularity(100);
                    chart.getAxisLeft().setGranularityEnabled(true);
                    break;
                case CALORIES:
                    // Legend and labels take the first element of the arrays LogEntity returns for
                    // units and formatted values.
                    barDataSet.setLabel("Calories in " + LogEntity.UnitAndFactor.getCalorieUnit()[0]);
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getBarLabel(BarEntry barEntry) {
                            return ((LogEntity) barEntry.getData()).getCaloriesWithUnit(context)[0];
                        }
                    });
                    break;
                case DISTANCE:
                    barDataSet.setLabel("Distance in " + LogEntity.UnitAndFactor.getDistanceUnit(context)[0]);
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getBarLabel(BarEntry barEntry) {
                            return ((LogEntity) barEntry.getData()).getDistanceWithUnit(context)[0];
                        }
                    });
                    break;
                case TIME:
                    // Bar height is durationSec from the entry builders, while each label is the
                    // log's getDurationHHMM text.
                    barDataSet.setLabel("Time - HH:MM");
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getBarLabel(BarEntry barEntry) {
                            return ((LogEntity) barEntry.getData()).getDurationHHMM();
                        }
                    });
                    break;
            }

            barDataSet.setValueTextSize(15);
            barDataSet.setValueTextColor(Color.GRAY);

            return barDataSet;
        }

        /**
         * Builds one bar per log with x from getX and the log attached as data; STEPS, CALORIES
         * and DISTANCE heights use stepCount, TIME uses durationSec. Logs that share an x are not
         * merged here, so they become separate entries at one x.
         */
        private static List<BarEntry> getBarEntries(GraphData data, List<LogEntity> logs, GetX getX) {

            Calendar.getInstance().setFirstDayOfWeek(Calendar.SUNDAY);

            List<BarEntry> barEntries = new ArrayList<>();

            for (int i = 0; i < logs.size(); i++) {
                LogEntity currentLog = logs.get(i);
                int x = getX.getX(currentLog);
                BarEntry entry = null;
                switch (data) {
                    case STEPS:
                        entry = new BarEntry(x, currentLog.stepCount);
                        break;
                    case CALORIES:
                        entry = new BarEntry(x, currentLog.stepCount);
                        break;
                    case DISTANCE:
                        entry = new BarEntry(x, currentLog.stepCount);
                        break;
                    case TIME:
                        entry = new BarEntry(x, currentLog.durationSec);
                        break;
                }
                // The value formatters in getBarDataSet read this log back.
                entry.setData(currentLog);
                barEntries.add(entry);
            }

            return barEntries;
        }

        /**
         * Makes one bar per hour of the logs' timestamps, summing a log into the previous bar when
         * both fall in the same hour. Only the last bar is compared: logs at 9:10 with 200 steps
         * and 9:40 with 300 give one bar at x 9 with 500, but a 9 o'clock log after a 10 o'clock
         * one starts a new bar.
         */
        private static List<BarEntry> getDayBarEntries(List<LogEntity> logs, GraphData graphData) {
            // Reused for each log; only HOUR_OF_DAY is read, in the default time zone.
            Calendar cal = Calendar.getInstance();
            List<BarEntry> barEntries = new ArrayList<>();

            for (int i = 0; i < logs.size(); i++) {
                LogEntity currentLog = logs.get(i);
                BarEntry newEntry;
                cal.setTimeInMillis(currentLog.timestamp);

                if (graphData == GraphData.TIME)
                    newEntry = new BarEntry(cal.get(Calendar.HOUR_OF_DAY), currentLog.durationSec);
                else
                    newEntry = new BarEntry(cal.get(Calendar.HOUR_OF_DAY), currentLog.stepCount);

                newEntry.setData(currentLog);
                // The first log has no previous bar to join, so it is added as is.
                if (i > 0) {
                    BarEntry lastEntry = barEntries.get(barEntries.size() - 1);
                    if (lastEntry.getX() == newEntry.getX()) {
                        // A summed bar keeps the first log of that hour as its data, and the
                        // labels read that log, so it carries the hour's sums too.
                        lastEntry.setY(lastEntry.getY() + newEntry.getY());
                        ((LogEntity) lastEntry.getData()).stepCount += currentLog.stepCount;
                        ((LogEntity) lastEntry.getData()).durationSec += currentLog.durationSec;
                    } else {
                        barEntries.add(newEntry);
                    }
                } else {
                    barEntries.add(newEntry);
                }
            }
            return barEntries;
        }

        /**
         * Runs the query with the week's own year and WEEK_OF_YEAR of the given calendar.
         */
        public static BarDataSet getWeeklyBarDataSet(BarChart chart, Calendar date, GraphData graphData) {

            // Changes the calendar it is given; from setupWeeklyChart that is GraphUtil's own
            // copy.
            date.setFirstDayOfWeek(Calendar.SUNDAY);

            List<LogEntity> logs = RecordRepository.getInstance(chart.getContext()).getLogDao()
                    .findDaysByYearWeek(CalendarHelper.weekYear(date), date.get(Calendar.WEEK_OF_YEAR));

            // Shared by every getX call, so a log whose date cannot be parsed keeps the previous
            // log's day, or today's for the first log.
            Calendar c = Calendar.getInstance();
            BarDataSet barDataSet = getBarDataSet(graphData, getBarEntries(graphData, logs, new GetX() {
                        @Override
                        public int getX(LogEntity log) {
                            try {
                                c.setTimeInMillis(DateTime.getDatabaseDateFormatter().parse(log.date).getTime());
                            } catch (Exception e) {
                            }
                            // Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday,
                            // matching the weekly axis range.
                            return c.get(Calendar.DAY_OF_WEEK);
                        }
                    }
            ), chart);
            barDataSet.setColor(Color.DKGRAY);
            return barDataSet;

        }

        public static BarDataSet getDayBarDataSet(BarChart chart, Calendar date, GraphData graphData) {

            // Looks up logs by the date string from the database date formatter, the same
            // formatter the weekly and monthly getX use to parse log.date.
            List<LogEntity> logs = RecordRepository.getInstance(chart.getContext())
                    .findLogsByDate(DateTime.getDatabaseDateFormatter().format(date.getTime()));

            BarDataSet barDataSet = getBarDataSet(graphData, getDayBarEntries(logs, graphData), chart);
            barDataSet.setColor(Color.BLUE);
            return barDataSet;
        }

        public static BarDataSet getMonthlyBarDataSet(BarChart chart, Calendar date, GraphData graphData) {

            List<LogEntity> logs = RecordRepository.getInstance(chart.getContext())
                    .getLogDao()
                    .findDaysByYearMonth(date.get(Calendar.YEAR), date.get(Calendar.MONTH));

            Calendar c = Calendar.getInstance();
            BarDataSet barDataSet = getBarDataSet(graphData, getBarEntries(graphData, logs, new GetX() {
                        @Override
                        public int getX(LogEntity log) {
                            try {
                                c.setTimeInMillis(DateTime.getDatabaseDateFormatter().parse(log.date).getTime());
                            } catch (ParseException e) {
                            }
                            // Day of month 1 to 31 lines up with the monthly axis, which starts at
                            // 1; a date that fails to parse keeps the previous log's day, as in
                            // the weekly builder.
                            return c.get(Calendar.DAY_OF_MONTH);
                        }
                    }
            ), chart);
            barDataSet.setColor(Color.RED);
            return barDataSet;
        }

        /**
         * Maps a log to its bar's x position; the weekly and monthly builders parse log.date for
         * it.
         */
        interface GetX {
            int getX(LogEntity log);
        }

    }
}
