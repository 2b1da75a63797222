/*
 * Robolectric tests of the app's calendar arithmetic: the bounds of weeks and months, inclusive
 * counts of days, weeks and months, and week-year rules across year ends. They also cover how a
 * weekly step chart places its bars, and how the week and month pickers bound their values and
 * hand back the chosen period. Dates are built at noon by day and millis in the default locale,
 * and AppHost stores step records and drives the pickers. The expected Sunday week starts follow
 * that locale.
 */
package com.galbezo.app.walkfit.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.galbezo.app.walkfit.AppHost;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.ChartActivity;
import com.galbezo.app.walkfit.ui.dialogs.pickers.MonthPickerDialog;
import com.galbezo.app.walkfit.ui.dialogs.pickers.WeekPickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    /** Noon of that day, in a Calendar with all fields computed, as the app makes them. */
    private static Calendar day(int year, int month, int day) {
        // The instance keeps the default locale's week rules, and setting the millis computes
        // every field; month is 1-based here, so day(2025, 1, 30) is GregorianCalendar(2025, 0,
        // 30, 12, 0).
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        return c;
    }

    private static long millis(int year, int month, int day) {
        return day(year, month, day).getTimeInMillis();
    }

    @Test
    public void weekAndMonthBoundsAndCountsAcrossMonthAndYearEnd() {
        // Thu 2025-01-30: its week runs Sun Jan 26 to Sat Feb 1, its month Jan 1 to Jan 31.
        assertEquals(new GregorianCalendar(2025, 0, 26).getTimeInMillis(), DateTime.getWeekStartMillis(day(2025, 1, 30)));
        // An end is the start of the next period minus 1 ms; here that is Sun Feb 2 00:00 − 1, the
        // last millisecond of Sat Feb 1.
        assertEquals(new GregorianCalendar(2025, 1, 2).getTimeInMillis() - 1, DateTime.getWeekEndMillis(day(2025, 1, 30)));
        assertEquals(new GregorianCalendar(2025, 0, 1).getTimeInMillis(), DateTime.getMonthStartMillis(day(2025, 1, 30)));
        assertEquals(new GregorianCalendar(2025, 1, 1).getTimeInMillis() - 1, DateTime.getMonthEndMillis(day(2025, 1, 30)));

        // 2024-12-30 is in week 1 of 2025; 2021-12-27 in week 1 of 2022, a year of 53 weeks.
        assertEquals(3, CalendarHelper.weekCount(day(2024, 12, 20), day(2024, 12, 30)));
        // Counts are inclusive: the weeks from Dec 29 and from Jan 5 give 2, and 2021-12-26 to
        // 2023-01-01 is 53 weeks apart, giving 54.
        assertEquals(2, CalendarHelper.weekCount(day(2024, 12, 30), day(2025, 1, 10)));
        assertEquals(54, CalendarHelper.weekCount(day(2021, 12, 27), day(2023, 1, 2)));
        // Where week 1 needs 4 days of the year, Sat 2022-01-01 lies in the last week of 2021.
        Calendar jan1 = day(2022, 1, 1);
        // The week Dec 26 to Jan 1 has only one day in 2022, fewer than 4, so it counts as 2021;
        // Dec 30 2024 has four days of 2025 in its week, so it is 2025 under either rule.
        jan1.setMinimalDaysInFirstWeek(4);
        assertEquals("2025/2021", CalendarHelper.weekYear(day(2024, 12, 30)) + "/" + CalendarHelper.weekYear(jan1));
        // Inclusive whole months: Nov, Dec, Jan and Feb give 4, whatever the days.
        assertEquals(4, CalendarHelper.monthCount(millis(2024, 11, 15), millis(2025, 2, 1)));
        // Dec 31 and Jan 1 are two days even across the year end.
        assertEquals(2, CalendarHelper.daysCount(day(2024, 12, 31), day(2025, 1, 1)));
    }

    @Test
    public void weeklyChartHoldsTheWeekAcrossYearEnd() {
        // Steps run 1, 10, 100, 1000 and 10000. Dec 28 falls in the week before and Jan 5 in the
        // week after, so the chart for the week of Dec 30 keeps only Dec 29 (10), Dec 31 (100) and
        // Jan 4 (1000).
        int[][] days = {{2024, 12, 28}, {2024, 12, 29}, {2024, 12, 31}, {2025, 1, 4}, {2025, 1, 5}};
        long steps = 1;
        for (int[] d : days) {
            AppHost.store(millis(d[0], d[1], d[2]), steps, 0);
            steps *= 10;
        }
        BarChart chart = new BarChart(ApplicationProvider.getApplicationContext());
        GraphUtil.setupWeeklyChart(chart, day(2024, 12, 30), GraphUtil.GraphData.STEPS);
        Map<Float, Float> bars = new TreeMap<>();
        for (BarEntry e : chart.getData().getDataSet().getEntries()) bars.put(e.getX(), e.getY());
        // x is the 1-based day of the week (Sunday = 1), and days without steps get no bar.
        assertEquals(Map.of(1f, 10f, 3f, 100f, 7f, 1000f), bars);
    }

    private static View show(FragmentActivity host, DialogFragment dialog) {
        // Idling commits the show so that getView is no longer null.
        dialog.show(host.getSupportFragmentManager(), null);
        AppHost.idle();
        return dialog.getView();
    }

    private static void assertRange(NumberPicker picker, int min, int max) {
        // Both bounds go into one string so that a failure shows the whole range.
        assertEquals(min + ".." + max, picker.getMinValue() + ".." + picker.getMaxValue());
    }

    @Test
    public void pickersBoundAndHandBackTheirPeriodAcrossYears() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(ChartActivity.class,
                new Intent().setAction(ChartActivity.ACTION_WEEKLY)).setup().get();
        // One-element array so the callbacks can write the picked calendar.
        Calendar[] picked = new Calendar[1];

        // Weeks 24 of 2023 (Jun 15) to 7 of 2025 (Feb 10); each year gets both of its bounds.
        View v = show(host, new WeekPickerDialog(millis(2023, 6, 15), millis(2025, 2, 10), millis(2023, 6, 15), c -> picked[0] = c));
        NumberPicker year = v.findViewById(R.id.year_picker), week = v.findViewById(R.id.week_picker);
        assertRange(week, 24, 52);
        AppHost.scroll(year, 2025);
        // Changing the year reapplies that year's bounds: 2025 ends at week 7, 2024 is full, and
        // 2023 starts again at 24.
        assertRange(week, 1, 7);
        AppHost.scroll(year, 2024);
        assertRange(week, 1, 52);
        AppHost.scroll(year, 2023);
        assertRange(week, 24, 52);

        // Opened on 2024-12-30, it shows week 1 of 2025 and hands back that week.
        v = show(host, new WeekPickerDialog(millis(2024, 6, 1), millis(2024, 12, 30), millis(2024, 12, 30), c -> picked[0] = c));
        year = v.findViewById(R.id.year_picker);
        week = v.findViewById(R.id.week_picker);
        assertEquals("2025/1", year.getValue() + "/" + week.getValue());
        // formatNumber is private, so reflection reads the label that the picker shows for a
        // value.
        Method label = NumberPicker.class.getDeclaredMethod("formatNumber", int.class);
        label.setAccessible(true);
        assertEquals("Dec 29 - Jan 4", label.invoke(week, week.getValue()));
        v.findViewById(R.id.okBtn).performClick();
        // The calendar handed back lies in that week, whose start is Sun Dec 29 (month 11 is
        // zero-based).
        assertEquals(new GregorianCalendar(2024, 11, 29).getTimeInMillis(), DateTime.getWeekStartMillis(picked[0]));

        // February picked from a January 31st is February, whatever today's day of month.
        v = show(host, new MonthPickerDialog(millis(2024, 1, 31), millis(2025, 3, 15), millis(2025, 1, 31), c -> picked[0] = c));
        NumberPicker month = v.findViewById(R.id.month_picker);
        // In 2025 the range allows January to March, which are 0 to 2.
        assertRange(month, 0, 2);
        // Setting February on a lenient Jan 31 gives Feb 31, which rolls into March, so the picker
        // must not end up there.
        month.setValue(Calendar.FEBRUARY);
        v.findViewById(R.id.okBtn).performClick();
        // Month 1 is February.
        assertEquals("2025/1", picked[0].get(Calendar.YEAR) + "/" + picked[0].get(Calendar.MONTH));
    }
}
