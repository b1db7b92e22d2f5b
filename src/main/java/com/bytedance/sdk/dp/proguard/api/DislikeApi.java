/*
 * Posts a dislike for one content item to the dislike endpoint through NetApi and parses the reply
 * into a plain BaseResponse for the callback.
 */
package com.bytedance.sdk.dp.proguard.api;

import com.bytedance.sdk.dp.proguard.net.NetApi;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the content server the user does not want an item.
 */
public final class DislikeApi {
    private DislikeApi() {
    }

    public static void dislike(String category, long groupId, String groupSource, ResponseCallback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        // The id is sent as its decimal string.
        params.put("group_id", String.valueOf(groupId));
        // group_source is sent only when given, while category is always put, even if null.
        if (groupSource != null) {
            params.put("group_source", groupSource);
        }
        NetApi.getInstance().post("/dpsdk/dislike", params, json -> {
            BaseResponse response = new BaseResponse();
            response.parse(json);
            return response;
        }, callback);
    }
}
