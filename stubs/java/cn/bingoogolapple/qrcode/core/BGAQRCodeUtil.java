/* Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode): the debug switch and loading a picture small enough to decode. */
package cn.bingoogolapple.qrcode.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BGAQRCodeUtil {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /** The picture at the path, scaled down to about 400 px on its shorter side; null if it cannot be read. */
    public static Bitmap getDecodeAbleBitmap(String picturePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 400);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(picturePath, options);
        } catch (Exception e) {
            if (debug) {
                Log.e("BGAQRCode", "cannot read " + picturePath, e);
            }
            return null;
        }
    }
}
