/*
 * Tracks which adapter positions are visible in a RecyclerView and reports those that entered or
 * left the visible range since the last check. The constructor captures the first range. It is
 * compared again when scrolling goes idle (state 0), or on the next onScrolled after
 * pendingDispatch was set. Each check replaces the stored range and calls onItemShown or
 * onItemHidden for each position in the difference.
 */
package app.ixletia.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.TaskRegistry;
import app.reader.stats.ReaderLog;

public abstract class ItemVisibleChangeListener extends RecyclerView.OnScrollListener {
    /**
     * When true, the next onScrolled call runs a single dispatch with state 0 and clears the flag.
     */
    public boolean pendingDispatch;
    /**
     * Index 0 holds the first visible position and index 1 the last visible position from the
     * latest check.
     */
    public int[] lastVisibleRange = new int[2];

    public abstract void onItemShown(int pos, View view, int state);

    public abstract void onItemHidden(int pos, View view, int state);

    public ItemVisibleChangeListener(RecyclerView recyclerView) {
        // Without a recycler view or layout manager the stored range stays [0, 0].
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstPos = TaskRegistry.getFirstVisiblePosition(layoutManager);
        int postEndPos = TaskRegistry.getLastVisiblePosition(layoutManager);
        this.lastVisibleRange[0] = firstPos;
        this.lastVisibleRange[1] = postEndPos;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            dispatchVisibilityChange(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.pendingDispatch) {
            this.pendingDispatch = false;
            dispatchVisibilityChange(recyclerView, 0);
        }
    }

    /**
     * Example: old range [3, 8] and new range [5, 10] give startDiff 2 and endDiff 2, so positions
     * 3 and 4 are hidden and 9 and 10 are shown. Going back from [5, 10] to [3, 8] shows 3 and 4
     * and hides 9 and 10.
     */
    public final void dispatchVisibilityChange(RecyclerView recyclerView, int newState) {
        ReaderLog.debug("ItemViewVisibleChangeListener", "dispatchShowOrHideEvent");
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstPos = TaskRegistry.getFirstVisiblePosition(layoutManager);
        int endPos = TaskRegistry.getLastVisiblePosition(layoutManager);
        int batFirstPos = this.lastVisibleRange[0];
        int oldEndPos = this.lastVisibleRange[1];
        this.lastVisibleRange[0] = firstPos;
        this.lastVisibleRange[1] = endPos;
        int startDiff = firstPos - batFirstPos;
        int endDiff = endPos - oldEndPos;
        if (startDiff > 0) {
            // Clamping to 0 keeps negative stored positions out of the callbacks.
            for (int i = Math.max(0, batFirstPos); i < firstPos; i++) {
                ReaderLog.debug("ItemViewVisibleChangeListener", "wipe up, visible region moves from top to bottom, view hide pos:" + i);
                // findViewByPosition returns null for a position that is no longer laid out, so
                // implementations can receive a null view.
                onItemHidden(i, layoutManager.findViewByPosition(i), newState);
            }
        }
        if (endDiff > 0) {
            int i2 = Math.max(0, oldEndPos + 1);
            while (i2 <= endPos) {
                ReaderLog.debug("ItemViewVisibleChangeListener", "wipe up, visible region moves from top to bottom, view show pos:" + i2);
                onItemShown(i2, layoutManager.findViewByPosition(i2), newState);
                i2++;
            }
        }
        if (startDiff < 0) {
            for (int i3 = Math.max(0, firstPos); i3 < batFirstPos; i3++) {
                ReaderLog.debug("ItemViewVisibleChangeListener", "wipe down, visible region moves from bottom to top,view show pos:" + i3);
                onItemShown(i3, layoutManager.findViewByPosition(i3), newState);
            }
        }
        if (endDiff < 0) {
            for (int i4 = Math.max(0, endPos + 1); i4 <= oldEndPos; i4++) {
                ReaderLog.debug("ItemViewVisibleChangeListener", "wipe down, visible region moves from bottom to top, view hide pos:" + i4);
                onItemHidden(i4, layoutManager.findViewByPosition(i4), newState);
            }
        }
    }
}
