/*
 * Wraps a UBC Flow so callers can set values and end it without null checks, because each method
 * does nothing when flow is null. Every value set through it gets the union fields at the top
 * level. Only missing fields are added, so caller-supplied ones are kept, unlike StatEventSender,
 * which overwrites them under "ext". The constructor seeds a new flow with a value made of just
 * those three fields.
 */
package app.ubc;

import android.text.TextUtils;

import com.baidu.ubc.Flow;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.zenbezo.SchemeCallback;
import union.novel.sdk.core.SdkInfo;
import app.novel.env.SdkInitializer;

public class UbcFlow implements SchemeCallback {

    /**
     * May be null when StatEventSender had no manager; every method checks it first.
     */
    public Flow flow;

    public UbcFlow(Flow flow) {
        this.flow = flow;
        if (this.flow != null) {
            // An empty input makes buildValueJson return an object holding only the three union
            // fields.
            String value = buildValueJson("");
            this.flow.setValue(value);
        }
    }

    /**
     * 设置flow参数，缺少的联盟参数会被补充
     *
     * @param arg
     */
    public void updateParams(HashMap<String, String> arg) {
        // A non-null caller map is modified in place, so after the call it holds the added union
        // fields.
        if (flow != null) {
            if (null == arg) {
                arg = new HashMap<>();
            }

            if (!arg.containsKey("union_pakagename")) {
                arg.put("union_pakagename", SdkInfo.channel);
            }

            if (!arg.containsKey("union_appsid")) {
                arg.put("union_appsid", SdkInfo.version);
            }

            if (!arg.containsKey("union_sdkver")) {
                arg.put("union_sdkver", SdkInitializer.sdkSecret);
            }

            // Passes the map itself rather than JSON text, using the Flow overload that takes a
            // map.
            flow.setValue(arg);
        }
    }

    /**
     * 追加参数
     *
     * @param value
     * @return
     */
    public final String buildValueJson(String value) {
        // Builds the value in a local object and assigns value only at the end, so any exception
        // returns the input unchanged.
        try {
            if (TextUtils.isEmpty(value)) {
                JSONObject originJsonObject = new JSONObject();
                originJsonObject.put("union_pakagename", SdkInfo.channel);
                originJsonObject.put("union_appsid", SdkInfo.version);
                originJsonObject.put("union_sdkver", SdkInitializer.sdkSecret);
                value = originJsonObject.toString();
            } else {
                // Non-JSON text is kept under "content". For example, {"a":1} becomes
                // {"a":1,"union_pakagename":...,"union_appsid":...,"union_sdkver":...}.
                boolean isJsonObj = false;
                try {
                    new JSONObject(value);
                    isJsonObj = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject originJsonObject;
                if (isJsonObj) {
                    originJsonObject = new JSONObject(value);
                } else {
                    originJsonObject = new JSONObject();
                    originJsonObject.put("content", value);
                }
                // has() checks only top-level keys, so a union field the caller already set is
                // left as it is.
                if (!originJsonObject.has("union_pakagename")) {
                    originJsonObject.put("union_pakagename", SdkInfo.channel);
                }
                if (!originJsonObject.has("union_appsid")) {
                    originJsonObject.put("union_appsid", SdkInfo.version);
                }
                if (!originJsonObject.has("union_sdkver")) {
                    originJsonObject.put("union_sdkver", SdkInitializer.sdkSecret);
                }
                value = originJsonObject.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * 设置value，同时计时value到结束
     *
     * @param value
     */
    public void updateWithDuration(String value) {
        if (flow != null) {
            // The value gets the missing union fields before it is handed to the duration-timing
            // setter.
            value = buildValueJson(value);
            flow.setValueWithDuration(value);
        }
    }

    /**
     * 结束flow
     */
    public void endFlow() {
        if (flow != null) {
            flow.end();
        }
    }

    /** Sets the flow's value; missing union fields are added. */
    public void setValue(String value) {
        if (flow != null) {
            // Enriches the value the same way as the constructor and updateWithDuration do.
            flow.setValue(buildValueJson(value));
        }
    }

    /**
     * Public alias of buildValueJson; it works even when flow is null.
     */
    public String buildValue(String value) {
        return buildValueJson(value);
    }

    /**
     * Alias of endFlow, so it does nothing on a null flow.
     */
    public void end() {
        endFlow();
    }
}
