// Stand-in for the EZVIZ SDK's com.videogo.util.DateTimeUtil (the one helper the app uses).
package com.videogo.util;

import java.util.Calendar;

public class DateTimeUtil {
    public static Calendar getNow() {
        return Calendar.getInstance();
    }
}
