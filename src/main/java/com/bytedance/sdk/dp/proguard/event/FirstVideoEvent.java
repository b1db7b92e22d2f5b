package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * The first video of a follow feed is known.
 */
public class FirstVideoEvent extends BusEvent {
    private final FeedItem item;

    public FirstVideoEvent(FeedItem item) {
        this.item = item;
    }

    public FeedItem getItem() {
        return item;
    }
}
