/*
 * Turns RecyclerView scroll callbacks into two hooks for subclasses: the first visible card's
 * position when a fling starts settling or the list stops, and the last item's left edge whenever
 * the final item is on screen. Both callbacks act only when the layout manager is a
 * LinearLayoutManager. onScrolled reports the footer on each horizontal move as not idle, while
 * onScrollStateChanged also reports it on each state change, flagged idle when the list has
 * stopped.
 */
package com.bytedance.sdk.dp.core.view.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a sideways card list: which card it settles on (while dragging and when it stops), and
 * how far the footer at the end is pulled in (its left edge, in px).
 */
public abstract class CardScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Empty by default; it gets the first visible position, not the most centred one, so a card
     * partly scrolled off still counts as the settled one.
     */
    protected void onItemSettled(boolean isIdle, int position) {
    }

    /**
     * dx is the last item's left edge in px, relative to the list; for example, 300 means the
     * footer begins 300 px from the list's left.
     */
    protected void onFooterScrolled(int dx, boolean isIdle) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        int last = manager.findLastVisibleItemPosition();
        // The last visible position must equal the adapter's last index, so only the list's final
        // item counts as the footer; findViewByPosition can still return null, hence the extra
        // check.
        if (last >= 0 && last == manager.getItemCount() - 1 && manager.findViewByPosition(last) != null) {
            onFooterScrolled(manager.findViewByPosition(last).getLeft(), idle);
        }
        // The dragging state is skipped, so a card is reported when a fling begins settling and
        // again when the list stops.
        if (idle || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            int first = manager.findFirstVisibleItemPosition();
            if (first >= 0) {
                onItemSettled(idle, first);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dx of 0 means no horizontal movement, so the footer cannot have moved.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || dx == 0) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int last = manager.findLastVisibleItemPosition();
        if (last >= 0 && last == manager.getItemCount() - 1 && manager.findViewByPosition(last) != null) {
            onFooterScrolled(manager.findViewByPosition(last).getLeft(), false);
        }
    }
}
