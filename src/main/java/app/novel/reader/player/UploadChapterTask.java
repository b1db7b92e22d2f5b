/*
 * Sends the current book's task records for cloud upload, and keeps them in a local shelf cache
 * when the upload cannot be dispatched. It reads the book from reader state and looks up two
 * records in the task manager. One is found by book id; the other by an id built from the book id
 * and an empty string. Both go to a BookUploadTask with a list callback, and nothing happens when
 * no book is set.
 */
package app.novel.reader.player;

import java.util.ArrayList;
import java.util.List;

import app.model.BaseBookInfo;
import app.novel.task.BookUploadTask;
import app.novel.task.CloudSyncUtil;
import novel.util.AdListener;
import novel.util.AdRequest;
import novel.sdk.core.business.shelf.cache.ShelfCacheHolder;
import app.novel.reader.download.BookTaskManager;
import app.reader.manager.BookInfo;
import app.util.text.builder.TextBuilder;

public class UploadChapterTask implements Runnable {
    public UploadChapterTask(VoicePlayerController controller) {
    }

    @Override
    public void run() {
        BookInfo info = ReaderState.getInstance().bookInfo;
        if (info == null) {
            return;
        }
        List<BaseBookInfo> items = new ArrayList<>();
        // findRecord's result is added as returned, without a null check.
        items.add(BookTaskManager.getInstance().findRecord(info.bookId));
        String volumeId = TextBuilder.build(info.bookId, "");
        items.add(BookTaskManager.getInstance().findRecord(volumeId));
        if (items.size() > 0) {
            AdListener<String> listener = CloudSyncUtil.createListCallback(items, true);
            boolean dispatched = false;
            if (!items.isEmpty()) {
                AdRequest task = new BookUploadTask(items, "", true);
                task.listener = listener;
                // execute reports whether the task was dispatched, and only a dispatched task
                // raises the active task count.
                dispatched = task.execute();
                if (dispatched) {
                    CloudSyncUtil.incrementActiveTasks();
                }
            }
            if (!dispatched) {
                // Records that were not dispatched are kept in the shelf cache for later.
                ShelfCacheHolder.manager.addItems(items);
            }
        }
    }
}
