/*
 * Preference dialog that edits a FloatPickerPreference with three number pickers: a whole part, a
 * single digit from 0 to 9, and an optional unit. onCreate works out the ranges as Param objects.
 * onBindDialogView applies them and loads the stored int[3] value. onDialogClosed writes the three
 * picker values back only when the user confirms.
 */
package com.galbezo.app.walkfit.ui.dialogs.pickers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.customviews.FloatPickerPreference;

public class FloatPickerPreferenceDialog extends PreferenceDialogFragmentCompat {

    protected NumberPicker numberPicker;
    protected NumberPicker fractionPicker;
    protected NumberPicker unitPicker;
    /**
     * Ranges are kept in fields set in onCreate and applied in onBindDialogView, so a subclass can
     * replace them in its own onCreate before the view is bound.
     */
    protected Param param;
    protected Param fractionParam;
    protected Param unitParam;

    public FloatPickerPreferenceDialog(String key) {
        super();

        final Bundle b = new Bundle(1);
        // The preference key goes into the arguments that PreferenceDialogFragmentCompat reads to
        // find the preference. The arguments survive recreation, which uses the no-argument
        // constructor.
        b.putString(PreferenceDialogFragmentCompat.ARG_KEY, key);
        setArguments(b);
    }
    public FloatPickerPreferenceDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatPickerPreference pref = getFloatPickerPreference();
        int unitArrayResId = pref.getUnitArrayResourceId();
        // A unit array id of 0 means there is no unit list; unitParam then stays null, and the
        // unit picker gets no range or labels.
        if (unitArrayResId != 0) {
            String[] unitArr = getResources().getStringArray(unitArrayResId);
            unitParam = new Param(0, unitArr.length - 1, unitArr);
        }
        param = new Param(pref.getMin(), pref.getMax(), null);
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
        if (param != null) {
            numberPicker.setMinValue(param.min);
            numberPicker.setMaxValue(param.max);
        }

        fractionPicker = view.findViewById(R.id.number_picker2);
        if (fractionParam != null) {
            fractionPicker.setMinValue(fractionParam.min);
            fractionPicker.setMaxValue(fractionParam.max);
        }

        unitPicker = view.findViewById(R.id.number_picker3);
        if (unitParam != null) {
            unitPicker.setMinValue(unitParam.min);
            unitPicker.setMaxValue(unitParam.max);
            if (unitParam.displayStringArr != null) {
                unitPicker.setDisplayedValues(unitParam.displayStringArr);
            }
        }

        // Values are set after the ranges because NumberPicker clamps setValue to its current
        // range; for example, a stored {72, 5, 1} opens at 72, 5 and the second unit.
        int[] pickerValues = getFloatPickerPreference().getValue();
        numberPicker.setValue(pickerValues[0]);
        fractionPicker.setValue(pickerValues[1]);
        unitPicker.setValue(pickerValues[2]);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            getFloatPickerPreference().setValue(numberPicker.getValue(),
                    fractionPicker.getValue(),
                    unitPicker.getValue());
        }
    }

    protected FloatPickerPreference getFloatPickerPreference() {
        return (FloatPickerPreference) getPreference();
    }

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
