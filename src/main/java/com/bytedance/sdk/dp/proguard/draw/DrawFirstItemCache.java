/*
 * Hands one feed item from one page to the next. setItem replaces any item still waiting, and
 * takeItem returns it once and clears it, so a second take gets null.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * One item handed to the next draw page to show first.
 */
public final class DrawFirstItemCache {
    private static final DrawFirstItemCache INSTANCE = new DrawFirstItemCache();
    private FeedItem item;

    public static DrawFirstItemCache getInstance() {
        return INSTANCE;
    }

    private DrawFirstItemCache() {
    }

    public synchronized void setItem(FeedItem item) {
        this.item = item;
    }

    public synchronized FeedItem takeItem() {
        FeedItem taken = item;
        item = null;
        return taken;
    }
}
