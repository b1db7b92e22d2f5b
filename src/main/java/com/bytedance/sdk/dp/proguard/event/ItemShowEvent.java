/*
 * Builds an on-screen notice for one item: create gives a fresh event, setItem chains, and send
 * posts it on the bus. The item stays null unless it is set.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * An item came on screen in a feed.
 */
public class ItemShowEvent extends BusEvent {
    private FeedItem item;

    public static ItemShowEvent create() {
        return new ItemShowEvent();
    }

    public ItemShowEvent setItem(FeedItem item) {
        this.item = item;
        return this;
    }

    public FeedItem getItem() {
        return item;
    }

    public void send() {
        post();
    }
}
