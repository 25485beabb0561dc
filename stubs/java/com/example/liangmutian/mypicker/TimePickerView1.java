/* Stand-in for the mypicker module (com.example.liangmutian.mypicker): the hour and minute picker set in one call. */
package com.example.liangmutian.mypicker;

import android.content.Context;
import android.util.AttributeSet;

public class TimePickerView1 extends TimePickerView {

    public TimePickerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHourMin(int hour, int min) {
        setCurrentloopHour(hour);
        setCurrentloopMin(min);
    }
}
