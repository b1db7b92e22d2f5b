package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;

/**
 * String helpers.
 */
public final class DigestUtils {
    private DigestUtils() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str.trim().isEmpty();
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Reverses the string, so applying it twice gives the input back (the native dataExtra check
     * suffix is written and read through it).
     */
    public static String convert(String str) {
        if (str == null) {
            return null;
        }
        return new StringBuilder(str).reverse().toString();
    }
}
