/*
 * Collects one analytics event's params in a JSONObject and hands the event name and params to
 * AppLog.onEventV3 when send is called.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * One analytics event: category, tag and label, plus params, sent through AppLog.
 */
public final class EventReporter {
    private final String event;
    private final JSONObject params = new JSONObject();

    private EventReporter(String category, String event, String label) {
        this.event = event;
        // A null category leaves no category key, since JSONObject.put with a null value removes
        // the mapping instead of storing null.
        put("category", category);
        if (label != null) {
            put("label", label);
        }
    }

    public static EventReporter create(String category, String event, String label) {
        return new EventReporter(category, event, label);
    }

    public EventReporter put(String key, Object value) {
        // JSONObject.put throws on a NaN or infinite number; the exception is swallowed, so the
        // chain goes on without that param.
        try {
            params.put(key, value);
        } catch (Throwable ignored) {
        }
        return this;
    }

    public EventReporter putAll(JSONObject json) {
        if (json != null) {
            // Keys from json overwrite any already set, category and label included.
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                put(key, json.opt(key));
            }
        }
        return this;
    }

    public void send() {
        AppLog.onEventV3(event, params);
    }
}
