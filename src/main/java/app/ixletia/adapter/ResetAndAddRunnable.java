/*
 * Empties the adapter's item list, notifies the removal of all former rows, then hands the new
 * items to replaceItems. The size is read before clear so that the removed range covers every old
 * row. A null list makes the task do nothing.
 */
package app.ixletia.adapter;

import java.util.List;

public class ResetAndAddRunnable implements Runnable {

    public final ReaderPageAdapter adapter;
    public final List newItems;

    public ResetAndAddRunnable(ReaderPageAdapter adapter, List newItems) {
        this.adapter = adapter;
        this.newItems = newItems;
    }

    @Override
    public void run() {
        if (adapter.items == null) {
            return;
        }
        int count = adapter.items.size();
        adapter.items.clear();
        adapter.notifyItemRangeRemoved(0, count);
        adapter.replaceItems(newItems);
    }
}
