/*
 * Posts a change notification for the adapter's top loading item, so its row is rebound at its
 * current position.
 */
package app.ixletia.adapter;

public class PageScrollRetryRunnable implements Runnable {
    public final ReaderPageAdapter adapter;

    public PageScrollRetryRunnable(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.topLoadingItem));
    }
}
