package app.webview;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import app.novel.reader.BookOperation;
import app.novel.reader.sdk.list.ListItem;

/**
 * Supplies book list data and handles book list interactions for the browser.
 */
public interface BookListProvider extends BookOperation {

    /**
     * Whether the list is currently in edit mode.
     */
    boolean isEditable();

    boolean isFavorite();

    String getPageUrl();

    /**
     * Whether items can be selected.
     */
    boolean isSelectable();

    /**
     * Drops any current selection.
     */
    void clearSelection();

    /**
     * Handles a book list item click.
     *
     * @param view the clicked view
     * @param item the book item data
     * @return true if the click was consumed
     */
    boolean onItemClick(View view, ListItem item);

    /**
     * Builds parameters for a book list item.
     *
     * @param item the book item data
     * @return the parameters
     */
    HashMap<String, String> buildParams(ListItem item);

    /**
     * @return the list of book items, or null
     */
    List<ListItem> getItems();
}
