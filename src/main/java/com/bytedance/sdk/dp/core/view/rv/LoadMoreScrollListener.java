/*
 * Maps scroll events to hooks: the start of a user drag, a stop where the list cannot scroll
 * further up, and each downward scroll that brings the last visible row within the preload
 * threshold of the end.
 */
package com.bytedance.sdk.dp.core.view.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a linear list: near its end (getPreloadThreshold rows left) asks for more; a user drag
 * and a stop at the top are reported too.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows that may remain after the last visible one when load more fires; 0 waits for the final
     * row.
     */
    protected int getPreloadThreshold() {
        return 0;
    }

    protected void onLoadMore() {
    }

    protected void onScrollToTop() {
    }

    protected void onUserScroll() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onUserScroll();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
            onScrollToTop();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = manager.getItemCount();
        // This fires on every qualifying downward scroll step, not once. With 20 rows and a
        // threshold of 3, any last visible position of 16 or more calls onLoadMore, so subclasses
        // keep their own guard against repeat requests.
        if (count > 0 && manager.findLastVisibleItemPosition() >= count - 1 - getPreloadThreshold()) {
            onLoadMore();
        }
    }
}
