package app.novel.reader.sdk.list;

import app.toolbar.MenuItem;

/**
 * One tool of the light browser's toolbar as the page's {@link app.webview.BookListProvider} sees it:
 * the toolbar's item it wraps.
 */
public class ListItem {
    public final MenuItem entry;

    public ListItem(MenuItem entry) {
        this.entry = entry;
    }
}
