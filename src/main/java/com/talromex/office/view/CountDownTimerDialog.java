/*
 * Shows an AlertDialog whose timer view counts down whole seconds and closes the dialog when the
 * count reaches zero. createAlertDialog stores the durations and builds the dialog. show resets
 * the counter and starts the tick runnable on the handler, and dismiss closes the dialog and
 * cancels pending ticks.
 */
package com.talromex.office.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.R;

public class CountDownTimerDialog {
    private AlertDialog mAlertDialog;
    private TextView mTimer;
    private long mMillisInFuture;
    private long mCountDownInterval;
    private int mTempInFuture;

    /**
     * @param context
     * @param titleStr          dialog title text, ignored if empty
     * @param strContent        dialog content text
     * @param millisInFuture    total countdown time in milliseconds
     * @param countDownInterval delay between ticks in milliseconds
     */
    public void createAlertDialog(Context context, String titleStr, String strContent, long millisInFuture, long countDownInterval) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_count_down_timer, null);
        TextView content = (TextView) view.findViewById(R.id.dialog_content);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        mTimer = (TextView) view.findViewById(R.id.dialog_timer);

        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;

        if (strContent != null) {
            content.setText(strContent);
        }
        // Unlike the content, which is skipped only when null, an empty title is skipped too.
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setView(view, 0, 0, 0, 0);
        mAlertDialog.setCancelable(true);
    }

    public void show() {
        if (mAlertDialog != null) {
            mAlertDialog.show();
        }
        resetMillisInFuture();
        // Removing pending callbacks first stops repeated show calls from running two countdowns
        // at once.
        mHandler.removeCallbacks(mRunnable);
        // The first tick comes 20 ms after showing, and later ticks follow every
        // countDownInterval.
        mHandler.postDelayed(mRunnable, 20);
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        resetMillisInFuture();
        mHandler.removeCallbacks(mRunnable);
    }


    /**
     * The Handler binds to the looper of the thread that creates this object, and the runnable
     * runs there.
     */
    Handler mHandler = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick displays the current count before checking it. For example, millisInFuture
            // 5000 shows 5, 4, 3, 2, 1, 0, and the dialog closes on the tick that shows 0.
            if (mTimer != null) {
                mTimer.setText(String.valueOf(mTempInFuture));
            }

            if (mTempInFuture == 0) {
                resetMillisInFuture();
                dismiss();
            } else {
                mTempInFuture--;
                mHandler.postDelayed(this, mCountDownInterval);
            }
        }
    };


    public void resetMillisInFuture() {
        // Integer division drops partial seconds, so 2500 ms starts the count at 2.
        mTempInFuture = (int) (this.mMillisInFuture / 1000);
    }
}
