package com.bytedance.sdk.dp.proguard.preload;

import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.draw.DrawPreloadCache;
import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

/**
 * With preloadDraw set, asks for the first page of the draw feed at init and keeps it in
 * DrawPreloadCache, which the next draw page shows first.
 */
public final class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();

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
                DrawPreloadCache.getInstance().setItems(response.getList());
            }

            @Override
            public void onFailure(int code, String msg, FeedResponse response) {
            }
        }, FeedRequestBuilder.create().category("hotsoon_video_detail_draw").requestSource("preload"));
    }
}
