/*
 * Provides hashing, short random ids and a string encrypt/decrypt pair whose key is derived from a
 * salt plus the caller's key. The hash helpers all go through one private digest routine, and
 * toHex then renders the bytes as uppercase hex. Most paths turn null, empty or failing input into
 * an empty string or null instead of throwing. encrypt and decrypt both pass the key through
 * hashKey16, so a round trip needs the same key string on both sides.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.util.Base64;

import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.internal.DebugHelper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class CryptoUtils {

    /**
     * Seeded once from nanoTime and shared by every randomHashId call.
     */
    private static Random random = new Random(System.nanoTime());

    /**
     * 获取随机的hash id，长度范围：[6, 12]
     *
     * @return hash id
     */
    public static String randomHashId() {
        // When isApiEncrypt() is false, no id is made and callers get an empty string.
        if (!DebugHelper.DebugFlags.isApiEncrypt()) {
            return "";
        }
        // nextInt(7) yields 0..6, so the length falls in 6..12; for example a draw of 3 keeps 9
        // characters.
        int halfLength = random.nextInt(7) + 6;
        try {
            String hash = md5Hex(UUID.randomUUID().toString());
            // MD5 hex is 32 characters, more than 12, so truncation is the normal path; the plain
            // return only covers an empty hash.
            if (hash.length() > halfLength) {
                return hash.substring(0, halfLength);
            }
            return hash;
        } catch (Throwable e) {
            // On failure the chosen length itself is returned as digits, for example "9".
            return "" + halfLength;
        }
    }

    public static String shortUuid() {
        try {
            String uuid = UUID.randomUUID().toString();
            // Joins characters 1..3 and the last four characters of the 36-character UUID string,
            // giving a 7-character id.
            return uuid.substring(1, 4) + uuid.substring(uuid.length() - 4);
        } catch (Throwable e) {
            return String.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * 字符串数组排序后拼接然后 sha1 加密并输出 hex 字符串
     *
     * @param strings 字符串数组
     * @return sha1 加密值
     */
    public static String sortedSha1Hex(String... strings) {
        // Null or zero arguments give an empty string before any hashing.
        if (strings == null || strings.length <= 0) {
            return "";
        }
        try {
            // Null elements are dropped and the rest sorted, so argument order does not matter:
            // ("b","a") and ("a","b") both hash "ab".
            List<String> list = new ArrayList<>();
            for (String string : strings) {
                if (string == null) {
                    continue;
                }
                list.add(string);
            }
            Collections.sort(list);
            StringBuilder builder = new StringBuilder();
            for (String s : list) {
                builder.append(s);
            }
            // Uses the platform default charset; if every element was null the joined string is
            // empty, sha1 returns null and toHex yields "".
            return toHex(sha1(builder.toString().getBytes()));
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * sha1 加密
     *
     * @param data 输入
     * @return sha1 加密值
     */
    public static byte[] sha1(byte[] data) {
        if (data == null || data.length <= 0) {
            return null;
        }
        return digest(data, "SHA1");
    }

    /**
     * md5 加密并输出 hex 字符串
     *
     * @param string 输入
     * @return md5 加密值
     */
    public static String md5Hex(String string) {
        if (string == null || string.length() <= 0) {
            return "";
        }
        // The string is converted with the platform default charset before hashing.
        return md5Hex(string.getBytes());
    }

    /**
     * md5 加密并输出 hex 字符串
     *
     * @param data 输入
     * @return md5 加密值
     */
    public static String md5Hex(byte[] data) {
        if (data == null || data.length <= 0) {
            return "";
        }
        try {
            // md5 returns null when the digest fails, and toHex maps that null to "".
            return toHex(md5(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * md5 加密
     *
     * @param data 输入
     * @return md5 加密值
     */
    public static byte[] md5(byte[] data) {
        return digest(data, "MD5");
    }

    /**
     * Returns null for empty input or when MessageDigest cannot supply the algorithm, so callers
     * must be ready for null.
     */
    private static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);
            return digest.digest();
        } catch (Throwable e) {
            return null;
        }
    }

    private static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        int dataLen = data.length;
        if (dataLen <= 0) {
            return "";
        }
        // Each byte becomes two characters, so the output is twice the input length.
        char[] chs = new char[dataLen << 1];
        for (int i = 0, index = 0; i < dataLen; i++) {
            // The mask drops the sign extension that the shift gives negative bytes; for example
            // byte 0xA3 (-93) yields 'A' then '3'.
            chs[index++] = HEX_CHARS[(data[i] >> 4) & 0x0F];
            chs[index++] = HEX_CHARS[data[i] & 0x0F];
        }
        return new String(chs);
    }

    /**
     * The digits are uppercase, which is why hashKey16 lowercases its result.
     */
    private static final char[] HEX_CHARS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String hashKey16(String key) {
        // The key string is the salt from DPSdkState with the caller's key appended.
        String src = String.format(Locale.getDefault(), "%s%s",
                DPSdkState.salt, key
        );
        // Keeps the first 16 lowercase hex characters of the MD5, giving the 16-character key
        // passed to AesUtils.
        return md5Hex(src).toLowerCase().substring(0, 16);
    }

    public static String encrypt(String value, String key) {
        byte[] out = AesUtils.encrypt(value, hashKey16(key));
        // Base64.DEFAULT adds padding and line breaks; decrypt decodes with the same flag.
        return Base64.encodeToString(out, Base64.DEFAULT);
    }

    public static String decrypt(String value, String key) {
        byte[] out = AesUtils.decrypt(
                Base64.decode(value, Base64.DEFAULT),
                hashKey16(key)
        );
        // An empty string is returned when AesUtils.decrypt yields null.
        if (out == null) {
            return "";
        }
        return new String(out);
    }
}
