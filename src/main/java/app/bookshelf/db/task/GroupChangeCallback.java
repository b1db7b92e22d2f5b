package app.bookshelf.db.task;

import app.db.task.async.Callback;
import app.db.task.async.QueryFactory;
import novel.shelf.group.ResultListener;

/**
 * Tells the shelf-group page that an add, update or delete of a group has been written.
 */
public final class GroupChangeCallback implements Callback {
    public final ResultListener listener;

    public GroupChangeCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onResult(QueryFactory.create(1));
        }
    }
}
