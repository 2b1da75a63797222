package com.galbezo.app.walkfit.ui.dialogs.pickers;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.galbezo.app.walkfit.util.Metrics;

/**
 * Adds cm/inch switching to the height wheel. Unit index 0 is cm and 1 is inch, which must match
 * the order of the unit array.
 */
public class HeightPickerPreferenceDialog extends FloatPickerPreferenceDialog {
    public static final int HEIGHT_MAX_CM = 220;
    public static final int HEIGHT_MIN_CM = 80;

    /**
     * These bounds track the cm ones: 80 / 2.54 ≈ 31.5 and 220 / 2.54 ≈ 86.6.
     */
    public static final int HEIGHT_MAX_INCH = 87;
    public static final int HEIGHT_MIN_INCH = 31;


    public HeightPickerPreferenceDialog(String key) {
        super(key);
    }

    public HeightPickerPreferenceDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A height saved in inches opens in the inch range, or NumberPicker would move it into cm's.
        if (getFloatPickerPreference().getValue()[2] == 1) param = new Param(HEIGHT_MIN_INCH, HEIGHT_MAX_INCH, null);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // Only user changes to the unit fire this listener. The range when the dialog opens comes
        // from the stored unit (onCreate).
        unitPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (oldVal != newVal) {
                    if (newVal == 1) {
                        // picking inch now; the range goes first, as setValue clamps to it
                        int inches = (int) Metrics.Units.cmToInch(numberPicker.getValue());
                        numberPicker.setMinValue(HEIGHT_MIN_INCH);
                        numberPicker.setMaxValue(HEIGHT_MAX_INCH);
                        numberPicker.setValue(inches);
                    } else if (newVal == 0) {
                        // picking cm now
                        int cm = (int) Metrics.Units.inchToCm(numberPicker.getValue());
                        numberPicker.setMinValue(HEIGHT_MIN_CM);
                        numberPicker.setMaxValue(HEIGHT_MAX_CM);
                        numberPicker.setValue(cm);
                    }
                }
            }
        });
    }
}
