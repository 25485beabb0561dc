package com.zj.public_lib.utils;

import android.util.Log;

/**
 * Error-level logging that prints only while isDEBUG is set (the application sets it from
 * FLAG_DEBUGGABLE).
 */
public class Logutil {
    private static final String TAG = "Logutil";

    public static boolean isDEBUG = false;

    public static void e(Object msg) {
        if (isDEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
