package com.demo.gateway.uitls;

/**
 * Helpers for the infrared box's hex frames.
 */
public class StrUtil {

    /**
     * "0A55" gives {0x0A, 0x55}. An odd-length text is read as if it had a leading 0; a character
     * that is not a hex digit counts as 0.
     */
    public static byte[] decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Math.max(0, Character.digit(hex.charAt(2 * i), 16));
            int lo = Math.max(0, Character.digit(hex.charAt(2 * i + 1), 16));
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * A key or study id as the 4 hex digits of a frame: 6000 gives "1770", 1 gives "0001".
     */
    public static String hexToString(int value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /**
     * The frame checksum: the low byte of the sum of all bytes, as 2 hex digits.
     */
    public static String HexsToInt(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b & 0xFF;
        }
        return String.format("%02X", sum & 0xFF);
    }

    /**
     * The box's 12-digit protocol version begins with its build date as three bytes, year (from
     * 2000), month and day: "130A05..." gives 20131005. Text that does not start with three hex
     * bytes gives 0.
     */
    public static int String2Date(String version) {
        if (version == null || version.length() < 6) {
            return 0;
        }
        try {
            int year = Integer.parseInt(version.substring(0, 2), 16);
            int month = Integer.parseInt(version.substring(2, 4), 16);
            int day = Integer.parseInt(version.substring(4, 6), 16);
            return (2000 + year) * 10000 + month * 100 + day;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
