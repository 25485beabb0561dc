/*
 * Formats and parses dates with a new SimpleDateFormat in the default locale and time zone on each
 * call, so no formatter is shared between threads. The seconds-based helpers scale to milliseconds
 * and use the same private format method. The current-date getters read a fresh Calendar each
 * time, and equalTime compares version strings by their runs of digits.
 */
package com.zj.public_lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text. Methods named getJava... take epoch milliseconds; getHHMMSS, getDate and
 * getMyDate take epoch seconds, as the server sends them. Parsers give 0 for text that does not
 * parse.
 */
public class TimeUtil {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    public static String getJavaDate(long ms) {
        return format(ms, "yyyy-MM-dd");
    }

    public static String getJavaDate(long ms, String pattern) {
        return format(ms, pattern);
    }

    public static String getJavaDateHHMMSS(long ms) {
        return format(ms, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getJavaHHMMSS(long ms) {
        return format(ms, "HH:mm:ss");
    }

    /**
     * A duration in milliseconds as minutes and seconds, e.g. 75000 gives "01:15".
     */
    public static String getJavaMMSS(int durationMs) {
        // Integer division drops leftover milliseconds, so 75999 still gives "01:15". Minutes are
        // not capped, so 3725000 gives "62:05".
        int seconds = durationMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getHHMMSS(long sec) {
        return format(sec * 1000L, "HH:mm:ss");
    }

    public static String getDate(long sec) {
        return format(sec * 1000L, "yyyy-MM-dd");
    }

    public static String getMyDate(long sec) {
        return format(sec * 1000L, "yyyy-MM-dd HH:mm");
    }

    public static long getStrToLongTime(String time, String pattern) {
        try {
            // A null or unparseable text, or a null pattern, throws and yields 0. Default lenient
            // parsing may roll an out-of-range month or day forward instead of failing.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long getStrYYMMDDToLongTime(String time) {
        return getStrToLongTime(time, "yyyy-MM-dd");
    }

    public static long getStrYYMMDDHHMMSSToLongTime(String time) {
        return getStrToLongTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence the added 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static String getWeek() {
        return getWeekDay(System.currentTimeMillis());
    }

    public static String getWeekDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEK from 0
        // to 6.
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Calendar.DAY_OF_WEEK: 1 is Sunday, 7 Saturday.
     */
    public static int getWay(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * True when version a is newer than version b. The numbers in each are compared in turn, so
     * "V1.10.0" is newer than "1.9.3" and "1.2" equals "1.2.0".
     */
    public static boolean equalTime(String a, String b) {
        String[] pa = numbers(a);
        String[] pb = numbers(b);
        // Runs to the longer list and reads missing places as 0, so "1.2" and "1.2.0" compare
        // equal; the first place that differs decides.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions give false, so only a strictly newer a returns true.
        return false;
    }

    private static String[] numbers(String version) {
        // Each run of non-digits becomes one space, so "V1.10.0" gives "1 10 0". A null, empty or
        // digit-free string gives no numbers and compares as all zeros.
        String digits = version == null ? "" : version.replaceAll("\\D+", " ").trim();
        return digits.isEmpty() ? new String[0] : digits.split(" ");
    }
}
