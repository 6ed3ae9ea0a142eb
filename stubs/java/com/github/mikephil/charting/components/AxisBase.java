// Stand-in for MPAndroidChart's AxisBase (library not served here): an axis's range, labels and lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private float min, max = 1f;
    private boolean customMin, customMax;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int gridColor = Color.GRAY;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float value) { customMin = true; min = value; }
    public void setAxisMaximum(float value) { customMax = true; max = value; }
    public float getAxisMinimum() { return min; }
    public float getAxisMaximum() { return max; }

    /** Sets the range from the data, except for the ends the app fixed. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) min = dataMin;
        if (!customMax) max = dataMax;
        // A zero or inverted range gets max raised to min + 1, or min set to max - 1 when max is
        // fixed; MPAndroidChart adds space margins and widens a zero range by 1 both ways.
        if (max <= min) {
            if (customMax) min = max - 1f; else max = min + 1f;
        }
    }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }
    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    /** The smallest step between two labels, or 0 when any step goes. */
    public float getGranularity() { return granularityEnabled ? granularity : 0f; }
    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }
    public int getLabelCount() { return labelCount; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
