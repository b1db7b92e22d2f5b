/*
 * Collects the query values for one feed page and turns them into a string map with toParams.
 * Callers get an instance only through create, chain setters that each return the same builder,
 * then call toParams. toParams builds a fresh map on each call, so it can be called again after
 * more setters. Category starts as "__all__", offset as 0 and count as 10; the other four values
 * start null and stay out of the map until set.
 */
package com.bytedance.sdk.dp.proguard.api;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of one feed page request: the channel category, where the request comes from, the
 * scene, the page (offset, count) and, for a single item, the content id.
 */
public final class FeedRequestBuilder {
    /**
     * A null argument to category() keeps the current value, so this field is never null.
     */
    private String category = "__all__";
    private String requestSource;
    private String scene;
    private String contentId;
    private FeedItem sourceItem;
    private int offset;
    private int count = 10;

    private FeedRequestBuilder() {
    }

    public static FeedRequestBuilder create() {
        return new FeedRequestBuilder();
    }

    public FeedRequestBuilder category(String category) {
        if (category != null) {
            this.category = category;
        }
        return this;
    }

    public FeedRequestBuilder requestSource(String source) {
        this.requestSource = source;
        return this;
    }

    public FeedRequestBuilder scene(String scene) {
        this.scene = scene;
        return this;
    }

    public FeedRequestBuilder setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public FeedRequestBuilder setSourceItem(FeedItem item) {
        this.sourceItem = item;
        return this;
    }

    public FeedRequestBuilder offset(int offset) {
        this.offset = offset;
        return this;
    }

    public FeedRequestBuilder count(int count) {
        this.count = count;
        return this;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Category, offset and count are always present; the rest are added only when non-null.
     * Example: create().offset(20).toParams() gives {category=__all__, offset=20, count=10}.
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        if (requestSource != null) params.put("req_source", requestSource);
        if (scene != null) params.put("scene", scene);
        if (contentId != null) params.put("content_id", contentId);
        if (sourceItem != null) params.put("group_id", String.valueOf(sourceItem.getGroupId()));
        return params;
    }
}
