/* Stand-in for the chart library's ValueFormatter (not served here): turns axis values and bar entries into label text;
   subclasses override what they need. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The label drawn over a bar; by default its value formatted as above. */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }
}
