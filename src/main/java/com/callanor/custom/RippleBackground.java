/*
 * Draws three filled circles spreading from the layout's centre, behind its children, while a
 * repeating ValueAnimator runs. startRippleAnimation creates the animator, and its update listener
 * stores progress and invalidates the view. onDraw turns that shared progress into each circle's
 * radius and alpha. stopRippleAnimation cancels and drops the animator, so onDraw then draws
 * nothing, and detaching from the window stops it the same way.
 */
package com.callanor.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * A layout that draws circles spreading from its centre behind its children while the ripple
 * animation runs, e.g. under the map picker's pin while the map moves.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress = 0f;

    public RippleBackground(Context context) {
        super(context);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A layout normally skips onDraw, so without this call the ripples would never appear.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#2196F3"));
    }

    public void startRippleAnimation() {
        // A second start while the animation runs keeps the one animator, instead of adding
        // another listener.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null animator means stopped, so only the layout's own background is drawn.
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Each ripple is a third of a cycle behind the one before; it fades as it grows.
            float phase = (progress + i / (float) RIPPLE_COUNT) % 1f;
            // Example: at progress 0.5 the phases are 0.5, 0.83 and 0.17. The circles then have a
            // half, most and a sixth of maxRadius, with alpha about 45, 15 and 75, so the smallest
            // circle is the strongest.
            paint.setAlpha((int) (90 * (1f - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
