package com.bytedance.sdk.dp.proguard.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses JSON text; bad text gives null.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject parseObject(String str) {
        try {
            return new JSONObject(str);
        } catch (Throwable e) {
            return null;
        }
    }

    public static JSONArray parseArray(String str) {
        try {
            return new JSONArray(str);
        } catch (Throwable e) {
            return null;
        }
    }

    public static JSONArray newArray() {
        return new JSONArray();
    }
}
