/* Stand-in for the chart library's BarData (not served here): the data set a BarChart draws, and whether value labels are drawn. */
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet dataSet;
    private boolean drawValues = true;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValues() {
        return drawValues;
    }
}
