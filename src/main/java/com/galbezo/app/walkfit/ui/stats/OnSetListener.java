/*
 * Callback that receives the month picked in MonthPickerDialog.
 */
package com.galbezo.app.walkfit.ui.stats;

import java.util.Calendar;

public interface OnSetListener {
    void onSet(Calendar calendar);
}
