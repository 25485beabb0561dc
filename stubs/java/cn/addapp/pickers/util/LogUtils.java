/* Stand-in for android-pickers (cn.addapp.pickers): its log helper. */
package cn.addapp.pickers.util;

import android.util.Log;

public final class LogUtils {

    public static void error(String message) {
        Log.e("AndroidPicker", message);
    }
}
