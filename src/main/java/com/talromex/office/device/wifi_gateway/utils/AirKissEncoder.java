package com.talromex.office.device.wifi_gateway.utils;

import java.nio.charset.Charset;
import java.util.Random;

/**
 * WeChat AirKiss encoding of a Wi-Fi name and password into a sequence of packet lengths. A
 * listening device reads the lengths of the broadcast packets: leading code 1..4, the magic code
 * (total data length, CRC-8 of the name), the prefix code (password length and its CRC-8), then
 * the data (password, one random byte, name) in sequences of up to 4 bytes, each led by its
 * CRC-8 and index. Every part is repeated so that a device tuning in late still gets it.
 */
public class AirKissEncoder {

    private int[] mEncodedData = new int[1024];
    private int mLength = 0;

    public AirKissEncoder(String ssid, String password) {
        Charset utf8 = Charset.forName("UTF-8");
        byte[] ssidBytes = ssid.getBytes(utf8);
        byte[] pwdBytes = password.getBytes(utf8);
        byte[] data = new byte[pwdBytes.length + 1 + ssidBytes.length];
        System.arraycopy(pwdBytes, 0, data, 0, pwdBytes.length);
        data[pwdBytes.length] = (byte) new Random().nextInt(127);
        System.arraycopy(ssidBytes, 0, data, pwdBytes.length + 1, ssidBytes.length);

        for (int times = 0; times < 5; times++) {
            leadingPart();
            magicCode(data.length, ssidBytes);
            for (int i = 0; i < 15; i++) {
                prefixCode(pwdBytes.length);
                for (int index = 0; index * 4 < data.length; index++) {
                    int size = Math.min(4, data.length - index * 4);
                    byte[] content = new byte[size];
                    System.arraycopy(data, index * 4, content, 0, size);
                    sequence(index, content);
                }
            }
        }
    }

    public int[] getEncodedData() {
        int[] result = new int[mLength];
        System.arraycopy(mEncodedData, 0, result, 0, mLength);
        return result;
    }

    private void appendEncodedData(int length) {
        if (mLength == mEncodedData.length) {
            int[] grown = new int[mLength * 2];
            System.arraycopy(mEncodedData, 0, grown, 0, mLength);
            mEncodedData = grown;
        }
        mEncodedData[mLength++] = length;
    }

    private void leadingPart() {
        for (int i = 0; i < 50; i++) {
            for (int j = 1; j <= 4; j++) {
                appendEncodedData(j);
            }
        }
    }

    private void magicCode(int length, byte[] ssid) {
        int crc = crc8(ssid);
        int[] magic = {(length >>> 4) & 0xF, 0x10 | (length & 0xF), 0x20 | ((crc >>> 4) & 0xF), 0x30 | (crc & 0xF)};
        // A zero first length would be lost among empty packets, so 0x08 stands for it.
        if (magic[0] == 0) {
            magic[0] = 0x08;
        }
        for (int i = 0; i < 20; i++) {
            for (int code : magic) {
                appendEncodedData(code);
            }
        }
    }

    private void prefixCode(int pwdLength) {
        int crc = crc8(new byte[]{(byte) pwdLength});
        appendEncodedData(0x40 | ((pwdLength >>> 4) & 0xF));
        appendEncodedData(0x50 | (pwdLength & 0xF));
        appendEncodedData(0x60 | ((crc >>> 4) & 0xF));
        appendEncodedData(0x70 | (crc & 0xF));
    }

    private void sequence(int index, byte[] data) {
        byte[] content = new byte[data.length + 1];
        content[0] = (byte) (index & 0xFF);
        System.arraycopy(data, 0, content, 1, data.length);
        appendEncodedData(0x80 | (crc8(content) & 0x7F));
        appendEncodedData(0x80 | index);
        for (byte b : data) {
            appendEncodedData(0x100 | (b & 0xFF));
        }
    }

    /**
     * CRC-8/MAXIM (reflected polynomial 0x8C, initial value 0).
     */
    private static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
        }
        return crc;
    }
}
