package com.weigan.Myloopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheel over a list of strings, used by the picker views in this package through the layouts
 * layout_picker_time_3 and layout_picker_time_4. Positions are indexes into the list given to
 * setItems.
 */
public class LoopView extends NumberPicker {

    private int itemCount;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items) {
        itemCount = items.size();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, itemCount - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
    }

    /** A position past either end selects the nearest end. */
    public void setCurrentPosition(int position) {
        setValue(Math.max(0, Math.min(itemCount - 1, position)));
    }

    public int getSelectedItem() {
        return getValue();
    }
}
