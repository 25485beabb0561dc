/*
 * Debounces actions using a single process-wide timestamp shared by every caller.
 */
package com.talromex.office.bgmusic.utils;

public class Utils {

    private static long lastClickTime = 0;
    //按钮的最大点击间隔事件，来区分是否双击事件
    private static long MaxClickDuration = 500;

    public synchronized static boolean isFastDoubleClick() {
        boolean isDoubleClick;
        long time = System.currentTimeMillis();
        //两次点击（down）的时间间隔
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < MaxClickDuration) {
            isDoubleClick = true;//可以理解为，如果双击，那么手机满足这个 0 < timeD < MaxClickDuration
        } else {
            // Only accepted calls move lastClickTime. With calls at t, t+300 and t+600 ms, the
            // second is rejected and the third is accepted, since 600 is measured from t. A gap of
            // 0 ms is also accepted.
            lastClickTime = time;
            isDoubleClick = false;//反之，isDoubleClick为false 就不是双击呗
        }
        return isDoubleClick;
    }
}
