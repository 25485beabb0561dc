/*
 * Shows one toast at a time from any thread. Every step is posted to the main looper, so the
 * shared toast and its cancel timer are only touched there. Each call cancels the old toast and
 * its pending timer before showing the next.
 */
package com.talromex.office.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the one on screen, and it is taken away after
 * duration milliseconds.
 */
public class ToastSingleUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private static final Runnable cancel = new Runnable() {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
            }
        }
    };

    public static void showToast(final Context context, final String text, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Drops the previous call's timer so it cannot cut the new toast short. For
                // example, if A is shown for 3000 ms and B for 3000 ms starts 1000 ms later, B is
                // cancelled at 4000 ms, not at 3000.
                handler.removeCallbacks(cancel);
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
                toast.show();
                handler.postDelayed(cancel, duration);
            }
        });
    }
}
