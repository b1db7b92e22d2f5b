/*
 * Pulls the numeric light-app id out of a portal lightapp URL, matching scheme and host
 * case-insensitively and returning null for any URL that does not fit.
 */
package com.baidu.searchbox.lightbrowser.lightapp;

import android.text.TextUtils;

import app.browser.core.jsbridge.BrowserConfig;

public abstract class LightAppUrlParser {
    static {
        boolean debug = BrowserConfig.DEBUG;
    }

    public static String parseLightAppId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String lowerCase = url.toLowerCase();
        String prefix = lowerCase.startsWith("https:") ? "https://m.portal.example/lightapp/" : "http://m.portal.example/lightapp/";
        if (lowerCase.startsWith(prefix)) {
            int length = prefix.length();
            int indexOf = lowerCase.indexOf("/", length);
            int indexOf2 = lowerCase.indexOf("?", length);
            // the id ends at whichever of '/' and '?' comes first
            if (indexOf >= 0 && indexOf2 >= 0 ? indexOf > indexOf2 : indexOf <= indexOf2) {
                indexOf = indexOf2;
            }
            // The id must be non-empty and followed by '/' or '?'. If the text after the https
            // lightapp prefix is 123?a=1, the result is "123". If it is just 123, indexOf stays -1
            // and the result is null. A non-digit id such as 12a also gives null.
            if (indexOf > length) {
                String substring = lowerCase.substring(length, indexOf);
                if (TextUtils.isDigitsOnly(substring)) {
                    return substring;
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
