/*
 * Encrypts and decrypts whole byte arrays in a single step with AES/ECB/PKCS5Padding, using a key
 * built directly from a string's bytes. Any failure is printed and returned as null, so every
 * caller must check the result for null.
 */
package com.bytedance.sdk.dp.proguard.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static byte[] encrypt(byte[] content, String key) {
        try {
            // key.getBytes() uses the default charset, and the resulting byte length must be 16,
            // 24 or 32. Any other length makes init throw, and the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] enBytes = cipher.doFinal(content);
            return enBytes;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(String content, String key) {
        try {
            return encrypt(content.getBytes("utf-8"), key);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(byte[] content, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptBytes = cipher.doFinal(content);
            return decryptBytes;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
