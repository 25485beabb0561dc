package com.talromex.office.utils;

import android.content.Context;
import android.os.Handler;

/**
 * One Handler on the main thread, shared by the screens that post delayed work.
 */
public class HandlerUtil extends Handler {
    private static HandlerUtil instance;

    private HandlerUtil(Context context) {
        super(context.getApplicationContext().getMainLooper());
    }

    public static synchronized HandlerUtil getInstance(Context context) {
        if (instance == null) {
            instance = new HandlerUtil(context);
        }
        return instance;
    }
}
