package com.galbezo.app.walkfit.ui.dialogs.pickers;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.galbezo.app.walkfit.util.Metrics;

/**
 * Weight in kg or lbs on numberPicker. unitPicker value 0 means metric and 1 means imperial.
 */
public class WeightPickerPreferenceDialog extends FloatPickerPreferenceDialog{

    /**
     * The lbs bounds are the kg bounds times 2.2: 20 × 2.2 = 44 and 140 × 2.2 = 308.
     */
    public static final int WEIGHT_MAX_KG = 140;
    public static final  int WEIGHT_MIN_KG = 20;

    public static  final  int WEIGHT_MAX_LBS = 308;
    public static final  int WEIGHT_MIN_LBS = 44;

    public WeightPickerPreferenceDialog(String key) {
        super(key);
    }
    public WeightPickerPreferenceDialog(){
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weight saved in lbs opens in the lbs range, or NumberPicker would move it into kg's.
        if (getFloatPickerPreference().getValue()[2] == 1) param = new Param(WEIGHT_MIN_LBS, WEIGHT_MAX_LBS, null);
    }

    @Override
    protected void onBindDialogView(@NonNull View view) {
        super.onBindDialogView(view);

        unitPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //value changed
                if(oldVal != newVal){
                    // 1: imperial units
                    if(newVal == 1){
                        // The value is converted before the range is swapped and set after it, as
                        // setValue clamps to the range. The int cast drops the fraction, so a
                        // back-and-forth switch may not return the starting number.
                        int lbs = (int)Metrics.Units.kgToLbs(numberPicker.getValue());
                        numberPicker.setMinValue(WEIGHT_MIN_LBS);
                        numberPicker.setMaxValue(WEIGHT_MAX_LBS);
                        numberPicker.setValue(lbs);

                    }
                    // 0: metric units
                    else if(newVal == 0){
                        int kg = (int)Metrics.Units.lbsToKg(numberPicker.getValue());
                        numberPicker.setMinValue(WEIGHT_MIN_KG);
                        numberPicker.setMaxValue(WEIGHT_MAX_KG);
                        numberPicker.setValue(kg);
                    }
                }
            }
        });

    }

}
