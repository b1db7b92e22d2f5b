package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * An item of a feed was replaced by another (or removed, when the new one is null).
 */
public class ItemChangeEvent extends BusEvent {
    private final FeedItem oldItem;
    private final FeedItem newItem;

    public ItemChangeEvent(FeedItem oldItem, FeedItem newItem) {
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    public FeedItem getOldItem() { return oldItem; }
    public FeedItem getNewItem() { return newItem; }
}
