/*
 * Turns a signed QR payload back into text: URL-safe Base64 decode, optional AES decryption, then
 * UTF-8 decode.
 */
package com.gartero.chat.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 二维码签名内容：Base64（URL 安全）编码的 JSON；给出 key 时内容另经 AES 加密。
 */
public class SignUtil {

    public static String decrypt(String sign, String key) throws Exception {
        byte[] data = Base64.decode(sign, Base64.URL_SAFE | Base64.NO_WRAP);
        if (key != null && !key.isEmpty()) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
            // bytes or init throws.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            data = cipher.doFinal(data);
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
