/*
 * Collects the arguments for opening a draw feed page through chained setters that each return the
 * same builder, with public fields read directly by callers. setItem() and setItems() both replace
 * any earlier list contents, create the LinkedList on first use and ignore null input, so a null
 * argument keeps the previous items. hasItems() is false when no list was ever set or the last
 * list given was empty.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.LinkedList;
import java.util.List;

public class DrawListBuilder {

    public List<FeedItem> items;
    public int pageSize;
    public String tag;
    public String categoryId;
    public String source;
    public String pageKey;
    public int offset;

    public static DrawListBuilder create() {
        return new DrawListBuilder();
    }

    private DrawListBuilder() {
    }

    public DrawListBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DrawListBuilder setItem(FeedItem item) {
        if (item == null) {
            return this;
        }

        if (items == null) {
            items = new LinkedList<>();
        }
        // Replaces rather than appends: setItems([a, b]) followed by setItem(c) leaves just [c].
        items.clear();
        items.add(item);
        return this;
    }

    public DrawListBuilder setItems(List<FeedItem> itemList) {
        if (itemList == null) {
            return this;
        }

        if (items == null) {
            items = new LinkedList<>();
        }
        items.clear();
        items.addAll(itemList);
        return this;
    }

    public DrawListBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public DrawListBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public DrawListBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public DrawListBuilder setPageKey(String key) {
        this.pageKey = key;
        return this;
    }

    public DrawListBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public boolean hasItems() {
        return items != null
                && !items.isEmpty();
    }
}
