package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * A play page moved to this item (lists opening it follow).
 */
public class ItemSelectedEvent extends BusEvent {
    private final FeedItem item;

    public ItemSelectedEvent(FeedItem item) {
        this.item = item;
    }

    public FeedItem getItem() {
        return item;
    }
}
