/*
 * On completion, delivers QueryFactory.create(1) to the stored ResultListener; when the listener
 * is null, completion is a no-op.
 */
package app.bookshelf.db.task;

import app.db.task.async.Callback;
import app.db.task.async.QueryFactory;
import novel.shelf.group.ResultListener;

public class StatusOneNotifierC implements Callback {
    public final ResultListener callback;

    /**
     * Keeps only the listener, which may be null.
     */
    public StatusOneNotifierC(DownloadModule helper, ResultListener callback) {
        this.callback = callback;
    }

    public void onComplete() {
        if (this.callback != null) {
            this.callback.onResult(QueryFactory.create(1));
        }
    }
}
