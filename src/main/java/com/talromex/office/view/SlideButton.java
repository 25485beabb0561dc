package com.talromex.office.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talromex.office.R;

/**
 * On/off switch. A tap flips it and then tells the listener; setOpen only moves it and never
 * calls the listener, so callers can put it back without a loop.
 */
public class SlideButton extends View {

    private boolean mIsOpen;
    private OnSlideButtonChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dip(this, 50), widthMeasureSpec), resolveSize(dip(this, 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSwitch(canvas, this, paint, rect, mIsOpen, mIsOpen ? getResources().getColor(R.color.main_color) : Color.parseColor("#DDDDDD"));
    }

    @Override
    public boolean performClick() {
        setOpen(!mIsOpen);
        if (listener != null) {
            listener.onButtonChange(this, mIsOpen);
        }
        return super.performClick();
    }

    public void setOpen(boolean open) {
        mIsOpen = open;
        invalidate();
    }

    public boolean ismIsOpen() {
        return mIsOpen;
    }

    public void setOnSlideButtonChangeListener(OnSlideButtonChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSlideButtonChangeListener {
        void onButtonChange(SlideButton view, boolean isOpen);
    }

    static int dip(View view, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, view.getResources().getDisplayMetrics());
    }

    /**
     * Draws a rounded track in trackColor with a white knob at the right end when open, at the
     * left end otherwise.
     */
    static void drawSwitch(Canvas canvas, View view, Paint paint, RectF rect, boolean open, int trackColor) {
        float w = view.getWidth(), h = view.getHeight();
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(trackColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(open ? w - r : r, r, r - dip(view, 2), paint);
    }
}
