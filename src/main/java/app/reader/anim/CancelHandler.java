/*
 * Cancel listener for the loading view that abandons a pending chapter fetch. It marks the menu's
 * loading as canceled, then returns early for a missing bridge or view, plain offline books, or no
 * chapter cache. When the cache's cancelled flag is set, it builds the CacheTask key from book id,
 * current chapter index, read type and 4, and asks the dispatcher's TaskWorker to cancel it. On
 * success it clears the flag, resets the widget and repaints.
 */
package app.reader.anim;


import app.reader.model.ChapterCache;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.action.BookReaderBridge;
import app.reader.load.TaskDispatcher;
import app.data.model.TaskRegistry;
import app.reader.menu.CancelListener;
import app.reader.menu.ReaderMenuController;
import app.reader.model.ReadType;
import app.reader.textview.ReaderModel;
import app.reader.state.ReaderHost;
import app.task.queue.CacheTask;
import app.task.queue.TaskWorker;

/**
 * 取消器，只用作资源的取消
 */
public class CancelHandler implements CancelListener {
    public final ZLAndroidWidget widget;

    public CancelHandler(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onCancel() { // 取消后，需要取消进度框，终结后续事情
        // The menu flag is set before any early return, so it holds even when nothing else can be
        // canceled.
        ReaderMenuController menuController = ZLAndroidWidget.menuControllerOf(widget);
        if (menuController != null) {
            ZLAndroidWidget.menuControllerOf(widget).loadingCanceled = true;
        }
        BookReaderBridge bookReaderBridge = (BookReaderBridge) ReaderHost.instance;
        if (bookReaderBridge == null) {
            return;
        }
        if (bookReaderBridge.getCurrentView() == null) {
            return;
        }
        final Book book = bookReaderBridge.book;
        boolean isOfflineRead = book != null && book.getReadType() == ReadType.PLAIN_OFFLINE;
        if (isOfflineRead) {
            return;
        }
        final ReaderModel readerModel = bookReaderBridge.getCurrentView();
        ChapterCache bookModelList = readerModel.pageModel;
        if (bookModelList == null) {
            return;
        }
        // 取消重新获取章节内容
        TaskDispatcher dispatcher = TaskRegistry.getPageHelper(widget.getContext());
        if (dispatcher == null) {
            return;
        }
        // 在这里判断是否可以取消
        boolean cancelable = bookModelList.cancelled;
        // If the dispatcher has no runner, cancelable stays true, so the reset and repaint still
        // happen without a cancel call.
        if (cancelable) {
            String key = CacheTask.buildKey(bookModelList.bookId, readerModel.currentPage.chapterIndex, bookModelList.readType, 4);
            TaskWorker runner = dispatcher.runner;
            if (runner != null) {
                cancelable = runner.cancelByKey(key);
            }
            if (cancelable) {
                // 取消成功后手动重置并重绘
                bookModelList.cancelled = false;
                widget.reset();
                widget.requestRepaint();
            }
        }


    }
}
