/* Stand-in for the chart library's Description (not served here): the stand-in chart draws no description, so
   switching it off changes nothing. */
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
