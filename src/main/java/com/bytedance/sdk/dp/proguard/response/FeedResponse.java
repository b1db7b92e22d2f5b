/*
 * Feed reply whose payload is a list of FeedItem, plus the raw JSON array and an enabled flag that
 * starts true.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FeedResponse extends BaseResponse {
    private JSONArray jsonArray;
    private boolean enabled = true;

    @Override
    public Object getData() {
        return getList();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @SuppressWarnings("unchecked")
    public List<FeedItem> getList() {
        // Unchecked cast of the raw payload. When no payload was set, a new empty list is returned
        // on each call, so items added to it are lost.
        List<FeedItem> feedItems = (List<FeedItem>) super.getData();
        return feedItems == null ? new ArrayList<>() : feedItems;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

}
