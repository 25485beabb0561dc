/*
 * Builds a two-wheel picker from one inflated layout: a LoopView of three comparison labels (less
 * than, equal to, greater than) and a LoopView of the numbers "0" to "99". Each constructor fills
 * both wheels and selects "equal to" and "50". setHourMin moves both wheels by index, and
 * getCurrDateValues reads the two selected entries back as strings. The three constructors repeat
 * the same setup, so a change to the items or defaults must be made in each of them.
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

public class HumiturePickerView extends LinearLayout {

    private  LoopView loopHour;
    private  LoopView loopMin;

    /**
     * Backs loopHour, and getCurrDateValues maps the wheel's selected index back into this list,
     * so it must stay in step with the items the wheel was given.
     */
    private ArrayList<String> hourItems;
    private List<String> minItems;

    public interface OnTimeSelectedListener {
        void onTimeSelected(int[] str);
    }

    public HumiturePickerView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_3, null);
        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        loopHour.setCurrentPosition(1);
        // Start 0 and count 100 give "0" through "99", so an index on loopMin equals the number it
        // shows.
        minItems = createNumberList(0,100);

        loopMin = (LoopView) view.findViewById(R.id.loop_min);
        loopMin.setItems(minItems);
        loopMin.setCurrentPosition(50);
        addView(view);
    }

    /**
     * Both arguments are wheel indices, not values: hour 0..2 picks a label, and min 0..99 picks
     * that same number here.
     */
    public void setHourMin(int hour,int min){
        loopHour.setCurrentPosition(hour);
        loopMin.setCurrentPosition(min);
    }
    public HumiturePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_3, null);

        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        loopHour.setCurrentPosition(1);
        minItems = createNumberList(0,100);

        loopMin = (LoopView) view.findViewById(R.id.loop_min);
        loopMin.setItems(minItems);
        loopMin.setCurrentPosition(50);
        addView(view);
    }

    public HumiturePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_3, null);

        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        loopHour.setCurrentPosition(1);
        minItems = createNumberList(0,100);

        loopMin = (LoopView) view.findViewById(R.id.loop_min);
        loopMin.setItems(minItems);
        loopMin.setCurrentPosition(50);
        addView(view);
    }

    /**
     * Returns {comparison label, number text}, each looked up by its wheel's selected index in the
     * list that wheel was given.
     */
    public String[] getCurrDateValues() {
        return new String[]{hourItems.get(loopHour.getSelectedItem()), minItems.get(loopMin.getSelectedItem())};
    }

    /**
     * Fills values[0..count-1] with startNum, startNum+1, ... as decimal text, and a count of 0
     * gives an empty list. Arrays.asList returns a fixed-size list backed by the array.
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
