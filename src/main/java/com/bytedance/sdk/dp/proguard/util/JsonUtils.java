/*
 * Null-safe helpers over org.json, in two groups. The parse methods turn text into a JSONObject or
 * JSONArray and return null instead of throwing. The readers take an object that may be null and
 * fall back to a default (empty string, 0, false or null) when the object or key is missing. The
 * put helpers swallow any failure of the write.
 */
package com.bytedance.sdk.dp.proguard.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses JSON text; bad text gives null.
 * Null-safe JSON reads and writes: a missing object or key gives the default.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Any failure yields null rather than an exception, including null input and text that is not
     * an object, such as "[1]".
     */
    public static JSONObject parseObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Throwable e) {
            return null;
        }
    }

    public static JSONArray parseArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Throwable e) {
            return null;
        }
    }

    public static JSONArray newArray() {
        return new JSONArray();
    }

    public static JSONObject newJson() {
        return new JSONObject();
    }

    /**
     * Behaves the same as parseObject: bad or null text gives null.
     */
    public static JSONObject toJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        return optString(json, key, "");
    }

    public static String optString(JSONObject json, String key, String def) {
        // The isNull check is needed because org.json's optString turns a JSON null into the text
        // "null". For {"a":null}, this returns def instead.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return def;
        }
        return json.optString(key, def);
    }

    public static int getInt(JSONObject json, String key) {
        return optInt(json, key, 0);
    }

    public static int optInt(JSONObject json, String key, int def) {
        // org.json coerces numeric strings here, so {"n":"12"} gives 12, while {"n":"x"} gives
        // def.
        return json == null ? def : json.optInt(key, def);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0L : json.optLong(key, 0L);
    }

    public static double getDouble(JSONObject json, String key) {
        return json == null ? 0D : json.optDouble(key, 0D);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key, false);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    /**
     * A null json, a null key or a non-finite number makes put throw; the error is dropped and the
     * write simply does not happen.
     */
    public static void putObject(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Throwable ignored) {
        }
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
        } catch (Throwable ignored) {
        }
    }
}
