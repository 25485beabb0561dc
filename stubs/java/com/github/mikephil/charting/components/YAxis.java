/* Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting): a y axis, drawn on the left or the right of the chart. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
