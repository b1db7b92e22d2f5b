package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * An express ad page in the draw feed.
 */
public class DrawAdItem extends FeedItem {
    public DrawAdItem() {
        setAd(true);
    }
}
