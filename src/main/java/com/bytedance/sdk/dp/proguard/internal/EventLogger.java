/*
 * Sends a named event with arbitrary JSON parameters through EventReporter, using the params'
 * "scene" entry as the event label. A lazily created singleton is the entry point.
 */
package com.bytedance.sdk.dp.proguard.internal;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.event.EventReporter;
import com.bytedance.sdk.dp.proguard.util.JsonUtils;

import org.json.JSONObject;

/**
 * 通用事件上报处理类
 */
public class EventLogger {
    private static volatile EventLogger instance;

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        // Double-checked locking; because the field is volatile, other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (EventLogger.class) {
                if (instance == null) {
                    instance = new EventLogger();
                }
            }
        }
        return instance;
    }

    public void logEvent(String tag, String eventName, JSONObject params) {
        // Events without a tag or a name are dropped silently.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(eventName)) {
            return;
        }

        String label = null;
        if (params != null) {
            // The label stays null when params are null or have no "scene".
            label = JsonUtils.optString(params, "scene", null);
        }
        EventReporter.create(tag, eventName, label)
                .putAll(params)
                .send();
    }
}
