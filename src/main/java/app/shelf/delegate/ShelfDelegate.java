/*
 * Wraps one ShelfBookAdapter in a HeaderFooterAdapter and passes shelf calls through to it. Data,
 * listeners, edit mode, state copying and refresh go to the inner adapter only when it is set, and
 * change notices also go to the wrapper itself. The lower group of methods repeats the same calls
 * under other names, so callers using either name reach the same code.
 */
package app.shelf.delegate;

import app.novel.detail.ShelfBook;
import shelf.adapter.HeaderFooterAdapter;
import shelf.adapter.ShelfBookAdapter;
import app.shelf.listener.ShelfItemListener;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import java.util.List;

public class ShelfDelegate extends HeaderFooterAdapter {

    /**
     * The inner adapter, also handed to the base class. Every forwarding method below checks it
     * for null and does nothing without it.
     */
    public ShelfBookAdapter controller;

    /**
     * Runs the inner adapter's three steps in this order and passes the edit flag only to
     * checkPinnedItems, before either change notice goes out.
     */
    public void setEditMode(boolean isEdit) {
        if (controller != null) {
            controller.removeTypeTwoItem();
            controller.preloadFirstBook();
            controller.checkPinnedItems(isEdit);
            // The inner adapter and this wrapper are each notified. The wrapper's own notice goes
            // out even when there is no controller.
            controller.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    public List<ShelfBook> getItems() {
        if (controller != null) {
            // Returns the adapter's own list field, so changing that list changes the adapter's
            // data directly. Null means there is no inner adapter.
            return controller.books;
        }
        return null;
    }

    public void setCallback(ShelfItemListener callback) {
        if (controller != null) {
            controller.callback = callback;
        }
    }

    public void setItemListener(NovelBaseShelfItemView.ItemClickListener itemListener) {
        if (controller != null) {
            controller.itemListener = itemListener;
        }
    }

    public ShelfDelegate(ShelfBookAdapter controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * 恢复书架状态
     */
    public void copyStateFrom(ShelfDelegate that) {
        // Copying happens only when both this delegate and the other one have an inner adapter. A
        // null delegate or any missing adapter leaves the state unchanged.
        if (that == null) {
            return;
        }
        ShelfBookAdapter prev = that.controller;
        if (prev == null) {
            return;
        }
        if (controller != null) {
            controller.copyFrom(prev);
        }
    }

    public void setItems(List<ShelfBook> novelShelfItemData) {
        if (controller != null) {
            controller.setBooks(novelShelfItemData);
        }
    }

    // ---- the same calls under the names the shelf tab and layout switcher use ----

    public void setData(List<ShelfBook> books) {
        setItems(books);
    }

    /** Rebuilds the shelf rows (re-pinning pinned books when asked) and redraws them. */
    public void notifyChanged(boolean rePin) {
        if (controller != null) {
            controller.refreshItems(rePin, false);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(NovelBaseShelfItemView.ItemClickListener itemListener) {
        setItemListener(itemListener);
    }

    /**
     * This overload takes a ShelfItemListener and sets the callback, not the click listener that
     * the other setItemListener sets. Which one runs depends on the argument's declared type.
     */
    public void setItemListener(ShelfItemListener callback) {
        setCallback(callback);
    }

    public void setShelfItemListener(ShelfItemListener callback) {
        setCallback(callback);
    }

    public void removeAllHeaders() {
        clearHeaderViews();
    }

    public void setHeaderViews(List<android.view.View> headers) {
        addHeaderViews(headers);
    }

    public int getBookPosition(int position) {
        return getDataPosition(position);
    }
}
