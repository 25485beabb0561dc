package com.talromex.office.utils;

import android.graphics.Bitmap;

/**
 * QR decoding of a picture for the 4G camera scan; the same work as QRHelper.
 */
public class ImageScanUtils {

    public static String syncDecodeQRCode(Bitmap bitmap) {
        return QRHelper.getReult(bitmap);
    }
}
