package com.bytedance.sdk.dp.proguard.preload;

import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * With preloadDraw set, asks for the first page of the draw feed at init; the draw feed takes it
 * instead of waiting for its first request.
 */
public final class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();
    private List<FeedItem> drawItems;

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    private PreloadManager() {
    }

    public void start() {
        if (!DPSdkState.preloadDraw) {
            return;
        }
        TaskExecutor.getInstance().loadFeed(new ResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                synchronized (PreloadManager.this) {
                    drawItems = new ArrayList<>(response.getList());
                }
            }

            @Override
            public void onFailure(int code, String msg, FeedResponse response) {
            }
        }, FeedRequestBuilder.create().category("hotsoon_video").requestSource("preload"));
    }

    /**
     * The preloaded draw items, once; null when there are none.
     */
    public synchronized List<FeedItem> takeDrawItems() {
        List<FeedItem> items = drawItems;
        drawItems = null;
        return items;
    }
}
