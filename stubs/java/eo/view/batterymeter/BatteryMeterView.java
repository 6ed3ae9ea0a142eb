// Stand-in for eo.view:batterymeter's BatteryMeterView (library not served here): a View that draws a battery
// outline with its terminal on top, filled from the bottom to the charge level (0-100) in the charging colour.
package eo.view.batterymeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryMeterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Integer chargeLevel = 0;
    private Integer chargingColor = Color.GREEN;

    public BatteryMeterView(Context context) {
        this(context, null);
    }

    public BatteryMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Integer getChargeLevel() {
        return chargeLevel;
    }

    /** A level outside 0-100 is held at the nearer end; null shows an empty battery. */
    public void setChargeLevel(Integer chargeLevel) {
        this.chargeLevel = chargeLevel == null ? null : Math.max(0, Math.min(100, chargeLevel));
        invalidate();
    }

    public void setChargingColor(Integer chargingColor) {
        this.chargingColor = chargingColor == null ? Color.GREEN : chargingColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The battery is half as wide as it is tall, centred in the view.
        float bodyW = Math.min(w, h / 2), bodyH = bodyW * 2;
        if (bodyW <= 0) return;
        float left = getPaddingLeft() + (w - bodyW) / 2, top = getPaddingTop() + (h - bodyH) / 2;
        float cap = bodyH * 0.08f, stroke = bodyW * 0.08f, corner = bodyW * 0.1f;
        paint.setColor(chargingColor);

        paint.setStyle(Paint.Style.FILL);
        rect.set(left + bodyW * 0.3f, top, left + bodyW * 0.7f, top + cap + corner);
        canvas.drawRoundRect(rect, corner / 2, corner / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        rect.set(left + stroke / 2, top + cap + stroke / 2, left + bodyW - stroke / 2, top + bodyH - stroke / 2);
        canvas.drawRoundRect(rect, corner, corner, paint);

        int level = chargeLevel == null ? 0 : chargeLevel;
        if (level > 0) {
            paint.setStyle(Paint.Style.FILL);
            float inset = stroke * 1.75f;
            float innerTop = top + cap + inset, innerBottom = top + bodyH - inset;
            rect.set(left + inset, innerBottom - (innerBottom - innerTop) * level / 100f, left + bodyW - inset, innerBottom);
            canvas.drawRect(rect, paint);
        }
    }
}
