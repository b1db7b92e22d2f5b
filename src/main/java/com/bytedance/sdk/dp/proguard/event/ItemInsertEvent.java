package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * An item should be put into the lists showing the same feed.
 */
public class ItemInsertEvent extends BusEvent {
    private final FeedItem item;

    public ItemInsertEvent(FeedItem item) {
        this.item = item;
    }

    public FeedItem getItem() {
        return item;
    }
}
