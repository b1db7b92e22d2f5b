/*
 * JSON-object reply that also keeps FileConfig entries by key. putItem skips empty keys and null
 * items, a repeated key replaces the earlier entry, and getItems returns the live map.
 */
package com.bytedance.sdk.dp.proguard.response;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.config.FileConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonResponse extends BaseResponse<JSONObject> {

    private final Map<String, FileConfig> items = new HashMap<>();

    public void putItem(String key, FileConfig item) {
        if (!TextUtils.isEmpty(key) && item != null) {
            items.put(key, item);
        }
    }

    public FileConfig getItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return items.get(key);
    }

    public Map<String, FileConfig> getItems() {
        return items;
    }
}
