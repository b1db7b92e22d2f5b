/*
 * Keeps the set of positions last seen on screen. After every scroll and every global layout, it
 * rebuilds the current range from the first to the last visible position, then reports each
 * position that left as false and each new one as true. Positions that left are reported before
 * positions that entered.
 */
package com.bytedance.sdk.dp.core.view.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells which rows of a linear list come into and leave the screen.
 */
public class ItemVisibilityHelper {
    /**
     * Positions reported visible and not yet reported gone; one set serves every attach call, so
     * lists attached to the same helper share it.
     */
    private final Set<Integer> visible = new HashSet<>();

    public void attach(final RecyclerView recyclerView, final VisibilityCallback callback) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                update(rv, callback);
            }
        });
        // The layout listener catches changes that involve no scroll, such as the first layout or
        // adapter updates.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> update(recyclerView, callback));
    }

    private void update(RecyclerView rv, VisibilityCallback callback) {
        if (!(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        // A negative first position means no rows are laid out, so every known row is reported
        // gone.
        if (first >= 0) {
            for (int i = first; i <= last; i++) {
                now.add(i);
            }
        }
        // The loop runs over a copy because entries are removed from visible inside it.
        for (Integer position : new HashSet<>(visible)) {
            if (!now.contains(position)) {
                visible.remove(position);
                callback.onVisibilityChanged(false, position);
            }
        }
        for (Integer position : now) {
            // add returns false for a position already visible, so each row is reported once per
            // appearance.
            if (visible.add(position)) {
                callback.onVisibilityChanged(true, position);
            }
        }
    }

    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible, int position);
    }
}
