package com.talromex.office.cameraMN.encode;

import java.nio.charset.Charset;

/**
 * Builds the texts the sound wave carries to a camera: the Wi-Fi network and the user to bind to.
 * Each text is hex, one symbol per tone: a length byte before every field, then its UTF-8 bytes.
 */
public class DataEncoder {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encodeSSIDWiFi(String ssid, String password) {
        StringBuilder out = new StringBuilder();
        field(out, ssid);
        field(out, password);
        return out.toString();
    }

    public static String encodeManniuString(String userId) {
        StringBuilder out = new StringBuilder();
        field(out, userId);
        return out.toString();
    }

    private static void field(StringBuilder out, String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(UTF8);
        hex(out, Math.min(bytes.length, 255));
        for (int i = 0; i < bytes.length && i < 255; i++) {
            hex(out, bytes[i]);
        }
    }

    private static void hex(StringBuilder out, int b) {
        out.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
    }
}
