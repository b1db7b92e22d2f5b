/*
 * Holder for a config reply: a response code plus a string map that is read by key with a
 * fallback.
 */
package com.bytedance.sdk.dp.proguard.netconfig;

import java.util.Map;

public final class ConfigResponse {

    private int code;
    private Map<String, String> values;

    public ConfigResponse(int code, Map<String, String> values) {
        this.code = code;
        this.values = values;
    }

    /**
     * 响应码
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns def when the map is null, the key is absent, or the key maps to null.
     */
    public String getString(String key, String def) {
        if (values == null) {
            return def;
        }
        String value = values.get(key);
        return value == null ? def : value;
    }
}
