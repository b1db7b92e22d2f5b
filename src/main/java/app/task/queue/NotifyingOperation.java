/*
 * Hands a loaded chapter catalog to the listener as one blocking exchange.
 */
package app.task.queue;

import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogWriter;

public class NotifyingOperation extends AsyncOperation {
    public NotifyingOperation(CatalogWriter listener) {
        this.listener = listener;
    }

    /**
     * begin runs before the listener gets the stamp, so a reply passing it to complete matches.
     * The caller then blocks until that reply, a release or a cancel.
     */
    public final void dispatch(BookInfo info, BookChapters chapters, BookDetail detail, boolean isFinal) {
        if (this.listener == null) return;
        long stamp = begin();
        CatalogWriter receiver = this.listener;
        if (receiver != null) {
            receiver.onLoadOrganizedChapter(stamp, info, chapters, detail, isFinal);
        }
        awaitCompletion();
    }
}
