/* Stand-in for the chart library's YAxis (not served here): a value axis; the stand-in chart draws no axis lines and
   no right axis, so those switches change nothing. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setEnabled(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
