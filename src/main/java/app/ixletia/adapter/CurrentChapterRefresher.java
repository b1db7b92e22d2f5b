/*
 * Asks the adapter to rebind only the row where bottomLoadingItem currently sits in the item list.
 */
package app.ixletia.adapter;

public class CurrentChapterRefresher implements Runnable {
    public final ReaderPageAdapter adapter;

    public CurrentChapterRefresher(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.bottomLoadingItem));
    }
}
