/*
 * Stand-in for AndroidRocker (com.kongqw.rockerlibrary): a joystick View, a ring with a knob that
 * follows the finger inside it. Touch down calls onStart, lifting calls onFinish; in between the
 * knob's direction is reported, each time it changes (CALL_BACK_MODE_STATE_CHANGE) or on every
 * move (CALL_BACK_MODE_MOVE). DIRECTION_4_ROTATE_45 splits the ring into up, down, left and right
 * quarters centred on the axes; near the middle the direction is DIRECTION_CENTER.
 */
package com.kongqw.rockerlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RockerView extends View {

    public enum CallBackMode {
        CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        DIRECTION_4_ROTATE_45
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener onShakeListener;
    private Direction lastDirection;
    private float knobX = -1;
    private float knobY = -1;

    /**
     * The attributes go only to View; the library reads its ring and knob backgrounds and sizes
     * from them, while this stub always draws the same translucent white circles.
     */
    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    /**
     * directionMode is ignored in this stub; the library uses it to choose how the ring is split
     * into direction sectors. Here every mode gives the same up, down, left and right quarters.
     */
    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        onShakeListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDirection = null;
                if (onShakeListener != null) {
                    onShakeListener.onStart();
                }
                moveKnob(event.getX() - cx, event.getY() - cy);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX() - cx, event.getY() - cy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = -1;
                knobY = -1;
                invalidate();
                if (onShakeListener != null) {
                    onShakeListener.onFinish();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveKnob(float dx, float dy) {
        float limit = radius() * 0.6f;
        float distance = (float) Math.hypot(dx, dy);
        if (distance > limit) {
            dx = dx * limit / distance;
            dy = dy * limit / distance;
        }
        knobX = getWidth() / 2f + dx;
        knobY = getHeight() / 2f + dy;
        invalidate();

        Direction direction;
        if (distance < radius() * 0.15f) {
            direction = Direction.DIRECTION_CENTER;
        } else if (Math.abs(dx) >= Math.abs(dy)) {
            direction = dx > 0 ? Direction.DIRECTION_RIGHT : Direction.DIRECTION_LEFT;
        } else {
            direction = dy > 0 ? Direction.DIRECTION_DOWN : Direction.DIRECTION_UP;
        }
        if (onShakeListener != null && (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || direction != lastDirection)) {
            onShakeListener.direction(direction);
        }
        lastDirection = direction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.05f);
        paint.setColor(Color.argb(120, 255, 255, 255));
        canvas.drawCircle(cx, cy, r * 0.95f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(200, 255, 255, 255));
        canvas.drawCircle(knobX < 0 ? cx : knobX, knobY < 0 ? cy : knobY, r * 0.3f, paint);
    }
}
