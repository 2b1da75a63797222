/*
 * Lets the user pick one Sunday-based week between two instants, using a year picker and a week
 * NumberPicker, and hands the choice to an OnSetListener as a Calendar. evalVars turns both limits
 * into a week-year and a week number. These set the year range and, through onChangeYear, the week
 * range of the first and last year. One Calendar is shared by the week label formatter and
 * onChangeYear, so each sets the first day of week and the year before reading it. The view opens
 * on the week of todayMillis, and OK builds the result with makeCalendar before dismissing.
 */
package com.galbezo.app.walkfit.ui.dialogs.pickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.interfaces.OnSetListener;
import com.galbezo.app.walkfit.util.CalendarHelper;
import com.galbezo.app.walkfit.util.DateTime;
import com.galbezo.app.walkfit.util.PickerHelper;

import java.util.Calendar;

public class WeekPickerDialog extends DialogFragment {

    private NumberPicker yearPicker;
    private NumberPicker weekPicker;

    private OnSetListener onSetListener;

    /**
     * Week-years of minMillis and maxMillis, which bound the year picker; only in these two years
     * is the week range cut short.
     */
    private int minYear, maxYear;
    /**
     * Week numbers of the limits inside minYear and maxYear, used as the first and last selectable
     * week in those years.
     */
    private int minYearWeek;
    private int maxYearWeek;
    private long minMillis;
    private long maxMillis;

    /**
     * Instant whose week is selected when the view opens.
     */
    private long currentMillis;

    /**
     * Used when the dialog is restored, e.g. after a rotation. Its listener is gone then, so the
     * restored dialog closes and the calendar menu opens a new one.
     */
    public WeekPickerDialog() {
    }

    public WeekPickerDialog(long minMillis, long maxMillis, long todayMillis, OnSetListener onSetListener) {
        this.minMillis = minMillis;
        this.maxMillis = maxMillis;
        this.onSetListener = onSetListener;
        this.currentMillis= todayMillis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onSetListener == null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_week_picker, container, false);
        // Must run first, as every range set below reads the fields it fills.
        evalVars();

        Calendar calendar= Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);

        yearPicker = v.findViewById(R.id.year_picker);
        weekPicker = v.findViewById(R.id.week_picker);
        // The year range comes first: the week labels below read the year picker, and from its
        // initial 0 the shared calendar would move to 1 BC and keep that era.
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        weekPicker.setWrapSelectorWheel(false);

        // Labels each week number as its Sunday to Saturday span in the selected year, e.g. "Mar 1
        // - Mar 7". It moves the shared calendar to that week and then to the week's first and
        // last day.
        weekPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.YEAR, yearPicker.getValue());
                calendar.set(Calendar.WEEK_OF_YEAR, value);
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                String s = DateTime.formatTime(calendar.getTimeInMillis(), "MMM d");
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                s += " - "+ DateTime.formatTime(calendar.getTimeInMillis(), "MMM d");
                return s;
            }
        });
        PickerHelper.kickAss(weekPicker);

        // Each year the user scrolls to resets the week bounds for that year.
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onChangeYear(calendar, newVal);
            }
        });
        //set initial value to the year and week of currentMillis
        Calendar c= Calendar.getInstance();
        c.setTimeInMillis(currentMillis);
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        yearPicker.setValue(CalendarHelper.weekYear(c));
        onChangeYear(calendar, CalendarHelper.weekYear(c));
        weekPicker.setValue(c.get(Calendar.WEEK_OF_YEAR));

        Button okB=v.findViewById(R.id.okBtn);
        Button cancelB=v.findViewById(R.id.cancelBtn);
        okB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSetListener!=null) onSetListener.onSet(makeCalendar());
                dismiss();
            }
        });
        cancelB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    void onChangeYear(Calendar calendar, int newVal) {
        // Both bounds are set for every year, so none stays from the year before.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.YEAR, newVal);
        weekPicker.setMinValue(newVal == minYear ? minYearWeek : 1);
        // Years between the limits allow every week up to that year's actual last week number.
        weekPicker.setMaxValue(newVal == maxYear ? maxYearWeek : calendar.getActualMaximum(Calendar.WEEK_OF_YEAR));
    }
    /**
     * Only year and week are set, so the result's other fields, such as the time of day, come from
     * the moment it is built.
     */
    Calendar makeCalendar(){
        Calendar calendar= Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        calendar.set(Calendar.WEEK_OF_YEAR, weekPicker.getValue());
        return calendar;
    }

    /**
     * Caches the week's own year and Sunday-based week number of both limits.
     */
    void evalVars(){
        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        minCal.setTimeInMillis(minMillis);
        minCal.setFirstDayOfWeek(Calendar.SUNDAY);
        // Week-year rather than calendar year: a late December day can already fall in week 1 of
        // the next year, and pairing that week with the day's own calendar year would point to the
        // wrong week.
        minYear = CalendarHelper.weekYear(minCal);
        minYearWeek = minCal.get(Calendar.WEEK_OF_YEAR);

        maxCal.setTimeInMillis(maxMillis);
        maxCal.setFirstDayOfWeek(Calendar.SUNDAY);
        maxYear = CalendarHelper.weekYear(maxCal);
        maxYearWeek = maxCal.get(Calendar.WEEK_OF_YEAR);
    }

}
