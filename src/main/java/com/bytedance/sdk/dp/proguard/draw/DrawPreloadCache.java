package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The draw items loaded at init (preloadDraw), shown first by the next draw page.
 */
public final class DrawPreloadCache {
    private static final DrawPreloadCache INSTANCE = new DrawPreloadCache();
    private final List<FeedItem> items = new ArrayList<>();

    public static DrawPreloadCache getInstance() {
        return INSTANCE;
    }

    private DrawPreloadCache() {
    }

    public synchronized void setItems(List<FeedItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * The cached items, once (null when none).
     */
    public synchronized List<FeedItem> getItems() {
        if (items.isEmpty()) {
            return null;
        }
        List<FeedItem> copy = new ArrayList<>(items);
        items.clear();
        return copy;
    }

    public synchronized void remove(FeedItem item) {
        items.remove(item);
    }
}
