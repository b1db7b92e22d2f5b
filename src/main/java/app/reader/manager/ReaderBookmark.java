package app.reader.manager;

import app.item.ItemList;

/**
 * A book's saved bookmarks, as read back from its bookmark file (ReaderManager.loadBookmark).
 */
public class ReaderBookmark {
    public final ItemList items;

    public ReaderBookmark(ItemList items) {
        this.items = items;
    }
}
