package com.bytedance.sdk.dp.core.vod;

import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.util.CryptoUtils;

/**
 * Fetches the head of the next video of a feed ahead of play.
 */
public final class VideoPreloader {
    private VideoPreloader() {
    }

    public static void preload(FeedItem item, long size) {
        if (item == null) {
            return;
        }
        String url = item.getVideoSource();
        if (url == null && item.getVideoModel() != null) {
            url = item.getVideoModel().getMainUrl();
        }
        if (url != null) {
            VodInitializer.preload(CryptoUtils.md5Hex(url), null, url, (int) size);
        }
    }
}
