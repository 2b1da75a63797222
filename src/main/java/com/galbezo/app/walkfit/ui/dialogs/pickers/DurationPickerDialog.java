package com.galbezo.app.walkfit.ui.dialogs.pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.DialogFragment;

public class DurationPickerDialog extends DialogFragment {

    TimePickerDialog.OnTimeSetListener mOnTimeSetListener;

    public DurationPickerDialog(TimePickerDialog.OnTimeSetListener onTimeSetListener){
        mOnTimeSetListener = onTimeSetListener;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The time picker is used as a duration: hours and minutes, shown in 24-hour mode so there
        // is no AM/PM. It starts at 0:20, which is 20 minutes.
        final int startHour = 0;
        final int startMin= 20;

        TimePickerDialog dialog =  new TimePickerDialog(getContext(), mOnTimeSetListener, startHour, startMin, true);

        dialog.setTitle("Set Duration for Walk");
        dialog.setButton(Dialog.BUTTON_POSITIVE,"START",(Message)null);

        return dialog;

    }
}
