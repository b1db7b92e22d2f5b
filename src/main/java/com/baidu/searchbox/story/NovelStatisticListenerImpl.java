package com.baidu.searchbox.story;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.readflow.ReadFlowManager;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import novel.shelf.guide.NovelHelper;

/**
 * The host's listener for the reader's statistics: each reader event goes to the stats service
 * with its name and values.
 */
public class NovelStatisticListenerImpl implements ReaderEventListener {
    public final Context context;

    public NovelStatisticListenerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void logEvent(ReaderEvent event, String... params) {
        // the reader was on screen for the time logged ("4520ms"): that reading session ends
        if (event == ReaderEvent.EVENT_LOG_READING_TIME && params != null && params.length > 0 && params[0] != null) {
            ReadFlowManager.getInstance().endFlow(Long.parseLong(params[0].replace("ms", "")) / 1000L, true);
        }
        JSONObject value = new JSONObject();
        try {
            value.put("from", "novel");
            value.put("page", "reader");
            value.put("type", event.name());
            JSONArray values = new JSONArray();
            if (params != null) {
                for (String param : params) {
                    values.put(param);
                }
            }
            value.put("value", values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelHelper.getCacheStore().sendEvent("420", value);
    }
}
