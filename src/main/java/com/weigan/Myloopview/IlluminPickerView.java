/*
 * Builds a picker from one wheel of three comparison labels and a free-text field for the value.
 * Each constructor inflates the layout, fills the wheel, selects the middle label and looks up the
 * EditText. getCurrDateValues then pairs the selected label with whatever text has been typed. The
 * three constructors repeat the same setup, so edits must go into each of them.
 */
package com.weigan.Myloopview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.liangmutian.mypicker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IlluminPickerView extends LinearLayout {

    private final LoopView loopHour;

    private ArrayList<String> hourItems;


    /**
     * Read on every getCurrDateValues call, and its text is returned exactly as typed, with no
     * number check, so it may be empty.
     */
    private EditText et_value;
    public interface OnTimeSelectedListener {
        void onTimeSelected(int[] str);
    }

    public IlluminPickerView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_4, null);
        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        // Index 1 is the middle label, "等于".
        loopHour.setCurrentPosition(1);
        et_value = (EditText) view.findViewById(R.id.et_value);
        addView(view);
    }

    /**
     * Only hour is used, as an index 0..2 into the labels; min has no effect because the value
     * comes from the text field.
     */
    public void setHourMin(int hour,int min){
        loopHour.setCurrentPosition(hour);
    }
    public IlluminPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_4, null);

        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        loopHour.setCurrentPosition(1);
        et_value = (EditText) view.findViewById(R.id.et_value);
        addView(view);
    }

    public IlluminPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_time_4, null);

        loopHour = (LoopView) view.findViewById(R.id.loop_hour);
        hourItems = new ArrayList<>();
        hourItems.add("小于");
        hourItems.add("等于");
        hourItems.add("大于");
        loopHour.setItems(hourItems);
        loopHour.setCurrentPosition(1);
        et_value = (EditText) view.findViewById(R.id.et_value);
        addView(view);
    }

    public String[] getCurrDateValues() {
        return new String[]{hourItems.get(loopHour.getSelectedItem()), et_value.getText().toString()};
    }

    /**
     * Builds count decimal strings starting at startNum, for example (5, 3) gives "5", "6", "7".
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
