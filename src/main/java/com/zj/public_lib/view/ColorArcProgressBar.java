/*
 * Draws a ring gauge from a maximum and a colour list passed to the protected constructor, which
 * subclasses call with their own values. onSizeChanged fits the arc bounds and builds the colour
 * sweep. setCurrentValues animates shownValue toward a clamped target, each frame invalidates, and
 * onDraw paints the track and then a coloured arc proportional to shownValue.
 */
package com.zj.public_lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.zj.public_lib.utils.PublicUtil;

/**
 * An arc gauge open at the bottom (270 degrees): a grey track and a coloured arc filled up to the
 * current value out of maxValue, moving there in a short animation. This one shows 0 to 100 from
 * green to red; ColorArcProgressBar2 and 3 differ in range and colours.
 */
public class ColorArcProgressBar extends View {
    /**
     * Canvas angles start at three o'clock and grow clockwise, so 135 plus a 270 sweep ends at 45,
     * leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private final float maxValue;
    private final int[] colors;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The value now drawn. It starts at 0 and trails the target while an animation runs.
     */
    private float shownValue;
    private ValueAnimator animator;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 100f, new int[]{Color.parseColor("#00D26A"), Color.parseColor("#FFC107"), Color.parseColor("#F44336")});
    }

    protected ColorArcProgressBar(Context context, AttributeSet attrs, float maxValue, int[] colors) {
        super(context, attrs);
        this.maxValue = maxValue;
        this.colors = colors;
        float stroke = PublicUtil.dip2px(context, 10);
        for (Paint paint : new Paint[]{trackPaint, arcPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(stroke);
        }
        trackPaint.setColor(Color.parseColor("#E6E6E6"));
    }

    /**
     * Values outside 0..maxValue are drawn at the nearest end.
     */
    public void setCurrentValues(float value) {
        // With maxValue 100, 130 becomes 100 and -5 becomes 0.
        float target = Math.max(0f, Math.min(maxValue, value));
        if (animator != null) {
            // Cancelling first means the new animation starts from the arc's current position and
            // only one animator writes shownValue.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shownValue, target).setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The oval is the centred square of the shorter side, inset by half the stroke so the
        // thick line stays inside the view.
        float inset = arcPaint.getStrokeWidth() / 2f;
        float size = Math.min(w, h);
        oval.set((w - size) / 2f + inset, (h - size) / 2f + inset, (w + size) / 2f - inset, (h + size) / 2f - inset);
        float[] positions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Spreads the colours evenly over 270 degrees, as fractions of a full turn. With three
            // colours this gives 0, 0.375 and 0.75.
            positions[i] = SWEEP_ANGLE / 360f * i / (colors.length - 1);
        }
        SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(), colors, positions);
        Matrix matrix = new Matrix();
        // A SweepGradient starts at three o'clock; this rotation moves its first colour to the
        // arc's start.
        matrix.setRotate(START_ANGLE, oval.centerX(), oval.centerY());
        gradient.setLocalMatrix(matrix);
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (shownValue > 0) {
            // With maxValue 40 and shownValue 10, the sweep is 270 × 10 / 40 = 67.5 degrees.
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * shownValue / maxValue, false, arcPaint);
        }
    }
}
