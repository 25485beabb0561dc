/*
 * setProgress clamps the value and requests a redraw; onDraw then paints a grey full ring, a
 * main-colour arc over it and the percentage text, reusing one Paint and one RectF for all three.
 */
package com.talromex.office.device.wifi_lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.office.R;

/**
 * Ring progress (0 to 100) with the percentage in the middle.
 */
public class CircleProgressBar extends View {

    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float stroke;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels; also taken off the radius in onDraw so the thick ring stays inside the
        // view.
        stroke = 6 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        // The style is set again on each draw because the text step below leaves the shared Paint
        // in FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(getResources().getColor(R.color.main_color));
        // Starts at -90 degrees, 12 o'clock, and sweeps clockwise; progress 25 gives 360 * 25 /
        // 100 = 90 degrees, a quarter ring.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // Text size follows the view: a 200 px view gets 40 px text.
        paint.setTextSize(size / 5);
        // descent + ascent is negative, so subtracting half of it moves the baseline down until
        // the text is centred on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
