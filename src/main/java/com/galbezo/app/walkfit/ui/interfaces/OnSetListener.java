/*
 * Single-method callback that receives a Calendar when a value is set.
 */
package com.galbezo.app.walkfit.ui.interfaces;

import java.util.Calendar;

public interface OnSetListener {

    void onSet(Calendar calendar);
}
