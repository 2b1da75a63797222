/*
 * Reflection helper for NumberPicker: kickAss calls its private changeValueByOne(true) to step the
 * picker one value up, ignoring any exception; textStyle does nothing.
 */
package com.galbezo.app.walkfit.ui.stats;

import android.widget.NumberPicker;

import java.lang.reflect.Method;

public class PickerHelper {

    public static void kickAss(NumberPicker np) {
        try {
            Method method = NumberPicker.class.getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(np, true);
        } catch (Exception e) {
        }
    }

    public static void textStyle(NumberPicker np) {
    }

}
