/*
 * Fetches pages of a news channel through the network TaskExecutor and passes each result two
 * ways: as maps of group id, title and category to the host's listener, and as feed items to the
 * attached view. A single loading flag lets only one request run at a time, and offset remembers
 * how many items have arrived, so load-more continues where the last page stopped. init should
 * come before loading; without it params is null, so no listener is told, no scene is sent and the
 * request source is "news_tabs".
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.fragment.BasePresenter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news list presenter: loads a channel page by page from the content server (refresh starts
 * again from the first page, load-more asks for the next) and tells the host's listener.
 */
class ChapterCache extends BasePresenter<ReaderApp.DataCallback> {
    /**
     * Items asked for per request; the server may return fewer, and offset advances by the count
     * actually received.
     */
    private static final int PAGE_SIZE = 10;

    private DPWidgetNewsParams params;
    private String category;
    private ChapterList statsTracker;
    private boolean single;
    private AdParams adRequest;
    /**
     * Set from the moment a request starts until its callback runs; while set, further refresh or
     * load-more calls are dropped, not queued.
     */
    private boolean loading;
    /**
     * Number of items received since the last refresh, used as the starting offset of the next
     * load-more.
     */
    private int offset;

    void init(DPWidgetNewsParams params, String category, ChapterList statsTracker, boolean single) {
        this.params = params;
        this.category = category;
        this.statsTracker = statsTracker;
        this.single = single;
    }

    void setAdRequest(AdParams adRequest) {
        this.adRequest = adRequest;
    }

    void refresh(String category, int sourceType) {
        load(category, true);
    }

    void loadMore(String category, int sourceType) {
        load(category, false);
    }

    /**
     * A non-null category replaces the stored one, so null means keep loading the current channel.
     */
    private void load(final String category, final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (category != null) {
            this.category = category;
        }
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
        }
        // A refresh asks from 0 without touching offset yet; offset only changes when a reply
        // succeeds, so a failed refresh keeps the old paging position.
        FeedRequestBuilder builder = FeedRequestBuilder.create()
                .category(this.category)
                .requestSource(single ? "news_single" : "news_tabs")
                .scene(params == null ? null : params.mScene)
                .offset(refresh ? 0 : offset)
                .count(PAGE_SIZE);
        TaskExecutor.getInstance().loadFeed(new ResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                // Cleared before anything else so a listener or view reacting to this page can
                // start the next load at once.
                loading = false;
                List<FeedItem> items = response.getList();
                // Worked example: a refresh returning 10 items sets offset to 0 + 10 = 10; a
                // load-more then asks from 10 and, on receiving 8 items, sets it to 18.
                offset = (refresh ? 0 : offset) + items.size();
                LogUtils.debug("NewsPresenter", "news loaded: " + items.size() + ", refresh " + refresh);
                if (params != null && params.mListener != null) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (FeedItem item : items) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", item.getGroupId());
                        map.put("title", item.getTitle());
                        // Read when the reply arrives; no other load can have stored a different
                        // category in between, because loading was still set.
                        map.put("category_name", ChapterCache.this.category);
                        list.add(map);
                    }
                    params.mListener.onDPRequestSuccess(list);
                }
                if (view != null) {
                    view.onDataChanged(refresh, items);
                }
            }

            @Override
            public void onFailure(int code, String msg, FeedResponse response) {
                // offset is left unchanged, so retrying load-more asks for the same page again;
                // the view receives null items to mark the failure.
                loading = false;
                LogUtils.debug("NewsPresenter", "news load error: " + code + ", " + msg);
                if (params != null && params.mListener != null) {
                    params.mListener.onDPRequestFail(code, msg, null);
                }
                if (view != null) {
                    view.onDataChanged(refresh, null);
                }
            }
        }, builder);
    }
}
