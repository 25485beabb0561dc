/*
 * Stand-in for the mypicker module (com.example.liangmutian.mypicker): a from-to picker of two wheels over the half hours of a day, "00:00" to "23:30"; the
 * positions are half-hour counts from midnight.
 */
package com.example.liangmutian.mypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Locale;

public class TimePickerView9 extends LinearLayout {

    private final ArrayList<String> slots = new ArrayList<>();
    private final LoopView loopStart;
    private final LoopView loopEnd;

    public TimePickerView9(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < 48; i++) {
            slots.add(String.format(Locale.US, "%02d:%02d", i / 2, i % 2 * 30));
        }
        loopStart = addWheel();
        loopEnd = addWheel();
    }

    private LoopView addWheel() {
        LoopView wheel = new LoopView(getContext());
        wheel.setArrayList(slots);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Selects the start and end half-hour positions. */
    public void setHourMin(int start, int end) {
        loopStart.setCurrentItem(start);
        loopEnd.setCurrentItem(end);
    }

    /** {start, end} as "HH:mm". */
    public String[] getCurrDateValues() {
        return new String[]{loopStart.getCurrentItemValue(), loopEnd.getCurrentItemValue()};
    }
}
