/*
 * Takes the bottom loading item out of the adapter's list and reports that single removal. When
 * the item is absent, indexOf returns -1 and nothing changes.
 */
package app.ixletia.adapter;

public class RemoveCurrentTask implements Runnable {
    public final ReaderPageAdapter adapter;

    public RemoveCurrentTask(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        int position = adapter.items.indexOf(adapter.bottomLoadingItem);
        if (position >= 0) {
            adapter.items.remove(position);
            // The list is changed before the notification, so the adapter's count already matches
            // when the removal is reported.
            adapter.notifyItemRemoved(position);
        }
    }
}
