/*
 * Wraps each content-server call in one place: a method turns its arguments into a string
 * parameter map, names the endpoint and hands NetApi a lambda that turns the JSON reply into the
 * typed response passed to the caller's callback. Like and unlike share one private helper and one
 * endpoint, differing only in the action value. The class holds no state besides the lazily
 * created singleton.
 */
package com.bytedance.sdk.dp.proguard.net;

import com.bytedance.sdk.dp.proguard.api.FeedItemParser;
import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.response.BaseResponse;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.response.ReportResponse;
import com.bytedance.sdk.dp.proguard.response.VideoModelResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The content server's calls: feed pages, like/unlike, report and the video URL.
 */
public final class TaskExecutor {
    /**
     * volatile so that a thread skipping the lock in getInstance sees a fully built instance, not
     * just a published reference.
     */
    private static volatile TaskExecutor instance;

    public static TaskExecutor getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner one stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    private TaskExecutor() {
    }

    public void loadFeed(ResponseCallback<FeedResponse> callback, FeedRequestBuilder builder) {
        // The parser lambda keeps the raw "data" array next to the parsed item list, so the
        // response carries both forms of the same page.
        NetApi.getInstance().get("/dpsdk/feed", builder.toParams(), json -> {
            FeedResponse response = new FeedResponse();
            response.parse(json);
            JSONArray array = json.optJSONArray("data");
            response.setJsonArray(array);
            response.setData(FeedItemParser.parseFeedList(array));
            return response;
        }, callback);
    }

    public void like(String category, long groupId, ResponseCallback<BaseResponse> callback) {
        digg("like", category, groupId, callback);
    }

    public void unlike(String category, long groupId, ResponseCallback<BaseResponse> callback) {
        digg("unlike", category, groupId, callback);
    }

    /**
     * A null category leaves the key out of the request instead of sending it; group_id goes as
     * its decimal text, e.g. 6789 becomes "6789".
     */
    private void digg(String action, String category, long groupId, ResponseCallback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        if (category != null) {
            params.put("category", category);
        }
        params.put("group_id", String.valueOf(groupId));
        NetApi.getInstance().post("/dpsdk/like", params, json -> {
            BaseResponse response = new BaseResponse();
            response.parse(json);
            return response;
        }, callback);
    }

    /**
     * Unlike content_id, desc and link are always sent, with null turned into an empty string;
     * reason and group_id go as decimal text.
     */
    public void report(String contentId, int reason, long groupId, String desc, String link,
                       ResponseCallback<ReportResponse> callback) {
        Map<String, String> params = new HashMap<>();
        if (contentId != null) {
            params.put("content_id", contentId);
        }
        params.put("reason", String.valueOf(reason));
        params.put("group_id", String.valueOf(groupId));
        params.put("desc", desc == null ? "" : desc);
        params.put("link", link == null ? "" : link);
        NetApi.getInstance().post("/dpsdk/report", params, json -> {
            ReportResponse response = new ReportResponse();
            response.parse(json);
            return response;
        }, callback);
    }

    /**
     * category is omitted when null, while video_id is always present, empty when null; the
     * reply's "data" object is parsed into the video model.
     */
    public void requestVideoModel(String category, String videoId, ResponseCallback<VideoModelResponse> callback) {
        Map<String, String> params = new HashMap<>();
        if (category != null) {
            params.put("category", category);
        }
        params.put("video_id", videoId == null ? "" : videoId);
        NetApi.getInstance().get("/dpsdk/video", params, json -> {
            VideoModelResponse response = new VideoModelResponse();
            response.parse(json);
            response.setData(FeedItemParser.parseVideoModel(json.optJSONObject("data")));
            return response;
        }, callback);
    }
}
