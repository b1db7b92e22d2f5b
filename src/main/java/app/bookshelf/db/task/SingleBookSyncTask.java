/*
 * Syncs one book to the cloud when enabled, and adds it to the shelf cache instead when syncBook
 * reports false.
 */
package app.bookshelf.db.task;

import ad.data.bean.OnlineBookInfo;
import app.novel.task.CloudSyncUtil;
import app.novel.task.ShelfSyncCallback;
import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;

public class SingleBookSyncTask
        implements DbTask {
    public final boolean enabled;
    public final OnlineBookInfo book;

    public SingleBookSyncTask(NovelBookManager helper, boolean isLogin, OnlineBookInfo book) {
        this.enabled = isLogin;
        this.book = book;
    }

    public void execute() {
        if ((!this.enabled) || (this.book == null)) {
            return;
        }
        if (this.book == null) {
            return;
        }
        // Sync timestamps are cleared only after the enabled and null checks pass, so a skipped
        // task leaves them untouched.
        CloudSyncUtil.clearSyncTimestamps();
        String nova = "";
        if (!CloudSyncUtil.syncBook(this.book, new ShelfSyncCallback(false, this.book), nova)) {
            ShelfCacheHolder.manager.addItem(this.book);
        }
    }
}
