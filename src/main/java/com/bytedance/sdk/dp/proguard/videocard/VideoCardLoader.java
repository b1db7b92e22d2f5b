/*
 * Starts a video card strip. It derives the category from the scene, sets up ads for the strip,
 * and requests one page of eight feed items. On a non-empty page, it hands the caller a
 * VideoCardElement built from the items; an empty page or a failed request goes to the callback's
 * onError.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.api.FeedRequestBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a video card strip: one page of the scene's video channel becomes the strip's cards
 * (style 1: large cards, 2: small cards).
 */
public final class VideoCardLoader {
    private VideoCardLoader() {
    }

    public static void load(final DPWidgetVideoCardParams params, final int style, final IDPWidgetFactory.Callback callback) {
        // Null params are treated as no scene. Every later read of params is guarded the same way.
        final String scene = params == null ? "" : params.mScene;
        // An empty or missing scene falls back to the "hotsoon_video" category; otherwise the
        // scene itself is the category.
        final String category = scene == null || scene.isEmpty() ? "hotsoon_video" : scene;
        final AdParams adParams = AdParams.obtain(scene)
                .setCodeId(params == null ? null : params.mVideoCardInnerAdCodeId)
                .setHash(params == null ? 0 : params.hashCode())
                .setCategory(category);
        // Ad setup runs before the feed request is sent, with the ad listener from params, or null
        // when params are missing.
        AdManager.getInstance().init(3, adParams, params == null ? null : params.mAdListener);
        TaskExecutor.getInstance().loadFeed(new ResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                List<FeedItem> items = response.getList();
                // A successful page with no items is reported as error -3 ("no data") instead of
                // an empty strip.
                if (items.isEmpty()) {
                    if (callback != null) {
                        callback.onError(-3, "no data");
                    }
                    return;
                }
                if (callback != null) {
                    // Each of the two lists passed to the element is its own copy of the page.
                    callback.onSuccess(new VideoCardElement(new ArrayList<>(items), new ArrayList<>(items),
                            params, style, adParams, category));
                }
            }

            @Override
            public void onFailure(int code, String msg, FeedResponse response) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }, FeedRequestBuilder.create().category(category).requestSource("video_card").scene(scene).count(8));
    }
}
