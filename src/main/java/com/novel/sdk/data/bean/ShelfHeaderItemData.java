package com.novel.sdk.data.bean;

import novel.shelf.group.NovelShelfItemData;

/**
 * The shelf's header cell (type 3): the shared container shown above the books.
 */
public class ShelfHeaderItemData extends NovelShelfItemData {

    public ShelfHeaderItemData() {
        type = 3;
    }
}
