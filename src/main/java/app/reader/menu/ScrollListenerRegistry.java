/*
 * Lets several scroll listeners share one AbsListView. addListener stores each listener under an
 * int id, replacing any earlier one with that id, and installs a single ScrollListenerDispatcher
 * on the list the first time. Without a list view, addListener does nothing.
 */
package app.reader.menu;

import android.util.SparseArray;
import android.widget.AbsListView;

public class ScrollListenerRegistry {
    public AbsListView listView;
    public AbsListView.OnScrollListener dispatcher;
    public SparseArray<AbsListView.OnScrollListener> listeners;

    public ScrollListenerRegistry(AbsListView listView) {
        this.listView = listView;
    }

    public void addListener(int id, AbsListView.OnScrollListener listener) {
        if (listView == null) {
            return;
        }
        if (listeners == null) {
            listeners = new SparseArray<>();
        }
        if (dispatcher == null) {
            dispatcher = new ScrollListenerDispatcher(this);
            // Installing the dispatcher replaces whatever scroll listener the list had before.
            listView.setOnScrollListener(dispatcher);
        }
        listeners.put(id, listener);
    }
}
