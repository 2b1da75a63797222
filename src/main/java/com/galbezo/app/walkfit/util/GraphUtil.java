/*
 * Builds MPAndroidChart bar charts of walking logs for one day, one week or one month. Each setup
 * method copies the caller's calendar and sets the x axis range and label formatter for that
 * period. It then asks the nested BarDataSets helper to load the period's logs from
 * RecordRepository and turn them into entries and a styled data set. GraphData picks the plotted
 * value, the legend text and the bar-label format. The copy is shared with the axis formatter,
 * which changes it while labels are drawn, so the caller's calendar is never touched.
 */
package com.galbezo.app.walkfit.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GraphUtil {
    /**
     * Selects the plotted measure and the legend and bar-label format that BarDataSets applies.
     */
    public enum GraphData {STEPS, CALORIES, DISTANCE, TIME};




    /**
     * Shows one bar per day of the calendar's Sunday-first week. X values 1 to 7 are
     * Calendar.DAY_OF_WEEK values, so 1 is Sunday and 7 is Saturday.
     */
    public static void setupWeeklyChart(BarChart barChart, Calendar currentCalendar, GraphData graphData) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentCalendar.getTimeInMillis());
        // Sunday-first must be set before the data set reads WEEK_OF_YEAR and before the formatter
        // moves the day, so that both stay inside the same Sunday-to-Saturday week.
        c.setFirstDayOfWeek(Calendar.SUNDAY);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Seven forced labels over the range 1 to 7 are spaced exactly 1 apart, so each whole day
        // gets one label.
        xAxis.setLabelCount(7, true);
        xAxis.setAxisMinimum(1);
        xAxis.setAxisMaximum(7f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Moves the shared copy to that weekday within its week. For example, value 1.0
                // selects Calendar.SUNDAY and gives a short name such as Sun in an English locale.
                c.set(Calendar.DAY_OF_WEEK, (int) value);

                return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            }
        });
        barChart.getDescription().setEnabled(false);
        // This granularity does not last, because getBarDataSet sets the left-axis granularity
        // again when the data set is built below.
        barChart.getAxisLeft().setGranularity(100);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getAxisRight().setEnabled(false);
        // The copy c is passed on, not the caller's calendar. The query runs as this argument is
        // evaluated, before any label formatting moves c.
        barChart.setData(new BarData(BarDataSets.getWeeklyBarDataSet(barChart, c, graphData)));
    }

    /**
     * Shows one bar per hour of the calendar's day, with x being HOUR_OF_DAY from 0 to 23.
     */
    public static void setupDayChart(BarChart barChart, Calendar currentCalendar, GraphData graphData) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentCalendar.getTimeInMillis());
        DateTime.setAtZeroHour(c);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Four forced labels over 0 to 23 sit 23/3 apart, at 0, 7.67, 15.33 and 23. The int cast
        // below turns these into 12:00 AM, 7:00 AM, 3:00 PM and 11:00 PM.
        xAxis.setLabelCount(4, true);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(23);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                c.set(Calendar.HOUR_OF_DAY, (int) value);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                // Formats in the default locale, and a new formatter is built on each call.
                return new SimpleDateFormat("h:mm a").format(c.getTime());
            }
        });
        barChart.getDescription().setEnabled(false);
        barChart.getAxisLeft().setGranularity(100);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getAxisRight().setEnabled(false);
        barChart.setData(new BarData(BarDataSets.getDayBarDataSet(barChart, c, graphData)));
    }


    /**
     * Shows one bar per day of the calendar's month, with x being DAY_OF_MONTH.
     */
    public static void setupChartMonthly(BarChart barChart, Calendar currentCalendar, GraphData graphData) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentCalendar.getTimeInMillis());

        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(5, true);
        xAxis.setAxisMinimum(1);
        // The last day comes from the month itself, for example 30 for April. With five forced
        // labels on 1 to 30 the step is 7.25, so after truncation the labels read days 1, 8, 15,
        // 22 and 30.
        xAxis.setAxisMaximum(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label is the day number followed by c's short month name, for example "15
                // Apr". Only the number varies, because c is never moved here.
                return String.valueOf((int) value) + " " + c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            }
        });
        barChart.getDescription().setEnabled(false);
        barChart.getAxisLeft().setGranularity(100);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getAxisRight().setEnabled(false);
        BarData barData = new BarData(BarDataSets.getMonthlyBarDataSet(barChart, c, graphData));
        // Bar values are hidden only in the monthly view. The day and week views keep the labels
        // set up by getBarDataSet.
        barData.setDrawValues(false);
        barChart.setData(barData);
    }



    /**
     * Loads the logs for a period, turns them into bar entries and wraps those in a styled
     * BarDataSet. Each entry carries its LogEntity as data, and the label formatters cast it back.
     */
    private static class BarDataSets {
        /**
         * Bar color shared by all three period views; it is parsed once when the class loads.
         */
        private static final int colorInt = Color.parseColor("#03A9F4");

        /**
         * Besides building the data set, this sets the chart's left-axis granularity and no-data
         * text. It therefore has to run after the setup method's own axis settings, which it
         * overrides.
         */
        private static BarDataSet getBarDataSet(GraphData graphData, List<BarEntry> barEntries, BarChart barChart) {
            BarDataSet barDataSet;
            Context context = barChart.getContext();

            barDataSet = new BarDataSet(barEntries, null);

            // Default granularity for every measure; only STEPS lowers it to 100 and enables it
            // below.
            barChart.getAxisLeft().setGranularity(5_000_000);

            barChart.setNoDataText("No data available.");

            switch (graphData) {
                case STEPS:

                    barDataSet.setLabel("Steps");
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getBarLabel(BarEntry barEntry) {
                            // Step labels print the bar's y as an int, dropping any fraction.
                            return String.valueOf((int) barEntry.getY());
                        }
                    });

                    barChart.getAxisLeft().setGranularity(100);
                    barChart.getAxisLeft().setGranularityEnabled(true);

                    break;
                case CALORIES:

                    // The legend text uses the first element of the unit array.
                    barDataSet.setLabel("Calories in " + LogEntity.UnitAndFactor.getCalorieUnit()[0]);
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getBarLabel(BarEntry barEntry) {
                            // Relies on every entry carrying a LogEntity through setData, as both
                            // entry builders here do.
                            LogEntity cLog = (LogEntity) barEntry.getData();
                            return cLog.getCaloriesWithUnit(context)[0];
                        }
                    });

                    break;
                case DISTANCE:

                    barDataSet.setLabel("Distance in " + LogEntity.UnitAndFactor.getDistanceUnit(context)[0]);
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getBarLabel(BarEntry barEntry) {
                            LogEntity cLog = (LogEntity) barEntry.getData();
                            return cLog.getDistanceWithUnit(context)[0];
                        }
                    });

                    break;
                case TIME:

                    barDataSet.setLabel("Time - HH:MM");
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getBarLabel(BarEntry barEntry) {
                            LogEntity cLog = (LogEntity) barEntry.getData();
                            return cLog.getDurationHHMM();
                        }
                    });

                    break;
            }

            // Text size and color apply to every measure.
            barDataSet.setValueTextSize(15f);
            barDataSet.setValueTextColor(Color.GRAY);
            return barDataSet;
        }

        /**
         * Makes one entry per log, in list order, without merging. The weekly and monthly views
         * pass a GetX that maps a log to its day, so two logs on the same day give two entries at
         * the same x.
         */
        private static List<BarEntry> getBarEntries(GraphData graphData, List<LogEntity> cLogs, GetX getX) {
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(Calendar.SUNDAY);
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < cLogs.size(); i++) {
                LogEntity cLog = cLogs.get(i);

                int x = getX.getX(cLog);

                BarEntry barEntry = null;
                switch (graphData) {
                    case STEPS:
                        barEntry = new BarEntry(x, cLog.stepCount);
                        break;
                    case CALORIES:
                        barEntry = new BarEntry(x, cLog.stepCount);
                        break;
                    case DISTANCE:
                        barEntry = new BarEntry(x, cLog.stepCount);
                        break;
                    case TIME:
                        barEntry = new BarEntry(x, cLog.durationSec);
                        break;
                }
                // The log travels with the entry so that the value formatters in getBarDataSet can
                // read its fields.
                barEntry.setData(cLog);
                barEntries.add(barEntry);
            }
            return barEntries;
        }

        /**
         * Buckets logs into hours using each timestamp in the default time zone. A log is merged
         * only with the last added entry, so only consecutive logs in the same hour are combined.
         * For example, 9:10 with 100 steps, 9:40 with 50 and 10:05 with 30 give x=9, y=150 and
         * x=10, y=30.
         */
        private static List<BarEntry> getDayBarEntries(List<LogEntity> todayLog, GraphData graphData) {
            Calendar c = Calendar.getInstance();
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < todayLog.size(); i++) {
                LogEntity cLog = todayLog.get(i);

                c.setTimeInMillis(cLog.timestamp);

                BarEntry barEntry;
                // TIME bars use seconds; every other measure uses the step count.
                if (graphData == GraphData.TIME)
                    barEntry = new BarEntry(c.get(Calendar.HOUR_OF_DAY), cLog.durationSec);
                else
                    barEntry = new BarEntry(c.get(Calendar.HOUR_OF_DAY), cLog.stepCount);
                barEntry.setData(cLog);

                // For i > 0 the list is never empty, because the first log always adds an entry.
                if (i > 0) {
                    BarEntry prevEntry = barEntries.get(barEntries.size() - 1);   //Getting the last inserted element
                    // In case of both entered in the same hour, then calculate their sum into prevEntry
                    if (prevEntry.getX() == barEntry.getX()) {
                        // The sum is added into the first log of the hour, so the LogEntity
                        // objects returned by the repository are changed in place.
                        prevEntry.setY(prevEntry.getY() + barEntry.getY());
                        // The labels read the bar's log, so it carries the hour's sums too.
                        ((LogEntity) prevEntry.getData()).stepCount += cLog.stepCount;
                        ((LogEntity) prevEntry.getData()).durationSec += cLog.durationSec;
                    } else
                        // otherwise insert a new barEntry
                        barEntries.add(barEntry);

                } else {
                    barEntries.add(barEntry);
                }
            }
            return barEntries;
        }


        /**
         * Maps a log to its bar's x position; each period view supplies its own mapping.
         */
        interface GetX {
            int getX(LogEntity cLog);
        }

        /**
         * The logs are selected by c's week-based year and WEEK_OF_YEAR. Each log's x is the
         * weekday of its stored date string, matching the 1 to 7 axis.
         */
        public static BarDataSet getWeeklyBarDataSet(BarChart barChart, Calendar c, GraphData graphData) {
            // Set again here so the week number follows the Sunday-first week used on the axis.
            c.setFirstDayOfWeek(Calendar.SUNDAY);
            List<LogEntity> weeklyLog = RecordRepository.getInstance(barChart.getContext()).getLogDao()
                    .findDaysByYearWeek(CalendarHelper.weekYear(c), c.get(Calendar.WEEK_OF_YEAR));

            // A single calendar is reused for every log, which is why a failed parse leaves the
            // previous log's date in it.
            Calendar logDate = Calendar.getInstance();
            BarDataSet barDataSet = BarDataSets.getBarDataSet(graphData, BarDataSets.getBarEntries(graphData, weeklyLog, new BarDataSets.GetX() {
                @Override
                public int getX(LogEntity cLog) {
                    try {
                        logDate.setTimeInMillis(DateTime.getDatabaseDateFormatter().parse(cLog.date).getTime());
                    } catch (Exception e) {
                        //do nothing
                    }
                    // If the date fails to parse, logDate keeps its previous time (the current time on
                    // the first log), so the bar lands on that day.
                    return logDate.get(Calendar.DAY_OF_WEEK);
                }
            }), barChart);
            barDataSet.setColor(BarDataSets.colorInt);
            return barDataSet;
        }

        /**
         * Queries by c's date in the database date format, then merges the logs per hour.
         */
        public static BarDataSet getDayBarDataSet(BarChart barChart, Calendar c, GraphData graphData) {
            List<LogEntity> dayLog = RecordRepository.getInstance(barChart.getContext())
                    .findLogsByDate(DateTime.getDatabaseDateFormatter().format(c.getTime()));


            BarDataSet barDataSet = BarDataSets.getBarDataSet(graphData, BarDataSets.getDayBarEntries(dayLog, graphData), barChart);
            barDataSet.setColor(BarDataSets.colorInt);
            return barDataSet;
        }


        /**
         * Calendar.MONTH is zero-based (January is 0), and it is passed to the query in that form
         * alongside YEAR.
         */
        public static BarDataSet getMonthlyBarDataSet(BarChart barChart, Calendar c, GraphData graphData) {
            List<LogEntity> monthlyLog = RecordRepository.getInstance(barChart.getContext()).getLogDao()
                    .findDaysByYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));


            Calendar logDate = Calendar.getInstance();

            BarDataSet barDataSet = BarDataSets.getBarDataSet(graphData, BarDataSets.getBarEntries(graphData, monthlyLog, new BarDataSets.GetX() {
                @Override
                public int getX(LogEntity cLog) {
                    try {
                        logDate.setTimeInMillis(DateTime.getDatabaseDateFormatter().parse(cLog.date).getTime());
                    } catch (ParseException e) {
                        //do nothing
                    }
                    // On a parse failure logDate keeps the last parsed date, or today for the first
                    // log.
                    return logDate.get(Calendar.DAY_OF_MONTH);
                }
            }), barChart);
            barDataSet.setColor(BarDataSets.colorInt);
            return barDataSet;
        }
    }


}
