/* Stand-in for the chart library's YAxis (not served here): a value axis; keeps whether it is shown and whether its line is drawn. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean enabled = true;
    private boolean drawAxisLine = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }
}
