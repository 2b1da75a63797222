package com.galbezo.app.walkfit.ui.dialogs.pickers;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.ui.interfaces.OnSetListener;

import java.util.Calendar;

/**
 * Picks one day between minMillis and maxMillis. OK reports it as a Calendar.
 */
public class DatePickerDialog extends DialogFragment {

    private final long minMillis;
    private final long maxMillis;
    private final long currentMillis;
    private final OnSetListener onSetListener;

    /**
     * Used when the dialog is restored, e.g. after a rotation. Its listener is gone then, so the
     * restored dialog closes and the calendar menu opens a new one.
     */
    public DatePickerDialog() {
        this(0, 0, 0, null);
    }

    public DatePickerDialog(long minMillis, long maxMillis, long currentMillis, OnSetListener onSetListener) {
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

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentMillis);
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                (view, year, month, dayOfMonth) -> {
                    calendar.set(year, month, dayOfMonth);
                    if (onSetListener != null) onSetListener.onSet(calendar);
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minMillis);
        dialog.getDatePicker().setMaxDate(maxMillis);
        return dialog;
    }
}
