/*
 * Removes the adapter's top loading item if the list holds it, and notifies the removal at its
 * former position. A missing item leaves the list unchanged.
 */
package app.ixletia.adapter;

public class RemoveCurrentItemRunnable implements Runnable {

    public final ReaderPageAdapter adapter;

    public RemoveCurrentItemRunnable(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        int index = adapter.items.indexOf(adapter.topLoadingItem);
        if (index >= 0) {
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }
}
