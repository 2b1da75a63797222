/*
 * Lets the user pick one Sunday-to-Saturday week between minMillis and maxMillis, opening on the
 * week of currentMillis, and passes the chosen week to OnSetListener as a Calendar. evalVars turns
 * both bounds into a year and a week-of-year pair, and onCreateView needs those values before it
 * sets the year range. The week picker's range is then set again by onChangeYear each time the
 * year changes. One Calendar is shared by the week label formatter and onChangeYear, and each of
 * them rewrites its year before reading it. A dialog restored without a listener closes itself in
 * onCreate.
 */
package com.galbezo.app.walkfit.ui.stats;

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
import com.galbezo.app.walkfit.util.CalendarHelper;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Calendar;

public class WeekPickerDialog extends DialogFragment {

    /**
     * Only the four-argument constructor sets these, so a restored dialog has zeros here and a
     * null listener.
     */
    private long minMillis, maxMillis, currentMillis;
    private OnSetListener onSetListener;

    private NumberPicker yearPicker, weekPicker;
    private int minYear, maxYear;
    private int minYearWeek, maxYearWeek;

    /**
     * Used when the dialog is restored, e.g. after a rotation. Its listener is gone then, so the
     * restored dialog closes and the calendar menu opens a new one.
     */
    public WeekPickerDialog() {
    }

    public WeekPickerDialog(long minMillis, long maxMillis, long currentMillis, OnSetListener onSetListener) {
        this.minMillis = minMillis;
        this.maxMillis = maxMillis;
        this.onSetListener = onSetListener;
        this.currentMillis = currentMillis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismissAllowingStateLoss still goes through if the host's state has already been saved,
        // which can be the case during restoration.
        if (onSetListener == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_week_picker, container, false);
        evalVars();

        Calendar calendar = Calendar.getInstance();
        // With Sunday as the first day, WEEK_OF_YEAR counts the same Sunday-to-Saturday weeks that
        // the labels show.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);

        yearPicker = view.findViewById(R.id.year_picker);
        weekPicker = view.findViewById(R.id.week_picker);
        // The year range comes first: the week labels below read the year picker, and from its
        // initial 0 the shared calendar would move to 1 BC and keep that era.
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        weekPicker.setWrapSelectorWheel(false);
        weekPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Year and week are set first and then DAY_OF_WEEK, so each value resolves inside
                // the week being labelled, giving text such as "Mar 3 - Mar 9".
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.YEAR, yearPicker.getValue());
                calendar.set(Calendar.WEEK_OF_YEAR, value);
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                String firstDay = DateTime.formatTime(calendar.getTimeInMillis(), "MMM d");
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                String lastDay = DateTime.formatTime(calendar.getTimeInMillis(), "MMM d");
                return firstDay + " - " + lastDay;
            }
        });
        PickerHelper.kickAss(weekPicker);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker pulls its current value into any new range, so the selected week
                // stays within bounds after the year changes.
                onChangeYear(calendar, newVal);
            }
        });

        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(currentMillis);
        currentCal.setFirstDayOfWeek(Calendar.SUNDAY);

        yearPicker.setValue(CalendarHelper.weekYear(currentCal));
        // setValue does not fire the change listener, so the week range for the starting year is
        // set here by hand, before the week value, so that value is not clamped against the
        // layout's default range.
        onChangeYear(calendar, CalendarHelper.weekYear(currentCal));
        weekPicker.setValue(currentCal.get(Calendar.WEEK_OF_YEAR));

        ((Button) view.findViewById(R.id.okBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSetListener != null) {
                    // The listener can only be missing on a restored dialog, which onCreate has
                    // already dismissed.
                    onSetListener.onSet(makeCalendar());
                }

                dismiss();
            }
        });

        ((Button) view.findViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Sets the week bounds for the given year: the min year runs from minYearWeek to its last
     * week, the max year from 1 to maxYearWeek, and a single shared year from minYearWeek to
     * maxYearWeek. For example, with a min of 2021 week 40 and a max of 2023 week 10, 2021 gives
     * 40 to the last week, 2022 gives 1 to the last week, and 2023 gives 1 to 10.
     */
    void onChangeYear(Calendar calendar, int year) {
        if (year == minYear) {
            weekPicker.setMinValue(minYearWeek);
            if (year != maxYear) {
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.YEAR, year);
                weekPicker.setMaxValue(calendar.getActualMaximum(Calendar.WEEK_OF_YEAR));
            }
        }

        if (year == maxYear) {
            if (year != minYear) {
                weekPicker.setMinValue(1);
            }
            weekPicker.setMaxValue(maxYearWeek);
        }

        if (year != minYear && year != maxYear) {
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            calendar.set(Calendar.YEAR, year);

            weekPicker.setMinValue(1);
            weekPicker.setMaxValue(calendar.getActualMaximum(Calendar.WEEK_OF_YEAR));
        }
    }

    /**
     * Only the year and week come from the pickers, so the day of week and time of day stay as
     * getInstance set them.
     */
    Calendar makeCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        calendar.set(Calendar.WEEK_OF_YEAR, weekPicker.getValue());
        return calendar;
    }

    /**
     * Reads both bounds with Sunday as the first day, so their week numbers match the picker's
     * numbering.
     */
    void evalVars() {
        Calendar calMin = Calendar.getInstance();
        Calendar calMax = Calendar.getInstance();

        calMin.setTimeInMillis(minMillis);
        calMin.setFirstDayOfWeek(Calendar.SUNDAY);
        minYear = CalendarHelper.weekYear(calMin);
        minYearWeek = calMin.get(Calendar.WEEK_OF_YEAR);

        calMax.setTimeInMillis(maxMillis);
        calMax.setFirstDayOfWeek(Calendar.SUNDAY);
        maxYear = CalendarHelper.weekYear(calMax);
        maxYearWeek = calMax.get(Calendar.WEEK_OF_YEAR);
    }
}
