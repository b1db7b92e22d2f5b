/*
 * Rebinds the row that holds the adapter's bottom loading item, found by its index in the item
 * list.
 */
package app.ixletia.adapter;

public class CurrentChapterBinder implements Runnable {
    public final ReaderPageAdapter adapter;

    public CurrentChapterBinder(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.bottomLoadingItem));
    }
}
