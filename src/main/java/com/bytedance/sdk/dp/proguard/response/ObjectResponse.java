/*
 * Response envelope whose payload is SettingsData, with the raw JSONObject kept alongside it
 * through getJson and setJson.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.SettingsData;

import org.json.JSONObject;

public class ObjectResponse extends BaseResponse<SettingsData> {

    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
