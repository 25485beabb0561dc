package com.zj.public_lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Sensor gauge: 0 to 100 from blue to orange (callers shift temperatures into this range).
 */
public class ColorArcProgressBar2 extends ColorArcProgressBar {

    public ColorArcProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs, 100f, new int[]{Color.parseColor("#2F7BE6"), Color.parseColor("#00D26A"), Color.parseColor("#FF9800")});
    }
}
