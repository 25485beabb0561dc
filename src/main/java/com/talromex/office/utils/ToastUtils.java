/*
 * Toast helpers that post every toast to the main looper, so callers on any thread can use them.
 * The bottom and centre variants share one path, and the timed variant hands off to
 * ToastSingleUtils.
 */
package com.talromex.office.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.talromex.office.MyApplication;

/**
 * Toasts that may be asked for from any thread (the camera players call them from their own).
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void MyToastBottom(String text) {
        show(text, Gravity.BOTTOM);
    }

    public static void MyToastCenter(String text) {
        show(text, Gravity.CENTER);
    }

    public static void showMyTimerToast(Context context, String text, int duration) {
        ToastSingleUtils.showToast(context, text, duration);
    }

    /**
     * Only CENTER moves the toast; any other gravity leaves the default position. The application
     * instance is the context, so no activity is held.
     */
    private static void show(final String text, final int gravity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
                if (gravity == Gravity.CENTER) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        });
    }
}
