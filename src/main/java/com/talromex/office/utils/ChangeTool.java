package com.talromex.office.utils;

import android.content.Context;

import com.talromex.office.R;

import java.util.Locale;

/**
 * Conversions of the values the gateway reports. Sensor values arrive as hex text; ZigBee sends
 * multi-byte values low byte first, which parseCommand turns around.
 */
public class ChangeTool {

    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Reverses the byte order of a hex string: "5A0A" gives "0A5A".
     */
    public static String parseCommand(String hex) {
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i > 0; i -= 2) {
            sb.append(s, i - 2, i);
        }
        return sb.toString();
    }

    /**
     * Signed 16-bit hundredths (temperature, humidity) rounded to a whole number: "0A5A" gives "27".
     */
    public static String HesToInt(String hex) {
        return String.valueOf(Math.round(hundredths(hex)));
    }

    /**
     * Signed 16-bit hundredths with two decimals: "0A5A" gives "26.50".
     */
    public static String HesToIntFormatTwo(String hex) {
        return String.format(Locale.US, "%.2f", hundredths(hex));
    }

    /**
     * Hex text as a plain decimal number: "0023" gives "35".
     */
    public static String HesToIntNO(String hex) {
        return String.valueOf(Long.parseLong(hex, 16));
    }

    /**
     * ZigBee illuminance (10000 * log10(lux) + 1) in lux: "4E21" (20001) gives "100".
     */
    public static String HesToIntno(String hex) {
        long measured = Long.parseLong(hex, 16);
        if (measured <= 0) {
            return "0";
        }
        return String.valueOf(Math.round(Math.pow(10, (measured - 1) / 10000d)));
    }

    /**
     * Bits of a number, lowest bit first, 16 digits: 5 gives "1010000000000000". Index 0 is the
     * alarm bit of an IAS zone status, index 2 the tamper bit.
     */
    public static String intToBinry(int value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append((value >> i) & 1);
        }
        return sb.toString();
    }

    /**
     * intToBinry of a hex value: "0005" gives "1010000000000000".
     */
    public static String binaryToDecimal(String hex) {
        return intToBinry(Integer.parseInt(hex, 16));
    }

    /**
     * Week mask of 8 binary digits (unused, Sunday, Saturday, Monday ... Friday) as weekday names
     * from Monday to Sunday, separated by spaces.
     */
    public static String getToWenZi(Context context, String week) {
        int[] index = {3, 4, 5, 6, 7, 2, 1};
        int[] names = {R.string.week_one, R.string.week_two, R.string.week_three, R.string.week_four,
                R.string.week_five, R.string.week_six, R.string.week_day};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < index.length; i++) {
            if (week.length() > index[i] && week.charAt(index[i]) == '1') {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(context.getResources().getString(names[i]));
            }
        }
        return sb.toString();
    }

    /**
     * Chinese numeral for 0 to 99: 3 gives "三", 12 gives "十二".
     */
    public static String numberToChinese(int number) {
        if (number < 10) {
            return CHINESE_DIGITS[number];
        }
        String tens = number / 10 == 1 ? "十" : CHINESE_DIGITS[number / 10] + "十";
        return number % 10 == 0 ? tens : tens + CHINESE_DIGITS[number % 10];
    }

    private static float hundredths(String hex) {
        return (short) Integer.parseInt(hex, 16) / 100f;
    }
}
