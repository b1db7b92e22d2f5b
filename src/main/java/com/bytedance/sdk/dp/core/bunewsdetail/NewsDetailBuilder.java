package com.bytedance.sdk.dp.core.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * What the news detail page shows: the item (or the content id to load it by), its channel,
 * whether it came from a push, and the host's news params.
 */
public final class NewsDetailBuilder {
    public FeedItem sourceItem;
    public String contentId;
    public String category;
    public boolean isPush;
    public long pushGroupId;
    public DPWidgetNewsParams newsParams;

    private NewsDetailBuilder() {
    }

    public static NewsDetailBuilder obtain() {
        return new NewsDetailBuilder();
    }

    public NewsDetailBuilder setPush(boolean push, long groupId) {
        this.isPush = push;
        this.pushGroupId = groupId;
        return this;
    }

    public NewsDetailBuilder feed(FeedItem item) {
        this.sourceItem = item;
        return this;
    }

    public NewsDetailBuilder contentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public NewsDetailBuilder category(String category) {
        this.category = category;
        return this;
    }

    public NewsDetailBuilder widgetParams(DPWidgetNewsParams params) {
        this.newsParams = params;
        return this;
    }
}
