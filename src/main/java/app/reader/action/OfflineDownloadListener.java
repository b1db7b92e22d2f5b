/*
 * Receives the result of a book text load and reacts by event code. Event 3 queues a new
 * LoadBookTextTask for the same novel in OFFLINE mode, with a fresh ChapterCache of read type
 * PLAIN_OFFLINE and a new listener of this class, so a later event 3 repeats the cycle. Event 4
 * shows the sdcardError toast and ends loading; event 0 opens the book at the saved position, or
 * at the first chapter, when the load reported success, and otherwise stops the widget's loading.
 * Except on event 3 and on a storage exception, openRequested is cleared at the end.
 */
package app.reader.action;


import app.reader.model.ChapterCache;
import android.content.Context;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import reader.settings.DownloadMode;
import app.reader.state.ReaderHost;
import app.data.model.TaskRegistry;
import app.util.CidUtils;
import app.reader.load.LoadBookTextTask;
import app.reader.load.TaskDispatcher;
import app.reader.model.ReadType;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class OfflineDownloadListener implements ResultCallback {

    public final BookReaderBridge controller;

    public Context context;

    public Book book;

    public ChapterCache position;

    @Override
    public void onResult(int event, Object... results) {
        if (event == 3) {
            // request a second download in offline mode
            TaskDispatcher loader = TaskRegistry.getPageHelper(context);
            // Returns without clearing openRequested when no dispatcher is registered for the
            // context or no book is set.
            if (loader == null || book == null)
                return;
            String key = CacheTask.buildCacheName(
                    book.getNovelId(), book.getReadType(), 2, false);
            LoadBookTextTask task = new LoadBookTextTask(this.context, key,
                    this.book, new ChapterCache(book.getNovelId(), "zh",
                    ReadType.PLAIN_OFFLINE), false,new OfflineDownloadListener(controller, context, this.book, this.position));

            loader.dispatch(3, book.getNovelId(), DownloadMode.OFFLINE, task, false);
            return;
        }

        if (event == 4) {
            CidUtils.showToast(CidUtils.getString("sdcardError"));
            controller.onLoadFinished();
        }

        if (event == 0) {
            boolean success = true;
            // A missing or non-Boolean result counts as success; only an explicit false takes the
            // failure branch.
            if (results != null && results.length == 1
                    && results[0] instanceof Boolean)
                success = (Boolean) results[0];
            if (success) {
                controller.hasLoaded = true;

                try {
                    // Without a saved ChapterCache the view opens chapter 0 at the 0,0,0 key.
                    if (position != null)
                        controller.primaryView.gotoPosition(position
                                .getReadPosition(book));
                    else {
                        controller.primaryView.gotoChapter(0, ChapterCache
                                .joinKey(0, 0, 0));
                    }
                } catch (CachedCharStorageException e) {
                    BookReaderBridge host = (BookReaderBridge) ReaderHost.instance;
                    if (host != null) {
                        host.openBook(host.book, null, true, false, null);
                    }
                    return;
                }
                controller.onLoadFinished();
            } else {
                ZLAndroidWidget pageController = this.controller.getPageController();
                if (pageController != null)
                    pageController.stopLoading();
            }
        }

        controller.openRequested = false;
    }


    public OfflineDownloadListener(final BookReaderBridge presenter,final  Context destContext,final
            Book book, final ChapterCache pos) {
        this.controller=presenter;
        this.context=destContext;
        this.book=book;
        this.position=pos;
    }

}
