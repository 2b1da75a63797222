/*
 * Stores a number with a unit as a colon-joined string of three integers: whole part, fraction
 * part and an index into a string array of unit names, such as "70:5:1". The attributes read in
 * init set the unit array and an integer range, and may install a summary provider. setValue
 * writes the string, then notifies the listener and the view. getValue and getSummary parse it
 * back through stringArrToIntArr, and onSetInitialValue sends an XML default through the same
 * setValue path.
 */
package com.galbezo.app.walkfit.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;

/**
 * A preference for selecting float value. That value is stored as String of format
 * two integers and one index of Array (
 * those two integers are integer, fraction for the float value
 * and the element index is for the metric unit [Kg, lbs, ...etc])
 *
 * Override {@link #getDialogLayoutResource()} to alter the layout.
 */

public class FloatPickerPreference extends DialogPreference {

    public static final String DELIMITER = ":";
    public static final String FORMAT = "%d" + DELIMITER + "%d" + DELIMITER + "%d";

    private int min;
    private int max;
    private int unitArrayResId;


    public FloatPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FloatPickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Raw namespace URIs are needed because the attributes are read straight from the
        // AttributeSet, not through a styleable TypedArray.
        String NS = "http://schemas.android.com/apk/res/android";
        String NS_RES_AUTO = "http://schemas.android.com/apk/res-auto";

        // android:entries must name the unit array, or construction fails with
        // ExceptionInInitializerError. The res-auto attributes min and max default to 0 and 1.
        unitArrayResId = attrs.getAttributeResourceValue(NS, "entries", 0);
        if (unitArrayResId == 0) throw new ExceptionInInitializerError();

        min = attrs.getAttributeIntValue(NS_RES_AUTO, "min", 0);
        max = attrs.getAttributeIntValue(NS_RES_AUTO, "max", 1);

        if (attrs.getAttributeBooleanValue(NS_RES_AUTO, "useSimpleSummaryProvider", false)) {
            setSummaryProvider(new SimpleSummaryProvider());
        }
    }

    public int getUnitArrayResourceId() {
        return unitArrayResId;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setValue(int whole, int fraction, int unitIndex) {
        // The value is stored first, so when the change listener runs the value is already
        // persisted and the listener's return value has no effect.
        persistString(String.format(FORMAT, whole, fraction, unitIndex));
        onValueSet();
    }

    public void setValue(int[] value) {
        persistString(String.format(FORMAT, value[0], value[1], value[2]));
        onValueSet();
    }

    private void onValueSet() {
        callChangeListener(getValue());
        notifyChanged();
    }

    public int[] getValue() {
        // With nothing persisted yet the result is {0, 0, 0}. A stored string must split into at
        // least three integer parts. Only the first three are read, and a part that is not an
        // integer throws NumberFormatException.
        String value = getPersistedString(null);
        if(value != null){
            return stringArrToIntArr(value.split(DELIMITER));
        }
        return new int[]{0, 0, 0};
    }


    @Override
    public CharSequence getSummary() {
        int[] val = getValue();
        // The fraction is printed as a plain integer, so "70:5:1" shows "70.5" and "70:50:1" shows
        // "70.50", each followed by entry 1 of the unit array.
        return String.format("%d.%d %s", val[0], val[1], getContext().getResources().getStringArray(unitArrayResId)[val[2]]);
    }

    public static class SimpleSummaryProvider implements Preference.SummaryProvider<FloatPickerPreference> {
        @Override
        public CharSequence provideSummary(FloatPickerPreference preference) {
            return preference.getSummary();
        }
    }



    public static int[] stringArrToIntArr(String[] strArr){
        return new int[]{Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1]), Integer.parseInt(strArr[2])};
    }


    @Override
    protected void onSetInitialValue(@Nullable Object defaultValue) {
        String strVal = (String)defaultValue;
        // A default in the same colon format is parsed and saved through setValue, which also
        // fires the change listener. A null default leaves storage as it is.
        if (strVal != null) setValue(stringArrToIntArr(strVal.split(DELIMITER)));
    }

    @Override
    protected Object onGetDefaultValue(@NonNull TypedArray a, int index) {
        return a.getString(index);
    }
}
