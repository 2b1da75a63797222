/*
 * Dialog letting the user pick a month and year within a range given in epoch milliseconds,
 * reporting the choice to an OnSetListener. onCreateView first derives the edge years and months
 * through evalVars, then bounds the year picker and starts both pickers at the month of
 * currentMillis. Whenever the year changes, onChangeYear narrows the month picker at the range's
 * first and last year and widens it again when leaving them. OK builds a Calendar on the 1st of
 * the picked month and passes it to the listener before dismissing; Cancel only dismisses.
 */
package com.galbezo.app.walkfit.ui.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.R;

import java.util.Calendar;
import java.util.Locale;

public class MonthPickerDialog extends DialogFragment {

    private OnSetListener onSetListener;

    /**
     * Epoch milliseconds; only their year and month are used.
     */
    private long minMillis, maxMillis, currentMillis;

    private NumberPicker monthPicker;
    private NumberPicker yearPicker;

    /**
     * Zero-based months as in Calendar.MONTH, filled in by evalVars.
     */
    private int minYear, minYearMonth, maxYear, maxYearMonth;

    /**
     * Used when the dialog is restored, e.g. after a rotation. Its listener is gone then, so the
     * restored dialog closes and the calendar menu opens a new one.
     */
    public MonthPickerDialog() {
    }

    public MonthPickerDialog(long minMillis, long maxMillis, long currentMillis,
                             OnSetListener onSetListener) {
        super();
        this.minMillis = minMillis;
        this.maxMillis = maxMillis;
        this.currentMillis = currentMillis;
        this.onSetListener = onSetListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onSetListener == null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_month_picker, container, false);

        // Must run before the pickers are bounded, because they read minYear, maxYear and the edge
        // months.
        evalVars();

        final Calendar c = Calendar.getInstance();
        // On day 1 every month keeps its own name, e.g. February on a 31st.
        c.set(Calendar.DAY_OF_MONTH, 1);

        monthPicker = v.findViewById(R.id.month_picker);
        yearPicker = v.findViewById(R.id.year_picker);

        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                onChangeYear(oldVal, newVal);
            }
        });

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setWrapSelectorWheel(false);
        // Shows 0 to 11 as English month names, e.g. 1 as "February".
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                c.set(Calendar.MONTH, value);
                return c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
            }
        });

        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(currentMillis);
        yearPicker.setValue(currentCal.get(Calendar.YEAR));
        // An old year of 0 skips the reset branch, so this only applies the edge limits for the
        // starting year; setting the month afterwards lets NumberPicker clamp it into them.
        onChangeYear(0, currentCal.get(Calendar.YEAR));
        monthPicker.setValue(currentCal.get(Calendar.MONTH));

        // PickerHelper.kickAss steps the month picker one value up through a private NumberPicker
        // method.
        PickerHelper.kickAss(monthPicker);

        Button okBtn = v.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onSetListener != null) onSetListener.onSet(makeCalendar());
                dismiss();
            }
        });

        Button cancelBtn = v.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }

    /**
     * Example with a range from March 2022 to August 2024: choosing 2022 limits months to 2
     * (March) through 11; moving on to 2023 resets 0 to 11 because the old year was the minimum;
     * choosing 2024 caps them at 7 (August). When both edges fall in one year, both limits apply.
     */
    void onChangeYear(int oldYear, int newYear) {
        if (oldYear == minYear || oldYear == maxYear) {
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
        }
        if (newYear == minYear)
            monthPicker.setMinValue(minYearMonth);
        if (newYear == maxYear)
            monthPicker.setMaxValue(maxYearMonth);
    }

    /**
     * The day is the 1st; time fields keep the current moment's values.
     */
    Calendar makeCalendar() {
        Calendar c = Calendar.getInstance();
        // Day 1 exists in every month, so the picked month does not roll over.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, yearPicker.getValue());
        c.set(Calendar.MONTH, monthPicker.getValue());
        return c;
    }

    void evalVars() {
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        min.setTimeInMillis(minMillis);
        minYear = min.get(Calendar.YEAR);
        minYearMonth = min.get(Calendar.MONTH);
        max.setTimeInMillis(maxMillis);
        maxYear = max.get(Calendar.YEAR);
        maxYearMonth = max.get(Calendar.MONTH);
    }
}
