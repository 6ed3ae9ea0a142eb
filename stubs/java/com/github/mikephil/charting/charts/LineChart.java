// Stand-in for MPAndroidChart's LineChart (library not served here): a View that draws its LineData — axes whose
// ranges come from the data, grid lines, labels, one line per visible data set in its colour with circles and
// values, an optional fill and a one-row legend. It has no touch gestures and no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends View implements LineDataProvider {
    /**
     * getDescription returns this, but onDraw never paints it, while MPAndroidChart draws an
     * enabled description's text in a corner of the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private boolean drawGridBackground = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; invalidate(); }
    /**
     * The touch, drag, scale and pinch-zoom settings are ignored in this stub, which has no
     * gestures at all; in MPAndroidChart these switch those gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    /**
     * The duration is ignored and the chart just redraws at once, while MPAndroidChart animates
     * the lines in along x over that many milliseconds.
     */
    public void animateX(int durationMillis) { invalidate(); }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }
    @Override public LineData getLineData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes the axes' ranges from the data again and redraws. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        float[] x = range(null, true), left = range(YAxis.AxisDependency.LEFT, false), right = range(YAxis.AxisDependency.RIGHT, false);
        xAxis.calculate(x[0], x[1]);
        axisLeft.calculate(left[0], left[1]);
        if (right[0] > right[1]) right = left; // no set uses the right axis: it mirrors the left one
        axisRight.calculate(right[0], right[1]);
        invalidate();
    }

    private float[] range(YAxis.AxisDependency side, boolean ofX) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            if (side != null && set.getAxisDependency() != side) continue;
            for (Entry e : set.getValues()) {
                float v = ofX ? e.getX() : e.getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (min > max && side == null) return new float[]{0f, 0f};
        return new float[]{min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart paints its no-data text in
        // the middle of the view.
        if (data == null || data.getDataSetCount() == 0) return;
        float gap = 4 * density;
        float left = getPaddingLeft() + gap, right = getWidth() - getPaddingRight() - gap;
        float top = getPaddingTop() + gap, bottom = getHeight() - getPaddingBottom() - gap;
        float legendY = bottom;
        if (legend.isEnabled() && hasLegendLabels()) bottom -= textPaint(legend).getTextSize() + gap;
        if (xAxis.isEnabled()) {
            float h = textPaint(xAxis).getTextSize() + gap;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= h; else top += h;
        }
        List<Float> leftTicks = ticks(axisLeft), rightTicks = ticks(axisRight);
        if (axisLeft.isEnabled()) left += labelsWidth(axisLeft, leftTicks) + gap; else left += 3 * gap;
        if (axisRight.isEnabled()) right -= labelsWidth(axisRight, rightTicks) + gap; else right -= 3 * gap;
        if (right <= left || bottom <= top) return;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, axisLeft, leftTicks, left, right, top, bottom, true);
        drawYAxis(canvas, axisRight, rightTicks, left, right, top, bottom, false);
        drawXAxis(canvas, left, right, top, bottom);
        // Each set is drawn as straight segments between points, whatever its line mode, while
        // MPAndroidChart can also draw cubic and stepped lines.
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && !set.getValues().isEmpty()) drawSet(canvas, set, left, right, top, bottom);
        }
        // The legend always goes in one row from the plot's left edge at the bottom, while
        // MPAndroidChart places and wraps it by its alignment and orientation settings.
        if (legend.isEnabled()) drawLegend(canvas, left, legendY);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> ticks, float left, float right, float top, float bottom, boolean onLeft) {
        if (!axis.isEnabled()) return;
        Paint text = textPaint(axis);
        text.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : ticks) {
            float y = py(axis, v, top, bottom);
            if (axis.isDrawGridLinesEnabled()) line(canvas, left, y, right, y, axis.getGridColor());
            canvas.drawText(label(axis, v, ticks), onLeft ? left - 4 * density : right + 4 * density, y + text.getTextSize() / 3, text);
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() < 0 && axis.getAxisMaximum() > 0) {
            float y = py(axis, 0f, top, bottom);
            line(canvas, left, y, right, y, axis.getGridColor());
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = onLeft ? left : right;
            line(canvas, x, top, x, bottom, axis.getGridColor());
        }
    }

    private void drawXAxis(Canvas canvas, float left, float right, float top, float bottom) {
        if (!xAxis.isEnabled()) return;
        Paint text = textPaint(xAxis);
        text.setTextAlign(Paint.Align.CENTER);
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        List<Float> ticks = ticks(xAxis);
        for (float v : ticks) {
            float x = px(v, left, right);
            if (xAxis.isDrawGridLinesEnabled()) line(canvas, x, top, x, bottom, xAxis.getGridColor());
            canvas.drawText(label(xAxis, v, ticks), x, atBottom ? bottom + 2 * density + text.getTextSize() : top - 2 * density, text);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = atBottom ? bottom : top;
            line(canvas, left, y, right, y, xAxis.getGridColor());
        }
    }

    private void drawSet(Canvas canvas, ILineDataSet set, float left, float right, float top, float bottom) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
        List<Entry> values = set.getValues();
        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX(), left, right), y = py(axis, values.get(i).getY(), top, bottom);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        if (set.isDrawFilled()) {
            float fillAt = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : axis.getAxisMinimum();
            float fillY = py(axis, fillAt, top, bottom);
            Path fill = new Path(path);
            fill.lineTo(px(values.get(values.size() - 1).getX(), left, right), fillY);
            fill.lineTo(px(values.get(0).getX(), left, right), fillY);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(set.getValueTextColor());
        text.setTextSize(set.getValueTextSize() * density);
        text.setTypeface(data.getValueTypeface());
        ValueFormatter formatter = set.getValueFormatter();
        float radius = set.getCircleRadius() * density;
        for (Entry e : values) {
            float x = px(e.getX(), left, right), y = py(axis, e.getY(), top, bottom);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            if (set.isDrawCircleHole()) {
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, radius / 2, paint);
            }
            String value = formatter != null ? formatter.getFormattedValue(e.getY()) : new DecimalFormat("0.#").format(e.getY());
            canvas.drawText(value, x, y - radius - 2 * density, text);
        }
    }

    private boolean hasLegendLabels() {
        for (ILineDataSet set : data.getDataSets()) if (legendLabel(set).length() > 0) return true;
        return false;
    }

    private static String legendLabel(ILineDataSet set) {
        return set.getLabel() == null ? "" : set.getLabel();
    }

    private void drawLegend(Canvas canvas, float x, float baseline) {
        Paint text = textPaint(legend);
        float size = text.getTextSize();
        boolean form = legend.getForm() != Legend.LegendForm.NONE && legend.getForm() != Legend.LegendForm.EMPTY;
        for (ILineDataSet set : data.getDataSets()) {
            String label = legendLabel(set);
            if (label.length() == 0) continue;
            if (form) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, paint);
                x += size;
            }
            canvas.drawText(label, x, baseline, text);
            x += text.measureText(label) + 2 * size;
        }
    }

    /** Label positions: evenly spaced, about the axis's label count of them, never closer than the axis's granularity. */
    private static List<Float> ticks(AxisBase axis) {
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum();
        double step = (max - min) / (axis.getLabelCount() - 1);
        if (!(axis instanceof XAxis)) {
            double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
            double n = step / magnitude;
            step = (n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * magnitude;
        }
        float granularity = axis.getGranularity();
        if (granularity > 0) step = Math.max(granularity, Math.ceil(step / granularity) * granularity);
        List<Float> ticks = new ArrayList<>();
        if (!(step > 0)) return ticks;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-4; v += step) ticks.add((float) v);
        return ticks;
    }

    private static String label(AxisBase axis, float value, List<Float> ticks) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getFormattedValue(value);
        float step = ticks.size() > 1 ? ticks.get(1) - ticks.get(0) : 1f;
        int decimals = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format("%." + decimals + "f", value);
    }

    private float labelsWidth(YAxis axis, List<Float> ticks) {
        Paint text = textPaint(axis);
        float width = 0;
        for (float v : ticks) width = Math.max(width, text.measureText(label(axis, v, ticks)));
        return width;
    }

    private Paint textPaint(ComponentBase component) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(component.getTextColor());
        text.setTextSize(component.getTextSize() * density);
        text.setTypeface(component.getTypeface());
        return text;
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    private float px(float x, float left, float right) {
        float min = xAxis.getAxisMinimum(), max = xAxis.getAxisMaximum();
        return max > min ? left + (x - min) / (max - min) * (right - left) : (left + right) / 2;
    }

    private static float py(YAxis axis, float y, float top, float bottom) {
        return bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * (bottom - top);
    }
}
