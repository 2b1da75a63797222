/* Stand-in for the chart library's AxisBase (not served here): what both axes keep: granularity (and whether it applies)
   and the axis minimum (NaN when not set). */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private float granularity = 1f;
    private boolean granularityEnabled;
    private float axisMinimum = Float.NaN;

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
