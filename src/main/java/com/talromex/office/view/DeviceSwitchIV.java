/*
 * Switch view drawn through SlideButton.drawSwitch, with a colour chosen from two flags. isOpen is
 * the last state the owner set, and offLine greys the switch out. A tap never changes either flag;
 * it only reports the opposite of isOpen to the listener.
 */
package com.talromex.office.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.office.R;

/**
 * Device switch in the home list. A tap only asks for the other state through the listener; the
 * shown state changes when the owner calls setOpen or setOffLine after the device answers.
 */
public class DeviceSwitchIV extends View {

    private boolean isOpen;
    private boolean offLine;
    private OnSlideButtonChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DeviceSwitchIV(Context context) {
        this(context, null);
    }

    public DeviceSwitchIV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to SlideButton.dip(this, 50) wide by SlideButton.dip(this, 28) high, unless the
        // parent's spec fixes or limits the size.
        setMeasuredDimension(resolveSize(SlideButton.dip(this, 50), widthMeasureSpec), resolveSize(SlideButton.dip(this, 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Offline takes priority over open: an offline switch is drawn in the lightest grey and in
        // the off position, whatever isOpen holds.
        int color = offLine ? Color.parseColor("#EEEEEE")
                : isOpen ? getResources().getColor(R.color.main_color) : Color.parseColor("#DDDDDD");
        SlideButton.drawSwitch(canvas, this, paint, rect, isOpen && !offLine, color);
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            // Asks for !isOpen. For example, a closed switch reports true yet stays drawn closed
            // until setOpen(true) arrives. An offline switch still reports.
            listener.onButtonChange(!isOpen);
        }
        return super.performClick();
    }

    public void setOpen(boolean open) {
        isOpen = open;
        // Setting a state always clears offline.
        offLine = false;
        invalidate();
    }

    public void setOffLine() {
        // isOpen is kept, and only a later setOpen brings the switch back from offline.
        offLine = true;
        invalidate();
    }

    public void setOnSlideButtonChangeListener(OnSlideButtonChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSlideButtonChangeListener {
        void onButtonChange(boolean openStatus);
    }
}
