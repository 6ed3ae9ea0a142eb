package com.callanor.custom;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.callanor.utils.AppKeyValue;

/**
 * The ring of a map cluster: one arc per port state, values in degrees in the order free,
 * charging, out of order, blocked, reserved. The middle is left white for the port count.
 */
public class PieChart extends Drawable {

    private static final int[] COLORS = {
            Color.parseColor("#4CAF50"),
            Color.parseColor("#2196F3"),
            Color.parseColor("#9E9E9E"),
            Color.parseColor("#F44336"),
            Color.parseColor("#FF9800")
    };

    private final float[] values;
    private final int sizePx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * chartSize is one of AppKeyValue.CLUSTER_DEFAULT / SMALL / MEDIUM / LARGE, the same steps as
     * the cluster's image view (42, 48, 52 and 60 dp).
     */
    public PieChart(float[] values, int chartSize) {
        this.values = values;
        int dp = 42;
        if (chartSize == AppKeyValue.CLUSTER_LARGE) {
            dp = 60;
        } else if (chartSize == AppKeyValue.CLUSTER_MEDIUM) {
            dp = 52;
        } else if (chartSize == AppKeyValue.CLUSTER_SMALL) {
            dp = 48;
        }
        this.sizePx = Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        RectF oval = new RectF(bounds.exactCenterX() - size / 2, bounds.exactCenterY() - size / 2,
                bounds.exactCenterX() + size / 2, bounds.exactCenterY() + size / 2);
        paint.setStyle(Paint.Style.FILL);
        float start = -90f;
        for (int i = 0; i < values.length; i++) {
            // A cluster without ports gives NaN angles; nothing is drawn for them.
            if (values[i] > 0) {
                paint.setColor(COLORS[i % COLORS.length]);
                canvas.drawArc(oval, start, values[i], true, paint);
                start += values[i];
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2 * 0.62f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
