/*
 * Reads an asset as UTF-8 JSON and publishes three string values as a new FileConfig in
 * DPSdkState.fileConfig. The field is written only after the whole parse succeeds. If the JSON
 * parses to null, or anything throws, the existing value is left as it was.
 */
package com.bytedance.sdk.dp.proguard.configloader;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.config.FileConfig;
import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.util.FileUtils;
import com.bytedance.sdk.dp.proguard.util.JsonUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.StreamUtils;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * Reads the host's JSON config file from its assets into DPSdkState.fileConfig; a missing or bad
 * file leaves it null. Keys: "partner", "secure_key", "app_id" (also at top level of an "init"
 * object).
 */
public final class ConfigFileLoader {
    private ConfigFileLoader() {
    }

    public static void load(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            JSONObject json = JsonUtils.toJson(new String(FileUtils.readAll(is), "UTF-8"));
            // A null result from JsonUtils.toJson ends the load quietly, without a log line.
            if (json == null) {
                return;
            }
            // When an "init" object exists, keys are read only from it and top-level keys are
            // ignored.
            JSONObject init = json.optJSONObject("init");
            if (init != null) {
                json = init;
            }
            FileConfig config = new FileConfig();
            config.partner = JsonUtils.optString(json, "partner", null);
            config.secureKey = JsonUtils.optString(json, "secure_key", null);
            config.appId = JsonUtils.optString(json, "app_id", null);
            DPSdkState.fileConfig = config;
        } catch (Throwable e) {
            // Catching Throwable covers a missing asset as well as read and decode failures; the
            // file name goes into the log.
            LogUtils.error("ConfigFileLoader", "config file read error: " + fileName, e);
        } finally {
            StreamUtils.close(is);
        }
    }
}
