package com.galbezo.app.walkfit.util;

import android.widget.NumberPicker;

import java.lang.reflect.Method;

public class PickerHelper {

    // Advances the picker by one step through NumberPicker's hidden changeValueByOne method
    public static void kickAss(NumberPicker np) {
        try {
            // Passing true steps the value up; any reflection failure is swallowed, leaving the
            // picker unchanged.
            Method method = NumberPicker.class.getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(np, true);
        } catch (Exception e) {
        }
    }

    public static void textStyle(NumberPicker np) {
    }
}
