/*
 * Fans one list's scroll events out to every listener held in a ScrollListenerRegistry, since
 * AbsListView accepts only one OnScrollListener. Both callbacks walk the SparseArray by index,
 * which is ascending key order, and skip null entries.
 */
package app.reader.menu;

import android.widget.AbsListView;

public class ScrollListenerDispatcher implements AbsListView.OnScrollListener {
    public final ScrollListenerRegistry registry;

    public ScrollListenerDispatcher(ScrollListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The null and size checks let an event pass with nothing to do when no listener is
        // stored.
        if (registry.listeners != null && registry.listeners.size() > 0) {
            for (int i = 0; i < registry.listeners.size(); i++) {
                // keyAt and then get by that key fetches the entry at index i; a null listener
                // stored under an id is skipped below.
                int key = registry.listeners.keyAt(i);
                AbsListView.OnScrollListener listener = registry.listeners.get(key);
                if (listener != null) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (registry.listeners != null && registry.listeners.size() > 0) {
            for (int i = 0; i < registry.listeners.size(); i++) {
                int key = registry.listeners.keyAt(i);
                AbsListView.OnScrollListener listener = registry.listeners.get(key);
                if (listener != null) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }
    }
}
