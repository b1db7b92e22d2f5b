/*
 * Pushes a list of books to cloud sync when enabled, and adds them to the shelf cache instead when
 * syncBookList reports false.
 */
package app.bookshelf.db.task;

import java.util.List;

import app.novel.task.CloudSyncUtil;
import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;

public class BookListSyncTask
        implements DbTask {
    public final List bookList;
    public final boolean enabled;

    public BookListSyncTask(NovelBookManager helper, boolean isLogin, List ol) {
        this.enabled = isLogin;
        this.bookList = ol;
    }

    /**
     * A disabled task, or a null or empty list, returns before the sync timestamps are cleared, so
     * a skipped run leaves them untouched.
     */
    public void execute() {
        if ((!this.enabled) || (this.bookList == null) || (this.bookList.isEmpty())) {
            return;
        }
        if ((this.bookList == null) || (this.bookList.isEmpty())) {
            return;
        }
        CloudSyncUtil.clearSyncTimestamps();
        String nova = "";
        if (!CloudSyncUtil.syncBookList(this.bookList, CloudSyncUtil.createListCallback(this.bookList, false), nova)) {
            ShelfCacheHolder.manager.addItems(this.bookList);
        }
    }
}
