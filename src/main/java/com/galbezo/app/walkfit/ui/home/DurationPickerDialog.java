package com.galbezo.app.walkfit.ui.home;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * The picked hour and minute are read as a walk duration, not as a time of day.
 */
public class DurationPickerDialog extends DialogFragment {

    TimePickerDialog.OnTimeSetListener mOnTimeSetListener;

    /**
     * Used when the dialog is restored, e.g. after a rotation. Its listener is gone then, so the
     * restored dialog closes.
     */
    public DurationPickerDialog() {
    }

    public DurationPickerDialog(TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        this.mOnTimeSetListener = onTimeSetListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOnTimeSetListener == null) dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Opens at 0 hours 20 minutes in 24-hour mode, so hours run 0 to 23 with no AM/PM.
        TimePickerDialog timePicker = new TimePickerDialog(getContext(), mOnTimeSetListener, 0, 20, true);
        timePicker.setTitle("Set Duration for Walk");

        // The dialog itself handles the click, so the listener gets the picked duration.
        timePicker.setButton(DialogInterface.BUTTON_POSITIVE, "START", timePicker);

        return timePicker;
    }
}
