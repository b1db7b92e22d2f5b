package app.ixletia.adapter;

/**
 * Runnable that refreshes the top loading item at the position it currently holds in the list.
 */
public class PageScrollRunnable implements Runnable {
    public final ReaderPageAdapter adapter;

    public PageScrollRunnable(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // indexOf returns -1 when the top loading item has been removed. notifyItemChanged then
        // receives -1.
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.topLoadingItem));
    }
}
