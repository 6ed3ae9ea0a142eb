// Stand-in for MPAndroidChart's ILineDataSet (library not served here): what LineChart reads to draw one line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Declares only what this LineChart reads; the library's interface declares many more methods.
 */
public interface ILineDataSet {
    String getLabel();
    List<Entry> getValues();
    boolean isVisible();
    YAxis.AxisDependency getAxisDependency();
    int getColor();
    float getLineWidth();
    int getCircleColor();
    float getCircleRadius();
    boolean isDrawCircleHole();
    int getCircleHoleColor();
    boolean isDrawFilled();
    int getFillColor();
    IFillFormatter getFillFormatter();
    ValueFormatter getValueFormatter();
    int getValueTextColor();
    float getValueTextSize();
    void setValueTextColor(int color);
    void setValueTextSize(float size);
}
