/*
 * Parses the common envelope of a JSON server reply: status code, message, request id and an
 * optional extra block. The typed payload is left for callers to set through setData. Each code is
 * also passed to ResponseCodeHandler as it is stored, unless the object is a StringResponse.
 * Subclasses fix the payload type and add their own fields.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.net.ResponseCodeHandler;
import com.bytedance.sdk.dp.proguard.util.JsonUtils;

import org.json.JSONObject;

public class BaseResponse<T> {
    /**
     * Starts at -1 so a response that was never parsed is not reported as a success.
     */
    private int code = -1;
    private String message;
    private String requestId;
    private T data;
    private Extra extra;

    public void parse(JSONObject object) {
        // A null object leaves every field at its default, so isSuccess stays false.
        if (object == null) return;
        setCode(JsonUtils.getInt(object, "ret"));
        setMessage(JsonUtils.getString(object, "msg"));
        setRequestId(JsonUtils.getString(object, "req_id"));

        JSONObject mExtra = JsonUtils.getJsonObject(object, "extra");
        // Without an extra block, extra stays null and getExtra hands out the defaults: ad mode -1
        // and search suggest 0.
        if (mExtra != null) {
            Extra extra = new Extra();
            extra.setAdMode(JsonUtils.optInt(mExtra, "ad_mode", -1));
            extra.setAbTest(JsonUtils.optString(mExtra, "abtest", null));
            extra.setPartnerType(JsonUtils.optString(mExtra, "partner_type", null));
            extra.setOpenScene(JsonUtils.optString(mExtra, "open_scene", null));
            extra.setEnableSearchSuggest(JsonUtils.optInt(mExtra, "enable_search_suggest", 0));
            setExtra(extra);
        }
    }

    /**
     * Only a code of exactly 0 counts as success.
     */
    public boolean isSuccess() {
        return getCode() == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        // StringResponse is left out of the shared code handling. Every other subclass reports its
        // code, even when the caller is not parse.
        if (!(this instanceof StringResponse)) {
            ResponseCodeHandler.handle(code);
        }
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Extra getExtra() {
        // Never returns null. With no extra block it returns a fresh default Extra on each call,
        // and changes made to it are not kept.
        return extra == null ? new Extra() : extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public static class Extra {
        private int adMode = -1;
        private String abTest;
        private String partnerType;
        private String openScene;
        private int enableSearchSuggest;

        public void setPartnerType(String partnerType) {
            this.partnerType = partnerType;
        }

        public void setOpenScene(String openScene) {
            this.openScene = openScene;
        }

        public String getAbTest() {
            return abTest;
        }

        public void setAbTest(String abTest) {
            this.abTest = abTest;
        }

        public int getAdMode() {
            return adMode;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }

        public int getEnableSearchSuggest() {
            return enableSearchSuggest;
        }

        public void setEnableSearchSuggest(int enableSearchSuggest) {
            this.enableSearchSuggest = enableSearchSuggest;
        }
    }
}
