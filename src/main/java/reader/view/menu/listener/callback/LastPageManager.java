package reader.view.menu.listener.callback;

import android.content.Context;
import android.util.Log;

import org.geometerplus.fbreader.book.Book;

import app.data.model.TaskRegistry;
import app.reader.novel.core.menu.BookInfoHelper;
import reader.settings.DownloadMode;
import app.reader.model.ChapterCache;
import app.task.queue.CacheTask;
import app.reader.action.BookReaderBridge;
import app.reader.load.BookInfoTask;
import app.reader.load.TaskDispatcher;

/**
 * Lazily created singleton that supplies the last-page command URL from the reader controller, or
 * loads the book's info when that URL is missing. requestLastPageData needs a reader controller,
 * context, dispatcher and book. If any is missing it returns without queuing anything. Otherwise
 * it builds a cache name from the novel id and read type, then dispatches a BookInfoTask in
 * LAST_PAGE_DATA mode. That task's LastPageJumpCallback parses the result and calls
 * LastPageHelper.showLastPageForCommand.
 */
public class LastPageManager {

    public static LastPageManager instance;


    /**
     * The preloadMode argument is not read; everything needed comes from BookInfoHelper.
     */
    public void requestLastPageData(ChapterCache preloadMode) {
        Log.d("lastPage", "requestLastPageData");
        BookReaderBridge readerController = BookInfoHelper.getReaderController();
        Context context = BookInfoHelper.getReaderContext();
        TaskDispatcher loader = TaskRegistry.getPageHelper(context);

        if (readerController != null && context != null&&loader!=null) {
            Book book = readerController.book;
            if (book == null) return;
            String cmd =CacheTask.buildCacheName(book.getNovelId(), book.getReadType(),5,true);

            BookInfoTask task = new BookInfoTask(context,cmd,book,new LastPageJumpCallback());
                loader.dispatch(1, book.getNovelId(), DownloadMode.LAST_PAGE_DATA, task, false);

        }
    }

    public String getLastPageCmd() {
        BookReaderBridge readerController = BookInfoHelper.getReaderController();
        // Returns null when there is no reader controller, which LastPageHelper treats like an
        // empty command.
        return readerController == null ? null : readerController.commandUrl;
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static LastPageManager getInstance() {
        if (instance == null) {
            synchronized (LastPageManager.class) {
                if (instance == null) {
                    instance = new LastPageManager();
                }
            }
        }
        return instance;
    }


}
