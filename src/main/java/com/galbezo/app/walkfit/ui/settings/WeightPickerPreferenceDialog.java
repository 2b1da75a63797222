/*
 * Extends FloatPickerPreferenceDialog so that, after the parent binds the view, the inherited
 * unitPicker switches the inherited numberPicker between kilograms (value 0) and pounds (value 1).
 * On a unit change it converts the current whole number and swaps the picker's bounds to the
 * matching constant pair.
 */
package com.galbezo.app.walkfit.ui.settings;

import android.view.View;
import android.widget.NumberPicker;

import com.galbezo.app.walkfit.util.Metrics;

/**
 * Weight picker whose unit picker switches numberPicker between kg and lbs, converting the
 * current value and range.
 */
public class WeightPickerPreferenceDialog extends FloatPickerPreferenceDialog {


    /**
     * The pound bounds are the kilogram bounds times 2.2: 20 × 2.2 = 44 and 140 × 2.2 = 308.
     */
    public static final int WEIGHT_MIN_KG = 20;
    public static final int WEIGHT_MAX_KG = 140;

    public static final int WEIGHT_MIN_LBS = 44;
    public static final int WEIGHT_MAX_LBS = 308;

    public WeightPickerPreferenceDialog() {}

    public WeightPickerPreferenceDialog(String name) {
        super(name);
    }

    @Override
    protected void onBindDialogView(View view) {
        // The parent's binding runs first; the listener is attached only after it.
        super.onBindDialogView(view);


        unitPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if(oldVal != newVal) {
                    if(newVal == 1) {// LBS
                        // The int cast drops the fraction of the converted value, so a result of
                        // 154.3 becomes 154.
                        int lbs = (int) Metrics.Units.kgToLbs(numberPicker.getValue());

                        // The bounds are set before the value, so the new value is placed against
                        // the pound range rather than the kilogram range.
                        numberPicker.setMinValue(WEIGHT_MIN_LBS);
                        numberPicker.setMaxValue(WEIGHT_MAX_LBS);
                        numberPicker.setValue(lbs);

                    } else if(newVal == 0) {// KG
                        // conversion between kg and lbs is lossy

                        int kg = (int) Metrics.Units.lbsToKg(numberPicker.getValue());

                        numberPicker.setMinValue(WEIGHT_MIN_KG);
                        numberPicker.setMaxValue(WEIGHT_MAX_KG);
                        numberPicker.setValue(kg);
                    }
                }

            }
        });
    }
}
