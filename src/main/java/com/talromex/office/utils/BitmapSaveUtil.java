/*
 * Writes a bitmap as a full-quality JPEG, named by the current millisecond time, into the public
 * Pictures folder. It then broadcasts a media-scan request for that file so the gallery lists it.
 */
package com.talromex.office.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a picture into the phone's Pictures folder and tells the gallery about it.
 */
public class BitmapSaveUtil {

    public static void saveBitmap2file(Bitmap bitmap, Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is ignored; a folder that cannot be made shows up as the
        // FileOutputStream exception.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            // Failures are only printed; the caller gets no sign of them.
            e.printStackTrace();
        }
    }
}
