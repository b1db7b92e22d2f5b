package reader.tts.catalog;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogChapterAdapter;

/**
 * Click listener for catalog items.
 * Handles selection of a chapter in the catalog.
 */
public class CatalogItemClickListener implements View.OnClickListener {
    /**
     * Position is fixed when the listener is built, so it must be rebuilt if the item's position
     * changes.
     */
    public final int position;
    public final CatalogChapterAdapter adapter;

    /**
     * Constructor for the CatalogItemClickListener.
     * @param adapter The adapter instance.
     * @param position The position of the item.
     */
    public CatalogItemClickListener(CatalogChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Handles the click event for the catalog item.
     * Notifies the selection listener.
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view) {
        // With no selection listener set on the adapter, a click is ignored. The listener is
        // fetched twice, so it must not change between the check and the call.
        if (CatalogChapterAdapter.getSelectionListener(adapter) != null) {
            CatalogChapterAdapter.getSelectionListener(adapter).selectChapter(view, position);
        }
    }
}
