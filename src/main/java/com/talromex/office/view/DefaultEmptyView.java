/*
 * Centred grey line of 14 sp text in a layout that fills its parent, used when a list has nothing
 * to show.
 */
package com.talromex.office.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty-list placeholder: one centred line of text.
 */
public class DefaultEmptyView extends LinearLayout {

    private TextView tv_msg;

    public DefaultEmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Top and bottom padding come from SlideButton.dip(this, 40); left and right padding stay
        // 0.
        int padding = SlideButton.dip(this, 40);
        setPadding(0, padding, 0, padding);
        tv_msg = new TextView(context);
        tv_msg.setTextColor(Color.parseColor("#999999"));
        tv_msg.setTextSize(14);
        addView(tv_msg);
    }

    /**
     * The message can be changed at any time after construction.
     */
    public void setMsg(String msg) {
        tv_msg.setText(msg);
    }
}
