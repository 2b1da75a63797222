/* Stand-in for the chart library's BarDataSet (not served here): the entries of one bar series with its colour and
   value-label style and formatter; the stand-in chart draws no legend, so the label is not kept. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private int color = Color.GRAY;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setLabel(String label) {
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Text size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
