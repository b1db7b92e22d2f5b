/*
 * Completion callback that hands QueryFactory.create(1) to an optional ResultListener; a null
 * listener makes completion do nothing.
 */
package app.bookshelf.db.task;

import app.db.task.async.Callback;
import app.db.task.async.QueryFactory;
import novel.shelf.group.ResultListener;

public class StatusOneNotifier
        implements Callback {
    public final ResultListener callback;

    /**
     * Only the listener is stored, and it may be null.
     */
    public StatusOneNotifier(DownloadModule helper, ResultListener callback) {
        this.callback = callback;
    }

    public void onComplete() {
        if (this.callback != null) {
            this.callback.onResult(QueryFactory.create(1));
        }
    }
}
