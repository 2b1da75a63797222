/*
 * Preference dialog that edits a FloatPickerPreference with three NumberPickers: a whole-number
 * part, a 0–9 digit and a unit index. onCreate derives each picker's Param from the preference,
 * onBindDialogView applies those ranges and then loads the stored value, and onDialogClosed writes
 * the three positions back only on confirm. Values pass between the dialog and the preference as
 * ints in the order whole, fraction, unit.
 */
package com.galbezo.app.walkfit.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.customviews.FloatPickerPreference;

public class FloatPickerPreferenceDialog extends PreferenceDialogFragmentCompat {

    protected NumberPicker numberPicker;
    protected NumberPicker fractionPicker;
    protected NumberPicker unitPicker;

    protected Param param;
    protected Param fractionParam;
    protected Param unitParam;

    /**
     * The key goes into the arguments so the base class can look the preference up again. The
     * no-argument constructor lets the framework recreate this fragment, with its saved arguments
     * restored.
     */
    public FloatPickerPreferenceDialog(String key) {
        final Bundle b = new Bundle(1);
        b.putString(ARG_KEY, key);
        setArguments(b);
    }

    public FloatPickerPreferenceDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FloatPickerPreference floatPickerPreference = getFloatPickerPreference();

        int unitArrayResourceId = floatPickerPreference.getUnitArrayResourceId();
        // A resource id of 0 means no unit list. unitParam then stays null and the unit picker
        // keeps its default range. Example: a two-entry array gives a range of 0 to 1, with each
        // index shown as its string.
        if(unitArrayResourceId != 0) {
            String[] units = getResources().getStringArray(unitArrayResourceId);
            unitParam = new Param(0, units.length - 1, units);
        }

        param = new Param(floatPickerPreference.getMin(), floatPickerPreference.getMax(), null);

        // The fraction picker holds a single digit from 0 to 9.
        fractionParam = new Param(0, 9, null);
    }

    @Override
    protected View onCreateDialogView(Context context) {
        return getLayoutInflater().inflate(R.layout.dialog_preference_float_picker, null, false);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        numberPicker = view.findViewById(R.id.number_picker);
        if(param != null) {
            numberPicker.setMinValue(param.min);
            numberPicker.setMaxValue(param.max);
        }

        fractionPicker = view.findViewById(R.id.number_picker2);
        if(fractionParam != null) {
            fractionPicker.setMinValue(fractionParam.min);
            fractionPicker.setMaxValue(fractionParam.max);
        }

        unitPicker = view.findViewById(R.id.number_picker3);
        if(unitParam != null) {
            unitPicker.setMinValue(unitParam.min);
            unitPicker.setMaxValue(unitParam.max);
            if (unitParam.displayStringArr != null) {
                unitPicker.setDisplayedValues(unitParam.displayStringArr);
            }
        }

        // NumberPicker keeps setValue within the current min and max. Setting the ranges first
        // stops a stored value from being forced into the default range. The returned array needs
        // at least three entries.
        int[] value = getFloatPickerPreference().getValue();
        numberPicker.setValue(value[0]);
        fractionPicker.setValue(value[1]);
        unitPicker.setValue(value[2]);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Cancelling discards any picker changes and leaves the preference untouched.
        if (positiveResult) {
            getFloatPickerPreference().setValue(numberPicker.getValue(), fractionPicker.getValue(),
                    unitPicker.getValue());
        }
    }

    private FloatPickerPreference getFloatPickerPreference() {
        // The cast only succeeds when this dialog was opened for a FloatPickerPreference. Any
        // other preference type throws ClassCastException.
        return (FloatPickerPreference) getPreference();
    }

    /**
     * Inclusive range and optional display labels for one picker.
     */
    public static class Param {

        public int min;
        public int max;
        public String[] displayStringArr;

        public Param(int min, int max, String[] displayStringArr) {
            this.min = min;
            this.max = max;
            this.displayStringArr = displayStringArr;
        }
    }
}
