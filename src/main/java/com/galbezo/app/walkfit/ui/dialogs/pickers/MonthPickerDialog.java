package com.galbezo.app.walkfit.ui.dialogs.pickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.interfaces.OnSetListener;
import com.galbezo.app.walkfit.util.PickerHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a month and year between two instants. The edge years limit which months can be chosen.
 */
public class MonthPickerDialog extends DialogFragment {

    private long minMillis;
    private long maxMillis;
    private long currentMillis;

    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    private int minYear;
    private int maxYear;
    private int minYearMonth;
    private int maxYearMonth;

    private OnSetListener onSetListener;

    /**
     * Used when the dialog is restored, e.g. after a rotation. Its listener is gone then, so the
     * restored dialog closes and the calendar menu opens a new one.
     */
    public MonthPickerDialog() {
    }

    public MonthPickerDialog(long minMillis, long maxMillis, long currentMillis, OnSetListener onSetListener) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dialog_month_picker, container, false);

        // Must run before the year range is set, because it derives minYear, maxYear and their
        // edge months from the millis.
        evalVars();

        final Calendar formatCalendar = Calendar.getInstance();
        // On day 1 every month keeps its own name, e.g. February on a 31st.
        formatCalendar.set(Calendar.DAY_OF_MONTH, 1);

        monthPicker = root.findViewById(R.id.month_picker);
        yearPicker = root.findViewById(R.id.year_picker);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onChangeYear(oldVal, newVal);
            }
        });

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // Without this, scrolling past December would wrap around to January.
        monthPicker.setWrapSelectorWheel(false);
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Calendar months are 0-based, so 0 is January. Locale.ENGLISH gives English month
                // names whatever the device locale is.
                formatCalendar.set(Calendar.MONTH, value);
                return formatCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
            }
        });


        Calendar curCal = Calendar.getInstance();
        curCal.setTimeInMillis(currentMillis);

        // The year is set before the month range is narrowed, and the month is set last so it is
        // clamped into the allowed months.
        yearPicker.setValue(curCal.get(Calendar.YEAR));
        // oldYear of 0 skips the reset branch (unless minYear is 0); the month range is still
        // 0..11 at this point.
        onChangeYear(0, curCal.get(Calendar.YEAR));
        monthPicker.setValue(curCal.get(Calendar.MONTH));

        PickerHelper.kickAss(monthPicker);

        ((Button) root.findViewById(R.id.okBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSetListener != null) {
                    onSetListener.onSet(makeCalendar());
                }
                MonthPickerDialog.this.dismiss();
            }
        });

        ((Button) root.findViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonthPickerDialog.this.dismiss();
            }
        });

        return root;
    }

    /**
     * when picking year, month picker's min/max values also need to change accordingly
     * so this method ensures that happens
     *
     * @param oldYear
     * @param newYear
     */
    void onChangeYear(int oldYear, int newYear) {

        // Leaving an edge year widens the months back to the full year before the new year's
        // limits are applied.
        if (oldYear == minYear || oldYear == maxYear) {
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
        }

        // For example, with min March 2020 and max August 2023, 2020 allows months 2..11 and 2023
        // allows 0..7. When both are the same year, both limits apply.
        if (newYear == minYear) {
            monthPicker.setMinValue(minYearMonth);
        }
        if (newYear == maxYear) {
            monthPicker.setMaxValue(maxYearMonth);
        }
    }

    /**
     * Only year and month come from the pickers; the day is the 1st. Every other field keeps the
     * current time.
     */
    Calendar makeCalendar() {
        Calendar cal = Calendar.getInstance();
        // Day 1 exists in every month, so the picked month does not roll over.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, yearPicker.getValue());
        cal.set(Calendar.MONTH, monthPicker.getValue());
        return cal;
    }

    void evalVars() {
        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();

        minCal.setTimeInMillis(minMillis);
        minYear = minCal.get(Calendar.YEAR);
        minYearMonth = minCal.get(Calendar.MONTH);


        maxCal.setTimeInMillis(maxMillis);
        maxYear = maxCal.get(Calendar.YEAR);
        maxYearMonth = maxCal.get(Calendar.MONTH);
    }
}
