/*
 * Sends statistics events and starts flows through a UBC manager. Before anything is sent, an
 * event's value becomes a JSON object string with the three union fields written into its "ext"
 * object. Flows come back wrapped in UbcFlow, which adds the same fields at the top level. The
 * manager is looked up through ActionRouter on first use and cached. While the lookup yields null,
 * events are dropped and both flow starters return null.
 */
package app.ubc;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.zenbezo.SchemeCallback;
import union.novel.sdk.core.SdkInfo;
import app.novel.env.SdkInitializer;

import runtime.service.router.core.ActionRouter;

public class StatEventSender implements SchemeCallback {

    /**
     * Cached manager; it is only set once a lookup returns non-null, so lookups repeat until one
     * succeeds.
     */
    public UBCManager ubcManager;

    /**
     * Mutates and returns the same object, or null for null input. An "ext" that is absent or not
     * JSON-object text is replaced by an empty object, which loses its old content. The three
     * union keys are always overwritten inside ext.
     */
    public final JSONObject addUnionParams(JSONObject jsonObj) {
        try {
            if (jsonObj != null) {
                JSONObject ext = null;
                if (jsonObj.has("ext")) {//存在ext字段
                    //先获取ext字段的value值
                    String extStr = jsonObj.getString("ext");
                    boolean isJsonObj = false;
                    try {
                        new JSONObject(extStr);
                        isJsonObj = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (isJsonObj) {
                        ext = new JSONObject(extStr);
                    }
                }
                if (ext == null) {//异常数据，直接新建，只能放弃原数据了
                    ext = new JSONObject();
                }
                ext.put("union_pakagename", SdkInfo.channel);
                ext.put("union_appsid", SdkInfo.version);
                ext.put("union_sdkver", SdkInitializer.sdkSecret);

                jsonObj.put("ext", ext);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TEST", "FUNC translateValue 117 jsonObject = " + jsonObj);
        }
        return jsonObj;
    }

    /**
     * Null or empty input comes back unchanged. JSON-object text gets the union fields under
     * "ext". Any other text is wrapped first: "hello" becomes
     * {"content":"hello","ext":{union_pakagename,union_appsid,union_sdkver}}.
     */
    public final String translateValue(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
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
                } else {//非JSON数据，作为content放入新建的对象
                    originJsonObject = new JSONObject();
                    originJsonObject.put("content", value);
                }
                // addUnionParams returns null only for null input, which cannot happen here, so
                // the check always passes.
                JSONObject jsonObject = addUnionParams(originJsonObject);
                if (jsonObject != null)
                    value = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TEST", "FUNC translateValue 90 value = " + value);
        }
        return value;
    }


    /**
     * A null value becomes "", which translateValue leaves unchanged, so such events are sent as
     * "" with no union fields.
     */
    public void sendEvent(String eventId, JSONObject value) {
        String valStr = value == null ? "" : value.toString();
        valStr = translateValue(valStr);
        if (getUbcManager() != null) {
            getUbcManager().onEvent(eventId, valStr);
        }
    }

    /**
     * Passes the type through to the manager; beginFlow2 uses the manager's default overload
     * instead.
     */
    public UbcFlow beginFlowWithType(String flowId, int type) {
        if (getUbcManager() != null) {
            com.baidu.ubc.Flow flow = getUbcManager().beginFlow(flowId, type);
            return new UbcFlow(flow);
        }
        return null;
    }

    public UbcFlow beginFlow2(String flowId) {
        if (getUbcManager() != null) {
            com.baidu.ubc.Flow flow = getUbcManager().beginFlow(flowId);
            return new UbcFlow(flow);
        }
        return null;
    }

    /**
     * Not synchronized: concurrent first calls may each look up the service, and the last
     * assignment wins.
     */
    public final UBCManager getUbcManager() {
        if (ubcManager == null) {
            ubcManager = (UBCManager) ActionRouter.getService(UBCManager.SERVICE_REFERENCE);
        }
        return ubcManager;
    }

    // ---- the same calls under the names the shelf tab and JS bridge use ----

    public String wrapContent(String value) {
        return translateValue(value);
    }

    /**
     * Starts a flow exactly as beginFlow2 does, despite the name.
     */
    public UbcFlow getCacheWithType(String flowId) {
        return beginFlow2(flowId);
    }

    /**
     * Also just starts a flow through beginFlow2.
     */
    public UbcFlow createWelfareTip(String flowId) {
        return beginFlow2(flowId);
    }
}
