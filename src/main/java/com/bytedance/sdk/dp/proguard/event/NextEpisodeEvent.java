/*
 * Holds the current and next items of a series for the bus; its setters return nothing, so they
 * can't be chained, and both items are null until set.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * Which item plays after the current one of a series.
 */
public class NextEpisodeEvent extends BusEvent {
    private FeedItem current;
    private FeedItem next;

    public void setCurrent(FeedItem current) { this.current = current; }
    public void setNext(FeedItem next) { this.next = next; }
    public FeedItem getCurrent() { return current; }
    public FeedItem getNext() { return next; }
}
