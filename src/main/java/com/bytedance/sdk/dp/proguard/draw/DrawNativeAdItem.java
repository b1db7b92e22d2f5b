package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * A native ad page in the draw feed.
 */
public class DrawNativeAdItem extends FeedItem {
    public DrawNativeAdItem() {
        setAd(true);
    }
}
