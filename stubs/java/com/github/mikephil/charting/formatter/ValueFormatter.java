/* Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting): turns an axis value into its label; by default one decimal place. */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
