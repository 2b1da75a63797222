/* Stand-in for the chart library's BarChart (not served here): a View that keeps its axes, description and BarData and draws
   the entries as plain bars, with the data set's value labels over them and the x axis formatter's labels along the axis
   (or the no-data text when there is nothing to draw). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Unlike the library's BarChart, which descends through the library's chart base classes to a
 * ViewGroup with touch, highlighting and animation, this is a plain View with none of those.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String noDataText = "No chart data available.";

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Drops the data; the chart then shows the no-data text. */
    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * Unlike the library's chart, this draws no legend, description, grid lines or y-axis labels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        BarDataSet set = data.getDataSet();

        // x range: the axis limits when set, else the entries' own; y runs from the left axis minimum (or 0) to the tallest bar.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (BarEntry e : set.getEntries()) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            maxY = Math.max(maxY, e.getY());
        }
        if (!Float.isNaN(xAxis.getAxisMinimum())) minX = xAxis.getAxisMinimum();
        if (!Float.isNaN(xAxis.getAxisMaximum())) maxX = xAxis.getAxisMaximum();
        float minY = Float.isNaN(axisLeft.getAxisMinimum()) ? 0 : axisLeft.getAxisMinimum();
        if (maxY <= minY) maxY = minY + 1;

        boolean labelsAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineHeight = paint.getTextSize() * 1.5f;
        float plotTop = labelsAtBottom ? lineHeight : 2 * lineHeight;
        float plotBottom = getHeight() - (labelsAtBottom ? lineHeight : 0);
        float slot = getWidth() / (maxX - minX + 1);

        for (BarEntry e : set.getEntries()) {
            float center = (e.getX() - minX + 0.5f) * slot;
            float top = plotBottom - (e.getY() - minY) / (maxY - minY) * (plotBottom - plotTop);
            paint.setColor(set.getColor());
            canvas.drawRect(center - 0.4f * slot, top, center + 0.4f * slot, plotBottom, paint);
            if (data.isDrawValues()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * density);
                canvas.drawText(set.getValueFormatter().getBarLabel(e), center, top - 4 * density, paint);
                paint.setTextSize(12 * density);
            }
        }

        paint.setColor(Color.GRAY);
        int count = xAxis.getLabelCount();
        float labelY = labelsAtBottom ? getHeight() - lineHeight * 0.3f : lineHeight * 0.8f;
        for (int i = 0; i < count; i++) {
            float value = count == 1 ? minX : minX + i * (maxX - minX) / (count - 1);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value), (value - minX + 0.5f) * slot, labelY, paint);
        }
    }
}
