/* Stand-in for the mypicker module (com.example.liangmutian.mypicker): the hour and minute picker set in one call, as TimePickerView1. */
package com.example.liangmutian.mypicker;

import android.content.Context;
import android.util.AttributeSet;

public class TimePickerView2 extends TimePickerView1 {

    public TimePickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
