/* Stand-in for the chart library's BarEntry (not served here): one bar, its x position, its height y and an attached object. */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private float y;
    private Object data;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
