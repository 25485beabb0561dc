/*
 * Supplies only a maximum of 40 and three colours to ColorArcProgressBar, which does all drawing
 * and animation, so values are clamped to 0..40.
 */
package com.zj.public_lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Thermostat gauge: 0 to 40 degrees from blue to red.
 */
public class ColorArcProgressBar3 extends ColorArcProgressBar {

    public ColorArcProgressBar3(Context context, AttributeSet attrs) {
        super(context, attrs, 40f, new int[]{Color.parseColor("#2F7BE6"), Color.parseColor("#FFC107"), Color.parseColor("#F44336")});
    }
}
