/*
 * An AsyncOperation whose listener is set once at construction.
 */
package app.task.queue;

import app.reader.manager.CatalogWriter;

public class ListenerOperation extends AsyncOperation {
    public ListenerOperation(CatalogWriter listener) {
        this.listener = listener;
    }
}
