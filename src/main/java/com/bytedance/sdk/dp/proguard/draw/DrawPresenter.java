/*
 * Fetches draw feed pages through TaskExecutor and passes only playable items to the attached
 * view. It keeps a loading flag, a server offset and the last request id between calls. refresh
 * and loadMore both go through load, which ignores calls while a request is in flight. load
 * reports start, success or failure to the host's draw listener and may insert one ad into each
 * loaded page. loadWithFirst and loadWithItems seed the view with items given by another page;
 * only loadWithFirst goes on to request more.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.fragment.BasePresenter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.util.FeatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The draw feed's presenter: loads the scene's video channel page by page (refresh from the top,
 * load-more after what was shown) and tells the host's draw listener.
 */
class DrawPresenter extends BasePresenter<DrawContract.IView> {
    private static final int PAGE_SIZE = 10;

    private DPWidgetDrawParams drawParams;
    private AdParams adParams;
    private int sceneMode;
    private String category;
    private String scene;
    private String extra;
    /**
     * True from the start of a request until its success or failure callback; while it is set,
     * further refreshes and load-mores are dropped, not queued.
     */
    private boolean loading;
    /**
     * Count of raw server items consumed so far, non-videos included; it is sent as the offset of
     * the next load-more.
     */
    private int offset;
    /**
     * Id of the last successful response, null before the first one; getRequestInfo returns it.
     */
    private String requestId;

    void setDrawParams(DPWidgetDrawParams drawParams) { this.drawParams = drawParams; }
    void setAdParams(AdParams adParams) { this.adParams = adParams; }
    void setSceneMode(int sceneMode) { this.sceneMode = sceneMode; }
    void setCategory(String category) { this.category = category; }
    void setScene(String scene) { this.scene = scene; }
    void setExtra(String extra) { this.extra = extra; }

    Object getRequestInfo() {
        return requestId;
    }

    void refresh() {
        load(true);
    }

    void loadMore() {
        load(false);
    }

    void handleRefreshEvent() {
        refresh();
    }

    /**
     * Shows the given first items at once, then goes on from the server.
     */
    void loadWithFirst(List<FeedItem> items) {
        // Offset 0 makes the following loadMore ask for the first server page, and its items are
        // appended after the given ones.
        offset = 0;
        if (view != null) {
            view.onDataLoaded(true, filterItems(items));
        }
        loadMore();
    }

    /**
     * A list handed over by another page: shown as it is, then continued.
     */
    void loadWithItems(List<FeedItem> items) {
        // The handed-over items count as already consumed, so a list of 6 makes the next load-more
        // start at offset 6; no request is made here.
        offset = items == null ? 0 : items.size();
        if (view != null) {
            view.onDataLoaded(true, filterItems(items));
        }
    }

    /**
     * Only videos play in the draw feed.
     */
    List<FeedItem> filterItems(List<FeedItem> items) {
        List<FeedItem> list = new ArrayList<>();
        if (items != null) {
            for (FeedItem item : items) {
                // An item passes if it is marked as a video or carries a video model or source.
                // Null entries are dropped, and a null list gives an empty one.
                if (item != null && (item.isVideo() || item.getVideoModel() != null || item.getVideoSource() != null)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * One ad page per loaded page, after the host's ad offset, when an ad is loaded for the
     * widget's ad code: native (type 4) or express; then the next one is loaded ahead.
     */
    private void insertAd(List<FeedItem> items) {
        // No ad goes in without ad and draw params, on an empty page, in a scene where ads are
        // forbidden, or when no ad is ready for the ad code.
        if (adParams == null || drawParams == null || items.isEmpty() || FeatureUtils.isAdForbidden(sceneMode)
                || !AdManager.getInstance().hasAd(adParams)) {
            return;
        }
        FeedItem ad = adParams.getType() == 4 ? new DrawNativeAdItem() : new DrawAdItem();
        // The host's offset is clamped to the page size: offset 3 on an 8-item page puts the ad at
        // index 3, and offset 12 appends it at index 8.
        items.add(Math.min(adParams.getOffset(), items.size()), ad);
        // Loads the next ad now so one can be ready for the following page.
        AdManager.getInstance().preload(adParams, 0);
    }

    private void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPRequestStart(null);
        }
        // The request source is "draw" for scene mode 0 and "draw_" plus the mode otherwise, e.g.
        // "draw_2"; a refresh always asks from offset 0, and every request asks for 10 items.
        TaskExecutor.getInstance().loadFeed(new ResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                requestId = response.getRequestId();
                List<FeedItem> items = filterItems(response.getList());
                // Counted from the raw list before filtering: at offset 10, a page of 10 items
                // with 8 videos moves the offset to 20.
                offset = (refresh ? 0 : offset) + response.getList().size();
                if (drawParams != null && drawParams.mListener != null) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (FeedItem item : items) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", item.getGroupId());
                        map.put("title", item.getTitle());
                        list.add(map);
                    }
                    drawParams.mListener.onDPRequestSuccess(list);
                }
                // The ad is inserted after the listener is told, so the host's list holds only
                // content items and no ad page.
                insertAd(items);
                if (view != null) {
                    // An empty server page turns load-more off.
                    view.setLoadEnabled(!response.getList().isEmpty());
                    view.onDataLoaded(refresh, items);
                }
            }

            @Override
            public void onFailure(int code, String msg, FeedResponse response) {
                loading = false;
                if (drawParams != null && drawParams.mListener != null) {
                    drawParams.mListener.onDPRequestFail(code, msg, null);
                }
                if (view != null) {
                    // A null list tells the view the load failed.
                    view.onDataLoaded(refresh, null);
                }
            }
        }, FeedRequestBuilder.create()
                .category(category)
                .requestSource(sceneMode == 0 ? "draw" : "draw_" + sceneMode)
                .scene(scene)
                .offset(refresh ? 0 : offset)
                .count(PAGE_SIZE));
    }
}
