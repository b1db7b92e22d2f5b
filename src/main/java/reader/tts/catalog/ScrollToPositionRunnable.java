package reader.tts.catalog;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;

/**
 * Runnable for scrolling the catalog view to a specific position.
 */
public class ScrollToPositionRunnable implements Runnable {
    public final CatalogView catalogView;
    public final int position;

    /**
     * Constructor for the ScrollToPositionRunnable.
     * @param view The CatalogView instance.
     * @param position The position to scroll to.
     */
    public ScrollToPositionRunnable(CatalogView view, int position) {
        this.catalogView = view;
        this.position = position;
    }

    /**
     * Scrolls the catalog view to the specified position.
     */
    @Override
    public void run() {
        // Jumps straight to the row without a smooth scroll, then redraws the list.
        CatalogView.getListView(catalogView).setSelection(position);
        CatalogView.getListView(catalogView).invalidate();
    }
}
