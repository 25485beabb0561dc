/*
 * Stand-in for the mypicker module (com.example.liangmutian.mypicker): an hour (0-23) and minute (0-59) picker of two wheels. Every touch on it is passed to the
 * OnScrollviewListener first.
 */
package com.example.liangmutian.mypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Locale;

public class TimePickerView extends LinearLayout {

    public interface OnScrollviewListener {
        void scrollview(MotionEvent motionEvent);
    }

    private final LoopView loopHour;
    private final LoopView loopMin;
    private OnScrollviewListener onScrollviewListener;

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        loopHour = addWheel(24);
        loopMin = addWheel(60);
    }

    private LoopView addWheel(int count) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(String.format(Locale.US, "%02d", i));
        }
        LoopView wheel = new LoopView(getContext());
        wheel.setArrayList(items);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setOnScrollviewListener(OnScrollviewListener listener) {
        onScrollviewListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onScrollviewListener != null) {
            onScrollviewListener.scrollview(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCurrentloopHour(int hour) {
        loopHour.setCurrentItem(hour);
    }

    public void setCurrentloopMin(int min) {
        loopMin.setCurrentItem(min);
    }

    /** {hour, minute}. */
    public int[] getCurrDateValues() {
        return new int[]{loopHour.getValue(), loopMin.getValue()};
    }
}
