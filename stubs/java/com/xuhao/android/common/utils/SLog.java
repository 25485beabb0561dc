// Stand-in for OkSocket's com.xuhao.android.common.utils.SLog: logs under the tag "OkSocket" when
// OkSocket was initialized in debug mode.
package com.xuhao.android.common.utils;

import android.util.Log;

public class SLog {
    private static boolean debug;

    public static void setIsDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        if (debug) {
            Log.e("OkSocket", msg);
        }
    }
}
