/*
 * Fetches the hijack switch settings with the fixed body {"act":"hijackswitch"} and stores them in
 * the NOVEL_SP_READER preferences. The expiry is written on every response. The show, open and
 * add-shelf-alert flags are written only when the server's version is non-empty and differs from
 * the saved one, and the new version is saved with them. The first response item is returned
 * unchanged.
 */
package app.novel.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import app.novel.detail.NovelLog;
import app.shelf.prefs.PrefsStore;
import app.util.text.builder.TextBuilder;

/**
 * 获取劫持开关
 */
public class HijackSwitchRequest extends AdRequest<JSONObject> implements Request {
    public String requestBody;

    public HijackSwitchRequest() {
        super("act", RequestType.HIJACK_SWITCH);
        String request = "";
        try {
            JSONObject param = new JSONObject();
            param.put("act", "hijackswitch");
            request = param.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
            request = "";
        }
        requestBody = request;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        values.add(new KeyValue<String>("data", requestBody));
        return values;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData responseData) {
        if (context == null || responseData == null || responseData.items == null ||
                responseData.items.size() <= 0) {
            return null;
        }
        JSONObject data = responseData.items.get(0);
        if (data != null) {
            // optLong yields 0 when expire is missing, and that 0 is stored too.
            long expire = data.optLong("expire");
            PrefsStore.getInstance("NOVEL_SP_READER").prefs.edit()
                    .putLong("key_novel_hijack_switch_expire", expire).apply();
            String oldVersion = PrefsStore.getInstance("NOVEL_SP_READER").prefs
                    .getString("key_novel_hijack_switch_version", "");
            String newVersion = data.optString("version");
            // For example, a saved "3" and a received "3" leave the flags untouched, while a
            // received "4" rewrites all of them.
            if (!TextUtils.isEmpty(newVersion) && !newVersion.equals(oldVersion)) {
                // Each flag is true only when its field is the integer 1. Missing fields read as
                // 0, so they become false.
                boolean isNeedShow = data.optInt("isShow") == 1;
                boolean isNovelOpen = data.optInt("isOpen") == 1;
                boolean isNoWifiAlert = data.optInt("hijackAddShelfAlert") == 1;
                // Each put runs its own editor and apply, so these are separate commits rather
                // than one batch.
                PrefsStore.getInstance("NOVEL_SP_READER").prefs.edit()
                        .putString("key_novel_hijack_switch_version", newVersion).apply();
                PrefsStore.getInstance("NOVEL_SP_READER").prefs.edit()
                        .putBoolean("key_novel_hijack_switch_is_show", isNeedShow).apply();
                PrefsStore.getInstance("NOVEL_SP_READER").prefs.edit()
                        .putBoolean("key_novel_hijack_switch_is_open", isNovelOpen).apply();
                TextBuilder.putBoolean(PrefsStore.getInstance("NOVEL_SP_READER").prefs,
                        "key_novel_hijack_add_shelf_alert", isNoWifiAlert);
            }
            return data;
        }
        return null;
    }

    @Override
    public Request<JSONObject> asRequest() {
        return this;
    }
}
