/*
 * Draws three rings and, while scanning, a 45-degree beam that turns because the frame runnable
 * keeps posting itself. onceClick starts the loop, and stop or detaching from the window ends it.
 * The scanning flag both gates drawing the beam and decides whether frame posts itself again.
 */
package com.talromex.office.bgmusic.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.office.R;

/**
 * Radar shown while players are searched: rings with a sweeping beam. onceClick starts the sweep,
 * stop halts it.
 */
public class ScanningView extends View {
    private static final int FRAME_MS = 30;
    private static final int STEP_DEGREES = 6;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int angle;
    private boolean scanning;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // 6 degrees every 30 ms means a full turn takes 60 frames, about 1.8 seconds; the
            // modulo keeps angle within 0 to 359.
            angle = (angle + STEP_DEGREES) % 360;
            invalidate();
            if (scanning) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public ScanningView(Context context) {
        this(context, null);
    }

    public ScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.main_color);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(color);
        beamPaint.setColor(color);
        beamPaint.setAlpha(90);
    }

    public void onceClick() {
        // The guard keeps a second call from posting a second loop, which would double the speed.
        if (!scanning) {
            scanning = true;
            post(frame);
        }
    }

    public void stop() {
        scanning = false;
        // Removes a frame that is already posted, so none runs after stop.
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no frames are posted for a view that is no longer shown.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 200 dp is the wanted size; resolveSize keeps it within an AT_MOST limit and yields to an
        // EXACTLY size.
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so the outer ring is not cut at the edge; a 400x300 px
        // view with a 2 px stroke gives r 148 and rings at about 49, 99 and 148.
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3, ringPaint);
        }
        if (scanning) {
            // A filled wedge from the centre, starting at angle and spanning 45 degrees.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle, 45, true, beamPaint);
        }
    }
}
