/*
 * Endless-scroll listener bound to one reader view. On each scroll step of at least 8 pixels it
 * decides whether to load the previous or the next chapter, and then it syncs the view's current
 * page.
 */
package app.ixletia.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.data.model.TaskRegistry;

public class ReaderEndlessScrollListener extends EndlessScrollListener {

    public final IxleTiaView readerView;

    public ReaderEndlessScrollListener(IxleTiaView readerView, boolean flag) {
        super(flag);
        this.readerView = readerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getLayoutManager() != null) {
            if (Math.abs(dy) >= 8) {
                if (dy < 0 && TaskRegistry.isAtTop(recyclerView)) {
                    loadUp();
                } else {
                    int pos = TaskRegistry.getLastVisiblePosition(recyclerView.getLayoutManager());
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    // The lookahead is 1 when reverse is set and 3 otherwise. With 20 items and a
                    // lookahead of 3, loadMore runs once the last visible position reaches 16.
                    int si = reverse ? 1 : 3;
                    if (dy > 0 && itemCount > 0 && (pos + si) >= itemCount - 1) {
                        loadMore();
                    }
                }
            }
        }
        // Page syncing runs for any large step, even when the RecyclerView, its adapter or its
        // layout manager is missing.
        if (Math.abs(dy) >= 8) {
            readerView.syncCurrentPage();
        }
    }
}
