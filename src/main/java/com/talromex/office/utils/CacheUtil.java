/*
 * Measures and clears the app's internal cache folder and, only while external storage is mounted,
 * its external cache folder, walking each tree recursively. getTotalCacheSize adds up the byte
 * counts of all files and hands the total to getFormatSize; clearAllCache deletes each tree depth
 * first.
 */
package com.talromex.office.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Size and clearing of the app's cache folders (internal and, when mounted, external).
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir may return null, which getFolderSize counts as 0 bytes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty folder. It stops at the first
     * entry that cannot be deleted and returns false, and the top folder itself is removed too. A
     * null dir counts as done.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        return dir == null || dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for an unreadable folder, which then adds nothing.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Whole kilobytes below 1 KB show as "0K"; larger sizes with two decimals in K, M or G.
     */
    private static String getFormatSize(double size) {
        // Example: 1,536,000 bytes is 1500 K, then 1.46 M, below 1 G, so the text is "1.46M".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return String.format(java.util.Locale.US, "%.2fK", kiloByte);
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return String.format(java.util.Locale.US, "%.2fM", megaByte);
        }
        return String.format(java.util.Locale.US, "%.2fG", gigaByte);
    }
}
