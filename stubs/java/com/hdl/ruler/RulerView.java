/*
 * Stand-in for the time ruler library (com.hdl.ruler): a horizontal time ruler. The time under the red centre line is the current time; the
 * recorded slots are drawn as a band. Dragging moves the time (onDragBar, then onBarMoveFinish on
 * release); it stops at now and at the start of the first slot. Pinching zooms between ten minutes
 * and a day across the width. After openMove the time advances one second a second (onBarMoving)
 * until closeMove.
 */
package com.hdl.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.hdl.ruler.bean.OnBarMoveListener;
import com.hdl.ruler.bean.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RulerView extends View {

    private static final long MINUTE = 60 * 1000L;
    private static final long MIN_SPAN = 10 * MINUTE;
    private static final long MAX_SPAN = 24 * 60 * MINUTE;
    private static final long[] LABEL_STEPS = {MINUTE, 2 * MINUTE, 5 * MINUTE, 10 * MINUTE, 30 * MINUTE, 60 * MINUTE, 120 * MINUTE, 240 * MINUTE};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final ScaleGestureDetector scaleDetector;
    private final SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private long currentTimeMillis = System.currentTimeMillis();
    private long spanMillis = 2 * 60 * MINUTE;
    private List<TimeSlot> timeSlots = new ArrayList<>();
    private OnBarMoveListener onBarMoveListener;
    private boolean autoMoving;
    private boolean dragging;
    private float lastX;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!autoMoving) {
                return;
            }
            if (!dragging) {
                currentTimeMillis += 1000;
                invalidate();
                if (onBarMoveListener != null) {
                    onBarMoveListener.onBarMoving(currentTimeMillis);
                }
            }
            postDelayed(this, 1000);
        }
    };

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                long span = (long) (spanMillis / detector.getScaleFactor());
                if (span <= MIN_SPAN) {
                    span = MIN_SPAN;
                    if (onBarMoveListener != null && spanMillis != MIN_SPAN) {
                        onBarMoveListener.onMaxScale();
                    }
                } else if (span >= MAX_SPAN) {
                    span = MAX_SPAN;
                    if (onBarMoveListener != null && spanMillis != MAX_SPAN) {
                        onBarMoveListener.onMinScale();
                    }
                }
                spanMillis = span;
                invalidate();
                return true;
            }
        });
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        onBarMoveListener = listener;
    }

    public void setVedioTimeSlot(List<TimeSlot> timeSlots) {
        this.timeSlots = timeSlots == null ? new ArrayList<TimeSlot>() : timeSlots;
        invalidate();
    }

    public void openMove() {
        if (!autoMoving) {
            autoMoving = true;
            postDelayed(tick, 1000);
        }
    }

    public void closeMove() {
        autoMoving = false;
        removeCallbacks(tick);
    }

    /** Called when a finger touches the ruler. */
    protected void onTouchDown() {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                if (scaleDetector.isInProgress() || event.getPointerCount() > 1 || dx == 0 || getWidth() == 0) {
                    break;
                }
                currentTimeMillis -= (long) (dx * spanMillis / getWidth());
                keepInBounds();
                if (onBarMoveListener != null) {
                    onBarMoveListener.onDragBar(dx < 0, currentTimeMillis);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (onBarMoveListener != null) {
                    onBarMoveListener.onBarMoveFinish(currentTimeMillis);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void keepInBounds() {
        long now = System.currentTimeMillis();
        if (currentTimeMillis > now) {
            currentTimeMillis = now;
            if (onBarMoveListener != null) {
                onBarMoveListener.onMoveExceedEndTime();
            }
        }
        long first = Long.MAX_VALUE;
        for (TimeSlot slot : timeSlots) {
            first = Math.min(first, slot.getStartTimeMillis());
        }
        if (currentTimeMillis < first && first != Long.MAX_VALUE) {
            currentTimeMillis = first;
            if (onBarMoveListener != null) {
                onBarMoveListener.onMoveExceedStartTime();
            }
        }
    }

    private float toX(long timeMillis, long leftTime) {
        return (timeMillis - leftTime) * (float) getWidth() / spanMillis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        long leftTime = currentTimeMillis - spanMillis / 2;
        long rightTime = leftTime + spanMillis;

        paint.setStyle(Paint.Style.FILL);
        for (TimeSlot slot : timeSlots) {
            if (slot.getEndTimeMillis() < leftTime || slot.getStartTimeMillis() > rightTime) {
                continue;
            }
            paint.setColor(slot.getVideoType() == 0 ? Color.rgb(0x32, 0x90, 0xEF) : Color.rgb(0xF4, 0x43, 0x36));
            canvas.drawRect(toX(slot.getStartTimeMillis(), leftTime), height * 0.55f, toX(slot.getEndTimeMillis(), leftTime), height * 0.9f, paint);
        }

        long labelStep = LABEL_STEPS[LABEL_STEPS.length - 1];
        for (long step : LABEL_STEPS) {
            if (spanMillis / step <= 6) {
                labelStep = step;
                break;
            }
        }
        long tickStep = Math.max(MINUTE, labelStep / 5);
        long zone = TimeZone.getDefault().getOffset(leftTime);
        long t = ((leftTime + zone) / tickStep) * tickStep - zone;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (; t <= rightTime; t += tickStep) {
            float x = toX(t, leftTime);
            boolean major = (t + zone) % labelStep == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.25f : 0.12f), paint);
            if (major) {
                canvas.drawText(labelFormat.format(new Date(t)), x, height * 0.25f + paint.getTextSize() + 2 * density, paint);
            }
        }

        paint.setColor(Color.RED);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(width / 2f, 0, width / 2f, height, paint);
    }
}
