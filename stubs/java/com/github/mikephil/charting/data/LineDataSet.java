// Stand-in for MPAndroidChart's LineDataSet (library not served here): a line's points and how LineChart draws them.
// Highlight and legend-form settings are kept out: this chart has no touch highlight and draws no legend forms.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> values;
    private final String label;
    private boolean visible = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = color;
    private int circleHoleColor = Color.WHITE;
    private int fillColor = color;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private IFillFormatter fillFormatter;
    private ValueFormatter valueFormatter;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    @Override public List<Entry> getValues() { return values; }
    @Override public boolean isVisible() { return visible; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    @Override public int getColor() { return color; }
    @Override public float getLineWidth() { return lineWidth; }
    @Override public int getCircleColor() { return circleColor; }
    @Override public float getCircleRadius() { return circleRadius; }
    @Override public boolean isDrawCircleHole() { return drawCircleHole; }
    @Override public int getCircleHoleColor() { return circleHoleColor; }
    @Override public boolean isDrawFilled() { return drawFilled; }
    @Override public int getFillColor() { return fillColor; }
    @Override public IFillFormatter getFillFormatter() { return fillFormatter; }
    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }
    @Override public int getValueTextColor() { return valueTextColor; }
    @Override public float getValueTextSize() { return valueTextSize; }

    public void setVisible(boolean visible) { this.visible = visible; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { this.axisDependency = dependency; }
    /**
     * Keeps only the first colour, whereas MPAndroidChart keeps the whole array and cycles through
     * it.
     */
    public void setColors(int[] colors) { if (colors != null && colors.length > 0) color = colors[0]; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public void setFillColor(int color) { fillColor = color; }
    @Override public void setValueTextColor(int color) { valueTextColor = color; }
    @Override public void setValueTextSize(float size) { valueTextSize = size; }
    /**
     * Stored as given, whereas MPAndroidChart clamps the width to 0 to 10 dp and converts it to
     * pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillFormatter(IFillFormatter formatter) { fillFormatter = formatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    /**
     * This and the other highlight and legend-form setters below ignore their arguments, whereas
     * MPAndroidChart stores them for drawing.
     */
    public void setHighLightColor(int color) { }
    public void setHighlightEnabled(boolean enabled) { }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
    public void setFormLineWidth(float width) { }
    public void setFormLineDashEffect(DashPathEffect effect) { }
    public void setFormSize(float size) { }
}
