package com.galbezo.app.walkfit.ui.dialogs.pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class DurationPickerDialog extends DialogFragment {

    TimePickerDialog.OnTimeSetListener mOnTimeSetListener;

    /**
     * Used when the dialog is restored, e.g. after a rotation. Its listener is gone then, so the
     * restored dialog closes and the timer menu opens a new one.
     */
    public DurationPickerDialog() {
    }

    public DurationPickerDialog(TimePickerDialog.OnTimeSetListener onTimeSetListener){
        mOnTimeSetListener = onTimeSetListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOnTimeSetListener == null) dismissAllowingStateLoss();
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The time picker is used as a duration: hours and minutes, shown in 24-hour mode so there
        // is no AM/PM. It starts at 0:20, which is 20 minutes.
        final int startHour = 0;
        final int startMin= 20;

        TimePickerDialog dialog =  new TimePickerDialog(getContext(), mOnTimeSetListener, startHour, startMin, true);

        dialog.setTitle("Set Duration for Walk");
        // The dialog itself handles the click, so the listener gets the picked duration.
        dialog.setButton(Dialog.BUTTON_POSITIVE,"START",dialog);

        return dialog;

    }
}
