// Stand-in for the Volcengine/ByteDance AppLog analytics and A/B SDK (com.bytedance.applog): no server, so no A/B values; the device id is made locally at init.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

public class AppLog {
    private static volatile String did;

    public static void init(Context ctx, InitConfig config) {
        if (did == null) did = UUID.randomUUID().toString().replace("-", "");
    }

    public static void setEncryptAndCompress(boolean enable) {}

    public static void addDataObserver(IDataObserver observer) {}

    public static void setOaidObserver(IOaidObserver observer) {}

    public static String getDid() {
        return did;
    }

    /** The session id comes from the SDK's server: none here. */
    public static String getSsid() {
        return null;
    }

    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }

    public static void onEventV3(String event, JSONObject params) {}
}
