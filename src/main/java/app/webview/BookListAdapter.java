package app.webview;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.novel.reader.entity.BookEntry;
import app.novel.reader.light.presenter.api.BookListApi;
import app.novel.reader.sdk.list.ListItem;

/**
 * Adapter that delegates {@link BookListApi} to
 * the hosting {@link BookListProvider}.
 */
public class BookListAdapter implements BookListApi {

    /**
     * Must be non-null; every method calls it directly.
     */
    public final BookListProvider callback;

    public BookListAdapter(BrowserContainer container, BookListProvider callback) {
        this.callback = callback;
    }

    /**
     * Unwraps each list item to its entry.
     */
    @Override
    public List<BookEntry> getItems() {
        List<ListItem> items = callback.getItems();
        // Both a null and an empty list come back as null, never an empty list.
        if (items == null || items.isEmpty()) {
            return null;
        }
        List<BookEntry> entries = new ArrayList<>();
        for (ListItem item : items) {
            entries.add(item.entry);
        }
        return entries;
    }

    @Override
    public boolean onItemClick(View view, BookEntry entry) {
        // A null entry is forwarded as a null item; others are wrapped in a new ListItem.
        return callback.onItemClick(view, entry == null ? null : new ListItem(entry));
    }

    @Override
    public boolean isEditable() {
        return callback.isEditable();
    }

    @Override
    public boolean isFavorite() {
        return callback.isFavorite();
    }

    @Override
    public boolean isSelectable() {
        return callback.isSelectable();
    }

    @Override
    public void clearSelection() {
        callback.clearSelection();
    }

    @Override
    public String getPageUrl() {
        return callback.getPageUrl();
    }

    @Override
    public HashMap<String, String> buildParams(BookEntry entry) {
        // Wraps the entry the same way as onItemClick.
        return callback.buildParams(entry == null ? null : new ListItem(entry));
    }
}
