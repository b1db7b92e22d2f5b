/*
 * Keeps one book's bookmarks in memory as an ItemListBuilder and saves the whole list to a
 * per-book file in the cache directory. The constructor either starts a background load of an
 * existing file or begins with an empty model. Add and remove edit the model under the object
 * lock, then hand a save task to the scheduler. The state field and pendingTasks queue keep one
 * task thread running at a time: a task runs at once when idle, otherwise it waits until
 * BookmarkHandler starts it after the previous one finishes. Bookmarks are matched by the pair of
 * count and extra.
 */
package app.item;


import app.reader.model.ChapterCache;
import android.os.Handler;

import app.task.TaskState;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.LinkedList;

import app.reader.manager.KeepMarker;
import app.reader.model.ReadType;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class BookmarkManager implements KeepMarker {
    public ItemList data;

    /**
     * Stays null when no file path could be built, and until the load task succeeds; while null,
     * add and remove do nothing, hasBookmark returns false and getBookmarks returns null.
     */
    public ItemListBuilder model;
    public LinkedList<Runnable> pendingTasks;
    /**
     * PROCESSING while a task thread is running; BookmarkHandler resets it to PROCESSED once the
     * queue is empty.
     */
    public TaskState state = TaskState.PROCESSED;
    public Handler handler;
    public String filePath;
    public String startPosition = "-1:-1:-1";
    public String endPosition = "0:0:0";

    public BookmarkManager(String bookName, ReadType readType) {
        if (!TextUtils.isEmpty(bookName) && null != readType) {
            int pos = ChapterCache.readTypeCode(readType);
            // For example, bookName "abc" with read-type code 2 gives "<cache
            // dir>/abc_2.bookmark".
            filePath = Paths.cacheDirectory() + File.separator + bookName + "_" + pos + ".bookmark";
        } else {
            filePath = null;
        }
        pendingTasks = new LinkedList<>();

        handler = new BookmarkHandler(this, Looper.getMainLooper());
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                // Marked busy before the load starts, so tasks queue until the load task posts
                // message 1.
                state = TaskState.PROCESSING;
                Runnable r = new LoadBookmarkTask(this, file);
                Thread thread = new Thread(r, "bookmark_init");
                thread.start();
            } else {
                model = ItemList.create();
            }
        }
    }

    public void addBookmark(Item bookmark) {
        if (this.model == null)
            return;
        if (bookmark == null)
            return;
        synchronized (this) {
            // A bookmark with the same count and equal extra counts as already present, and
            // returns without saving; TextUtils.equals treats two nulls as equal.
            int size = this.model.items.size();
            int count = bookmark.count;
            String extra = bookmark.getExtra();
            for (int i = 0; i < size; i++) {
                Item bm = this.model.getItem(i);
                if (bm != null &&
                        count == bm.count &&
                        TextUtils.equals(extra, bm.getExtra())) {
                    return;
                }
            }
            ItemListBuilder builder = this.model;
            builder.ensureItemsIsMutable();
            builder.items.add(bookmark);
        }
        // The save task calls model.build() only when it runs, so it writes whatever the list
        // holds at that moment.
        Runnable task = new AddBookmarkTask(this);
        synchronized (this) {
            if (state != TaskState.PROCESSING) {
                state = TaskState.PROCESSING;
                Thread thread = new Thread(task, "add_bookmark");
                thread.start();
            } else {
                pendingTasks.add(task);
            }
        }
    }

    public void removeBookmark(Item bookmark) {
        if (this.model == null)
            return;
        if (bookmark == null)
            return;
        synchronized (this) {
            int index = -1;
            boolean isExist = false;
            int size = this.model.items.size();
            int count = bookmark.count;
            String extra = bookmark.getExtra();
            // The loop does not break, so if several entries match, the last matching index is
            // removed.
            for (int i = 0; i < size; i++) {
                Item bm = this.model.getItem(i);
                if (bm != null &&
                        count == bm.count &&
                        TextUtils.equals(extra, bm.getExtra())) {
                    isExist = true;
                    index = i;
                }
            }
            if (!isExist)
                return;
            ItemListBuilder builder = this.model;
            builder.ensureItemsIsMutable();
            builder.items.remove(index);
        }
        // Scheduled the same way as in addBookmark: started now if idle, otherwise queued for the
        // handler.
        Runnable task = new DeleteBookmarkTask(this);
        synchronized (this) {
            if (state != TaskState.PROCESSING) {
                state = TaskState.PROCESSING;
                Thread thread = new Thread(task, "del_bookmark");
                thread.start();
            } else {
                synchronized (this) {
                    pendingTasks.add(task);
                }
            }
        }
    }

    /**
     * Matches on count equal to species, then lets ZLAndroidWidget.isOnPage compare ptxId and key against
     * the stored extra.
     */
    public boolean hasBookmark(int species, String ptxId, String key) {
        if (model == null)
            return false;
        synchronized (this) {
            int size = model.items.size();
            for (int i = 0; i < size; i++) {
                Item bookmark = model.getItem(i);
                if (!(bookmark == null || species != bookmark.count))
                {
                    String extra = bookmark.getExtra();
                    if (ZLAndroidWidget.isOnPage(ptxId, key, extra)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Each call rebuilds an immutable snapshot from the model and also keeps it in data.
     */
    synchronized public ItemList getBookmarks() {
        if (model == null) {
            return null;
        }
        data = model.build();
        return data;
    }

}
