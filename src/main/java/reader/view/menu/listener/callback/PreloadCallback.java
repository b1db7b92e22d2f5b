package reader.view.menu.listener.callback;

import android.content.Context;
import android.util.Log;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import reader.settings.DownloadMode;
import app.reader.model.ChapterCache;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;
import app.reader.load.ChapterLoadTask;
import app.reader.load.TaskDispatcher;

/**
 * 预加载回调
 */
public final class PreloadCallback implements ResultCallback {
    /**
     * 书籍模型
     */
    public final ChapterCache onLoadChapter;
    public final Book book;
    public final Context context;
    /**
     * Catalog size recorded before the directory reload; only a larger size triggers a chapter
     * fetch.
     */
    public final int minCatalogSize;
    public final TaskDispatcher loader;

    @Override
    public void onResult(int i, Object... objArr) {
        // Only result code 0 with exactly one argument is handled; the argument must be an Integer
        // or the cast below throws.
        if (i == 0 && objArr != null && objArr.length == 1) {
            // Example: with minCatalogSize 120, a reloaded directory of 120 chapters returns here,
            // while 125 chapters goes on to dispatch.
            if (onLoadChapter.bookDirectory.chapters.size() <= minCatalogSize) {
                return;
            }
            int intValue = (Integer) objArr[0];
            try {
                // The task key combines the novel id, the old catalog size, the read type and 3.
                // The loaded Integer is passed on as the chapter argument.
                ChapterLoadTask loadTask = new ChapterLoadTask(context, CacheTask.buildKey(book.getNovelId(), minCatalogSize, book.getReadType(), 3), book, intValue, 2, onLoadChapter, new ResetCallback(this));
                loader.dispatch(1, book.getNovelId(), DownloadMode.ONLINEIMMEDIATELY, loadTask, false);
            } catch (CachedCharStorageException e) {
                Log.e("PreloadCallback", "failed to build chapter load task", e);
            }
        }

    }

    public PreloadCallback(ChapterCache chapterSet, int oldCatalogSize, Context context, Book book, TaskDispatcher loader) {
        this.onLoadChapter = chapterSet;
        this.minCatalogSize = oldCatalogSize;
        this.context = context;
        this.book=book;
        this.loader=loader;
    }
}
