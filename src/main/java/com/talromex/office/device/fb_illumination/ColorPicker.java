package com.talromex.office.device.fb_illumination;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle gives the hue, the distance from the centre the saturation (white in
 * the middle). The marker follows the finger; the colour under it is reported when the finger
 * lifts, so a drag sends one command, not one per move.
 */
public class ColorPicker extends View {

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float pointX, pointY;//marker, relative to the centre
    private OnSeekColorListener listener;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSeekColorListener(OnSeekColorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        radius = Math.min(w, h) / 2f - 12 * getResources().getDisplayMetrics().density;
        if (radius <= 0) {
            return;
        }
        // Clockwise from 3 o'clock the hue falls from 360 to 0, matching colorAt.
        int[] hues = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
        Shader sweep = new SweepGradient(w / 2f, h / 2f, hues, null);
        Shader white = new RadialGradient(w / 2f, h / 2f, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, wheelPaint);
        canvas.drawCircle(cx + pointX, cy + pointY, 4 * getResources().getDisplayMetrics().density, pointPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - getWidth() / 2f, y = event.getY() - getHeight() / 2f;
        float distance = (float) Math.hypot(x, y);
        // Points outside the wheel are pulled onto its rim.
        if (distance > radius) {
            x = x * radius / distance;
            y = y * radius / distance;
        }
        pointX = x;
        pointY = y;
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onSeekColorListener(colorAt(x, y));
        }
        return true;
    }

    private int colorAt(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        if (angle < 0) {
            angle += 360;
        }
        float hue = (360 - angle) % 360;
        float saturation = Math.min(1f, (float) Math.hypot(x, y) / radius);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }
}
