/*
 * Turns the browser menu's MenuDataSource calls into BookListProvider calls, converting between
 * MenuItem and ListItem at the boundary. Key and refresh queries map to the provider's flags by
 * position: the back key to isEditable, the menu key to isFavorite, and refresh to isSelectable.
 */
package app.webview;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.callback.MenuDataSource;
import app.toolbar.MenuItem;
import app.novel.reader.sdk.list.ListItem;

/**
 * Adapter that delegates {@link MenuDataSource} to
 * the hosting {@link BookListProvider}.
 */
public class BookListAdapter implements MenuDataSource {

    public final BookListProvider callback;

    public BookListAdapter(BrowserContainer container, BookListProvider callback) {
        this.callback = callback;
    }

    @Override
    public List<MenuItem> getTools() {
        // Returns null, not an empty list, when the provider has no items. Otherwise it returns
        // each item's entry in the provider's order.
        List<ListItem> items = callback.getItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        List<MenuItem> entries = new ArrayList<>();
        for (ListItem item : items) {
            entries.add(item.entry);
        }
        return entries;
    }

    @Override
    public boolean onToolClick(View view, MenuItem entry) {
        // A null entry reaches the provider as a null item. Any other entry is wrapped in a new
        // ListItem.
        return callback.onItemClick(view, entry == null ? null : new ListItem(entry));
    }

    @Override
    public boolean handleBackKey() {
        return callback.isEditable();
    }

    @Override
    public boolean handleMenuKey() {
        return callback.isFavorite();
    }

    @Override
    public boolean handleRefresh() {
        return callback.isSelectable();
    }

    @Override
    public void onPageStart() {
        // Every page start clears the provider's selection.
        callback.clearSelection();
    }

    @Override
    public String getPageId() {
        return callback.getPageUrl();
    }

    @Override
    public HashMap<String, String> getParams(MenuItem entry) {
        // Wraps the entry the same way as onToolClick.
        return callback.buildParams(entry == null ? null : new ListItem(entry));
    }
}
