/*
 * Extends the float picker dialog so that switching the unit picker between index 0 (centimetres)
 * and index 1 (inches) converts the whole-number picker's value and swaps its range. Only
 * numberPicker is converted; the fraction digit stays as it was.
 */
package com.galbezo.app.walkfit.ui.settings;

import android.view.View;
import android.widget.NumberPicker;

import com.galbezo.app.walkfit.util.Metrics;

public class HeightPickerPreferenceDialog extends FloatPickerPreferenceDialog {

    /**
     * These inclusive bounds apply only after a unit change. The first range shown comes from the
     * preference's own min and max.
     */
    public static final int HEIGHT_MIN_CM = 80;
    public static final int HEIGHT_MAX_CM = 220;
    public static final int HEIGHT_MAX_INCH = 87;
    public static final int HEIGHT_MIN_INCH = 31;


    public HeightPickerPreferenceDialog(String key) {
        super(key);
    }

    public HeightPickerPreferenceDialog() {

    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        unitPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (oldVal != newVal) {
                    if (newVal == 1) {
                        // Range is changed before the value so the converted value is not clamped
                        int inches = (int) Metrics.Units.cmToInch(numberPicker.getValue());
                        numberPicker.setMinValue(HEIGHT_MIN_INCH);
                        numberPicker.setMaxValue(HEIGHT_MAX_INCH);
                        numberPicker.setValue(inches);
                    } else if (newVal == 0) {
                        // Truncation also happens here, so switching back and forth can drift. If
                        // inchToCm(68) gives 172.72, the original 175 comes back as 172.
                        int centimetres = (int) Metrics.Units.inchToCm(numberPicker.getValue());
                        numberPicker.setMinValue(HEIGHT_MIN_CM);
                        numberPicker.setMaxValue(HEIGHT_MAX_CM);
                        numberPicker.setValue(centimetres);
                    }
                }
            }
        });
    }
}
