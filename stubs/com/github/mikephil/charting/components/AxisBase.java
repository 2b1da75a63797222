/* Stand-in for the chart library's AxisBase (not served here): what both axes keep: the axis minimum (NaN when not set).
   Granularity only spaces the library's axis labels, which the stand-in chart does not draw. */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private float axisMinimum = Float.NaN;

    public void setGranularity(float granularity) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
