/*
 * Robolectric tests of the stats tab and of ChartActivity against step records written before each
 * test. The expected numbers are worked out here with Calendar rather than taken from the app.
 * period gives the inclusive range of a day, a week starting Sunday, or a month. bars sums the
 * stored steps in a range per calendar field, and steps totals them. periods counts chart pages
 * between two instants. Only records added through store go into stored, so rows written straight
 * through AppHost are not seen by these helpers. Chart pages are found through the ViewPager2
 * fragment tags "f" plus the page position.
 */
package com.galbezo.app.walkfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.galbezo.app.walkfit.AppHost;
import com.galbezo.app.walkfit.MainActivity;
import com.galbezo.app.walkfit.MainService;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.vo.LogEntity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private final Context app = ApplicationProvider.getApplicationContext();
    /**
     * The list follows the insertion order of storeRecords: indexes 0 and 1 are today, 2 is two
     * days back, 3 is ten days back, and 4, the oldest, is forty days back.
     */
    private final List<LogEntity> stored = new ArrayList<>();
    /**
     * 24 * 3600 stays an int (86400), and multiplying by 1000L makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void storeRecords() {
        // Two walks at the start of today (never later than now), others 2, 10 and 40 days back.
        store(0, 0, 1000, 1800);
        // The two walks today add up to 1500 steps and 2100 s, which is 35 minutes.
        store(0, 0, 500, 300);
        store(2, 12, 200, 60);
        store(10, 12, 30, 60);
        store(40, 12, 4, 60);
    }

    private void store(int daysAgo, int hour, long steps, long durationSec) {
        // Keeps the entity that AppHost returns, so its timestamp and id can be used later.
        stored.add(AppHost.store(AppHost.daysAgo(daysAgo, hour).getTimeInMillis(), steps, durationSec));
    }

    /** [start, end] of the day (0), Sunday week (1) or month (2) holding millis, computed here. */
    private static long[] period(int kind, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Clearing the time fields sets the start to midnight of the day that holds millis.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Sunday is DAY_OF_WEEK 1, so adding 1 - dow moves back to Sunday. For a Wednesday (4)
        // that is a 3-day step back.
        if (kind == 1) c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        if (kind == 2) c.set(Calendar.DAY_OF_MONTH, 1);
        long start = c.getTimeInMillis();
        c.add(kind == 0 ? Calendar.DAY_OF_MONTH : kind == 1 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
        // The end is the next period's start minus 1 ms, so a record exactly at midnight counts
        // only in the later period.
        return new long[]{start, c.getTimeInMillis() - 1};
    }

    /** Steps per day field (HOUR_OF_DAY, DAY_OF_WEEK, DAY_OF_MONTH) of the stored records in [from, to]. */
    private Map<Float, Float> bars(long[] range, int field) {
        // A TreeMap with float keys matches the x values of chart entries, so the whole map can be
        // compared with equals. merge adds up records in the same bucket, so today's two walks at
        // hour 0 give {0=1500}.
        Map<Float, Float> bars = new TreeMap<>();
        for (LogEntity l : stored) {
            if (l.timestamp < range[0] || l.timestamp > range[1]) continue;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(l.timestamp);
            bars.merge((float) c.get(field), (float) l.stepCount, Float::sum);
        }
        return bars;
    }

    private long steps(long[] range) {
        long sum = 0;
        // DAY_OF_YEAR serves only as a bucket key here; summing the values gives the range's total
        // steps.
        for (float v : bars(range, Calendar.DAY_OF_YEAR).values()) sum += v;
        return sum;
    }

    private static Map<Float, Float> bars(BarChart chart) {
        Map<Float, Float> bars = new TreeMap<>();
        // put keeps the last y for a repeated x, so the chart is expected to have one entry per
        // bucket.
        for (BarEntry e : chart.getData().getDataSet().getEntries()) bars.put(e.getX(), e.getY());
        return bars;
    }

    private static String count(long steps) {
        return LogEntity.getFormattedStepCount(steps);
    }

    @Test
    public void statsTabShowsStoredAndRunningTotals() {
        MainActivity activity = AppHost.launchMain().get();
        activity.findViewById(R.id.fab).performClick();
        AppHost.idle();
        ((MainService.LocalBinder) AppHost.service.onBind(null)).getSessionData().stepUp(50);
        View v = AppHost.openTab(activity, R.id.statOverviewFragment).getView();

        long now = System.currentTimeMillis();
        long[] day = period(0, now), week = period(1, now), month = period(2, now);
        assertEquals(count(1550), AppHost.text(v, R.id.todayCount));
        // 2100 s reads as 00:35:0x. startsWith leaves the last digit free for any seconds the live
        // session adds.
        assertTrue(AppHost.text(v, R.id.dayDuration).startsWith("00:35:0"));
        assertEquals("Total steps: " + count(steps(week) + 50), AppHost.text(v, R.id.weekTotalSteps));
        assertEquals("Total steps: " + count(steps(month) + 50), AppHost.text(v, R.id.monthTotalSteps));
        // 1000 + 500 + 200 + 30 + 4 stored steps plus 50 live steps gives 1784.
        assertEquals(count(1784), AppHost.text(v, R.id.totalSteps));
        assertEquals(LogEntity.getCaloriesWithUnit(1784, app)[0], AppHost.text(v, R.id.totalKcal));
        assertEquals(LogEntity.getDistanceWithUnitShort(1784, app), AppHost.text(v, R.id.totalDistance));
        assertEquals("Active days: " + bars(week, Calendar.DAY_OF_YEAR).size(), AppHost.text(v, R.id.activeWeekDays));
        assertEquals("Active days: " + bars(month, Calendar.DAY_OF_YEAR).size(), AppHost.text(v, R.id.activeMonthDays));
        // Today, 2, 10 and 40 days back are four distinct days.
        assertEquals("Active days: 4", AppHost.text(v, R.id.activeTotalDays));
        assertEquals(bars(day, Calendar.HOUR_OF_DAY), bars((BarChart) v.findViewById(R.id.today_bar_chart)));
        assertEquals(bars(week, Calendar.DAY_OF_WEEK), bars((BarChart) v.findViewById(R.id.weeklyBarChart)));
        assertEquals(bars(month, Calendar.DAY_OF_MONTH), bars((BarChart) v.findViewById(R.id.monthlyBarChart)));
    }

    private static ChartActivity open(Intent intent) {
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        AppHost.idle();
        return chart;
    }

    private static ViewPager2 pager(ChartActivity chart) {
        return chart.findViewById(R.id.view_pager2);
    }

    private static BarChart currentChart(ChartActivity chart) {
        AppHost.idle();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which
        // equals the position by default. Each page's root view is the BarChart.
        Fragment page = chart.getSupportFragmentManager().findFragmentByTag("f" + pager(chart).getCurrentItem());
        return (BarChart) page.getView();
    }

    /** Periods from the oldest record's period to now's (or to millis'), both counted. */
    private long periods(int kind, long from, long to) {
        // Both ends are first snapped to the start of their period, so the time of day does not
        // matter.
        long[] first = period(kind, from), last = period(kind, to);
        if (kind == 2) {
            Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
            a.setTimeInMillis(first[0]);
            b.setTimeInMillis(last[0]);
            // Months are counted by calendar fields. From November to the next February this gives
            // 1*12 + 1 - 10 + 1 = 4 pages.
            return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12L + b.get(Calendar.MONTH) - a.get(Calendar.MONTH) + 1;
        }
        // Rounding takes up a daylight-saving hour: a 23-hour day gives 0.958 and rounds to 1.
        return Math.round((last[0] - first[0]) / (double) (kind == 0 ? DAY : 7 * DAY)) + 1;
    }

    private void assertGlance(ChartActivity chart, int kind, long millis) {
        long steps = steps(period(kind, millis));
        View top = chart.findViewById(R.id.top_card);
        // A period without steps shows the no-data card instead of the glance.
        if (steps == 0) {
            assertEquals(View.VISIBLE, chart.findViewById(R.id.card_no_data).getVisibility());
        } else {
            assertEquals(View.VISIBLE, chart.findViewById(R.id.glance).getVisibility());
            // The glance's step count is the plain number, with no grouping format, unlike the
            // stats tab.
            assertEquals(String.valueOf(steps), AppHost.text(top, R.id.step_count));
            assertEquals(LogEntity.getCaloriesWithUnit(steps, chart)[0], AppHost.text(top, R.id.calorie_burn));
        }
    }

    @Test
    public void chartsOpenAtNowWithPagesBackToOldestAndChipsSwitchMeasure() {
        MainActivity activity = AppHost.launchMain().get();
        AppHost.openTab(activity, R.id.statOverviewFragment);
        int[] cards = {R.id.day_card, R.id.week_card, R.id.month_card};
        String[] titles = {"Daily chart", "Weekly chart", "Monthly chart"};
        long now = System.currentTimeMillis(), oldest = stored.get(4).timestamp;
        for (int kind = 0; kind < 3; kind++) {
            activity.findViewById(cards[kind]).performClick();
            ChartActivity chart = open(shadowOf(activity).getNextStartedActivity());
            assertEquals(titles[kind], String.valueOf(chart.getSupportActionBar().getTitle()));
            ViewPager2 pager = pager(chart);
            // Pages run from the oldest record's period (forty days back) to now's, counting both
            // ends, and the pager opens on the last page.
            long pages = periods(kind, oldest, now);
            assertEquals(pages, pager.getAdapter().getItemCount());
            assertEquals(pages - 1, pager.getCurrentItem());
            assertGlance(chart, kind, now);
            int field = kind == 0 ? Calendar.HOUR_OF_DAY : kind == 1 ? Calendar.DAY_OF_WEEK : Calendar.DAY_OF_MONTH;
            assertEquals(bars(period(kind, now), field), bars(currentChart(chart)));

            if (kind == 0) {
                // One bar for today's first hour; its labels tell the sum of both walks.
                chart.findViewById(R.id.dist_chip).performClick();
                BarChart bc = currentChart(chart);
                BarEntry bar = bc.getData().getDataSet().getEntries().get(0);
                // The distance chip keeps the bar's y at the summed steps (1000 + 500) and only
                // its label turns into a distance.
                assertEquals(1500f, bar.getY(), 0);
                assertEquals(LogEntity.getDistanceWithUnit(1500, chart)[0], bc.getData().getDataSet().getValueFormatter().getBarLabel(bar));
                chart.findViewById(R.id.time_chip).performClick();
                bc = currentChart(chart);
                bar = bc.getData().getDataSet().getEntries().get(0);
                // The time chip's y is the summed seconds (1800 + 300), and its label shows 2100 s
                // as hours:minutes, "0:35".
                assertEquals(2100f, bar.getY(), 0);
                assertEquals("0:35", bc.getData().getDataSet().getValueFormatter().getBarLabel(bar));
            }
        }
    }

    private static DialogFragment openPicker(ChartActivity chart) {
        shadowOf(chart).clickMenuItem(R.id.mi_calendar);
        AppHost.idle();
        // Takes the first DialogFragment in the manager, which here is the calendar picker.
        return AppHost.fragmentsOf(chart.getSupportFragmentManager(), DialogFragment.class).get(0);
    }

    @Test
    public void chartsOpenAtRecordDateAndPickersMoveToPickedPeriod() throws Exception {
        // This is the ten-days-back record, so every chart has to open at the page that holds it.
        LogEntity record = stored.get(3);
        Intent report = new Intent(app, ReportActivity.class).putExtra(LogEntity.KEY_EXTRA_LOG_ID_LONG, record.id);
        AppCompatActivity reportActivity = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        int[] items = {R.id.mi_chart_daily, R.id.mi_chart_weekly, R.id.mi_chart_monthly};
        long now = System.currentTimeMillis(), oldest = stored.get(4).timestamp;
        // No record falls twenty days back, so the daily glance after the pick has to show the
        // no-data card.
        Calendar empty = AppHost.daysAgo(20, 12), picked = AppHost.daysAgo(40, 12);
        for (int kind = 0; kind < 3; kind++) {
            shadowOf(reportActivity).clickMenuItem(items[kind]);
            ChartActivity chart = open(shadowOf(reportActivity).getNextStartedActivity());
            ViewPager2 pager = pager(chart);
            long pages = periods(kind, oldest, now);
            // The open page sits as many pages before the last as there are periods from the
            // record to now. Daily: 41 pages, 11 periods from the record, so page 30.
            assertEquals(pages - periods(kind, record.timestamp, now), pager.getCurrentItem());
            assertGlance(chart, kind, record.timestamp);

            // Picks the 20-days-ago day, the oldest record's week, and its month.
            Calendar pick = kind == 0 ? empty : picked;
            DialogFragment picker = openPicker(chart);
            if (kind == 0) {
                DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
                dialog.updateDate(pick.get(Calendar.YEAR), pick.get(Calendar.MONTH), pick.get(Calendar.DAY_OF_MONTH));
                AppHost.press(dialog, DialogInterface.BUTTON_POSITIVE);
            } else {
                View v = picker.getView();
                // Week numbering uses the week-based year, so a week that crosses New Year is
                // found under the year its week number belongs to.
                AppHost.scroll(v.findViewById(R.id.year_picker), kind == 1 ? pick.getWeekYear() : pick.get(Calendar.YEAR));
                AppHost.scroll(v.findViewById(kind == 1 ? R.id.week_picker : R.id.month_picker),
                        pick.get(kind == 1 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH));
                v.findViewById(R.id.okBtn).performClick();
            }
            AppHost.idle();
            assertEquals(pages - periods(kind, pick.getTimeInMillis(), now), pager.getCurrentItem());
            assertGlance(chart, kind, pick.getTimeInMillis());
        }
    }

    @Test
    public void rotationKeepsChartPagesAndClosesOpenPicker() {
        long now = System.currentTimeMillis();
        String[] actions = {ChartActivity.ACTION_DAILY, ChartActivity.ACTION_WEEKLY, ChartActivity.ACTION_MONTHLY};
        int[] fields = {Calendar.HOUR_OF_DAY, Calendar.DAY_OF_WEEK, Calendar.DAY_OF_MONTH};
        for (int kind = 0; kind < 3; kind++) {
            ActivityController<ChartActivity> controller = Robolectric.buildActivity(ChartActivity.class, new Intent(app,
                    ChartActivity.class).setAction(actions[kind])).setup();
            openPicker(controller.get());
            // The picker is open when the activity is recreated. Afterwards the current page must
            // still hold now's bars, and no DialogFragment may be left.
            controller.recreate();
            ChartActivity chart = controller.get();
            assertEquals(bars(period(kind, now), fields[kind]), bars(currentChart(chart)));
            assertTrue(AppHost.fragmentsOf(chart.getSupportFragmentManager(), DialogFragment.class).isEmpty());
        }
    }

    private static boolean cut(TextView text) {
        // A text counts as cut when its view is narrower than the painted width of its whole text.
        return text.getWidth() < text.getPaint().measureText(text.getText().toString());
    }

    @Test
    public void firstPageGlanceAndWeekLabelsShowWhole() {
        // After the reset, stored still holds the records from storeRecords, but this test does
        // not read it.
        RecordRepository.getInstance(app).resetDatabase();   // records of today only
        AppHost.store(AppHost.daysAgo(0, 0).getTimeInMillis(), 4250, 2700);
        ChartActivity chart = open(new Intent(app, ChartActivity.class).setAction(ChartActivity.ACTION_WEEKLY));
        // With records only in this week there is a single page, so the current item is 0.
        assertEquals(0, pager(chart).getCurrentItem());
        assertEquals("4250", AppHost.text(chart.findViewById(R.id.top_card), R.id.step_count));
        for (int id : new int[]{R.id.step_count, R.id.calorie_burn, R.id.distance_covered, R.id.time, R.id.activeDays})
            assertFalse(cut(chart.findViewById(id)));

        // The wheel draws this week's "MMM d - MMM d" label at its text's size. Robolectric's
        // paint gives each character 1 px, so the label is measured at half an em a character.
        NumberPicker week = openPicker(chart).getView().findViewById(R.id.week_picker);
        // The week range comes from the same Sunday-based period as the picker label it is checked
        // against.
        long[] thisWeek = period(1, System.currentTimeMillis());
        SimpleDateFormat day = new SimpleDateFormat("MMM d", Locale.getDefault());
        String label = day.format(thisWeek[0]) + " - " + day.format(thisWeek[1]);
        for (int i = 0; i < week.getChildCount(); i++)
            if (week.getChildAt(i) instanceof EditText)
                assertTrue(week.getWidth() >= label.length() * ((EditText) week.getChildAt(i)).getTextSize() / 2);
    }
}
