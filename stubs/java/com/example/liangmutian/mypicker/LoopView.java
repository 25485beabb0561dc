/* Stand-in for the mypicker module (com.example.liangmutian.mypicker): a wheel over a list of strings, cyclic or not. */
package com.example.liangmutian.mypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class LoopView extends NumberPicker {

    private ArrayList<String> items = new ArrayList<>();
    private boolean cyclic = true;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setArrayList(ArrayList<String> items) {
        this.items = items;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setWrapSelectorWheel(cyclic);
    }

    /** Selects the item; a position past either end selects the nearest end. */
    public void setCurrentItem(int position) {
        setValue(Math.max(0, Math.min(items.size() - 1, position)));
    }

    public String getCurrentItemValue() {
        return items.isEmpty() ? null : items.get(getValue());
    }
}
