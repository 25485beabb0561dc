/* Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting): the line chart as a fill formatter is handed it. */
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
