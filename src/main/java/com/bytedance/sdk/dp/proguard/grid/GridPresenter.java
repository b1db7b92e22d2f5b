/*
 * Drives paged loading of a grid feed. refresh and loadMore both go through load, which drops the
 * call while a request is in flight and asks TaskExecutor for a page of PAGE_SIZE items at the
 * current offset. It tells the host listener when the request starts and again on success or
 * failure, and it hands the items, or null on failure, to the attached view. The offset and the
 * loading flag are the only state kept between calls. setParams should come before the first load,
 * because the category and scene are read when the request is built.
 */
package com.bytedance.sdk.dp.proguard.grid;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.fragment.BasePresenter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The grid feed's presenter: loads the scene's video channel page by page and tells the host's
 * grid listener.
 */
class GridPresenter extends BasePresenter<GridContract.GridContractView> implements GridContract.GridContractPresenter {
    /**
     * Items asked for per request. The offset then advances by the count actually returned, not by
     * this number.
     */
    private static final int PAGE_SIZE = 20;

    private DPWidgetGridParams params;
    private String category;
    private AdParams adParams;
    /**
     * True from the start of a request until either callback runs. A refresh or loadMore made in
     * that window is dropped, not queued.
     */
    private boolean loading;
    /**
     * Count of items received since the last refresh. It is used as the next page's offset.
     */
    private int offset;

    void setParams(DPWidgetGridParams params, String category) {
        this.params = params;
        this.category = category;
    }

    void setAdParams(AdParams adParams) {
        this.adParams = adParams;
    }

    void refresh() {
        load(true);
    }

    void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
        }
        // The request builder is evaluated before loadFeed is called. So a refresh asks from
        // offset 0, while loadMore asks from the items counted so far.
        TaskExecutor.getInstance().loadFeed(new ResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                List<FeedItem> items = response.getList();
                // A refresh restarts the count. With offset 40, a refresh returning 20 items
                // leaves 20, while a loadMore returning 20 leaves 60.
                offset = (refresh ? 0 : offset) + items.size();
                if (params != null && params.mListener != null) {
                    // The host listener gets plain maps holding only group_id and title, not the
                    // FeedItem objects.
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (FeedItem item : items) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", item.getGroupId());
                        map.put("title", item.getTitle());
                        list.add(map);
                    }
                    params.mListener.onDPRequestSuccess(list);
                }
                if (view != null) {
                    view.onDataLoaded(refresh, items);
                }
            }

            @Override
            public void onFailure(int code, String msg, FeedResponse response) {
                loading = false;
                if (params != null && params.mListener != null) {
                    params.mListener.onDPRequestFail(code, msg, null);
                }
                if (view != null) {
                    // A null list marks the failed load for the view, passed with the same refresh
                    // flag as a successful one.
                    view.onDataLoaded(refresh, null);
                }
            }
        }, FeedRequestBuilder.create()
                .category(category)
                .requestSource("grid")
                .scene(params == null ? null : params.mScene)
                .offset(refresh ? 0 : offset)
                .count(PAGE_SIZE));
    }
}
