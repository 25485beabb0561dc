package com.talromex.office.utils;

import java.util.Locale;

/**
 * Byte counts as text: si counts in steps of 1000 (kB, MB, ...), otherwise of 1024 (KB, MB, ...).
 */
public class FileSizeUtil {

    public static String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + "B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "B";
        return String.format(Locale.US, "%.2f%s", bytes / Math.pow(unit, exp), prefix);
    }
}
