/*
 * Builds a two-wheel picker in the same way as the others in this package: a wheel of three
 * comparison labels and a wheel of the whole numbers -20 to 44. Each constructor fills both wheels
 * and selects the middle label and the value "3". setHourMin moves the wheels by index, and
 * getCurrDateValues reads the selected label and number back as text. The three constructors
 * repeat the same setup, so a change to the range or the defaults must be made in each of them.
 */
package com.weigan.Myloopview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.liangmutian.mypicker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WuduPickerView extends LinearLayout {

    private final LoopView loopHour;
    private final LoopView loopMin;

    private ArrayList<String> hourItems;
    private List<String> minItems;

    public interface OnTimeSelectedListener {
        void onTimeSelected(int[] str);
    }

    public WuduPickerView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_3, null);
        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        loopHour.setCurrentPosition(1);

        // Start -20 and count 65 give "-20" through "44", so an index here is the value plus 20.
        minItems = createNumberList(-20,65);
        loopMin = (LoopView) view.findViewById(R.id.loop_min);
        loopMin.setItems(minItems);
        // Index 23 holds -20 + 23, the text "3".
        loopMin.setCurrentPosition(23);
        addView(view);
    }

    /**
     * min is an index, not a value: to show 10, pass 30, since index 30 holds -20 + 30.
     */
    public void setHourMin(int hour,int min){
        loopHour.setCurrentPosition(hour);
        loopMin.setCurrentPosition(min);
    }
    public WuduPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_3, null);
        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        loopHour.setCurrentPosition(1);
        minItems = createNumberList(-20,65);
        loopMin = (LoopView) view.findViewById(R.id.loop_min);
        loopMin.setItems(minItems);
        loopMin.setCurrentPosition(23);
        addView(view);

    }

    public WuduPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_3, null);
        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        loopHour.setCurrentPosition(1);
        minItems = createNumberList(-20,65);
        loopMin = (LoopView) view.findViewById(R.id.loop_min);
        loopMin.setItems(minItems);
        loopMin.setCurrentPosition(23);
        addView(view);
    }

    public String[] getCurrDateValues() {
        // Both lookups use the selected index directly, so each list must match exactly what its
        // wheel was given.
        return new String[]{hourItems.get(loopHour.getSelectedItem()), minItems.get(loopMin.getSelectedItem())};
    }

    /**
     * Places each number i in slot i - startNum, so (-20, 65) fills slots 0..64 with -20..44.
     */
    private static List<String> createNumberList(int startNum, int count) {
        String[] values = new String[count];
        for (int i = startNum; i < (startNum+count); i++) {
            String tempValue = ""+i;
            values[i - startNum] = tempValue;
        }

        return Arrays.asList(values);
    }
}
