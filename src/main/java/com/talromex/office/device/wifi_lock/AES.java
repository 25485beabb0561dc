package com.talromex.office.device.wifi_lock;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode with PKCS5 padding, as the Wi-Fi lock expects its password.
 */
public class AES {

    /**
     * @param sSrc plain text (UTF-8)
     * @param sKey key of 16, 24 or 32 bytes
     * @return the cipher text in Base64 without line breaks
     * @throws Exception if the key has another length
     */
    public static String Encrypt(String sSrc, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sKey.getBytes("utf-8"), "AES"));
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
