/* Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting): the SDK level check the app makes before using a fill drawable. */
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
