/*
 * Cancel listener for the loading view shown by RepaintRunnable. It marks the menu's loading as
 * canceled, then chooses an outcome from the current ChapterCache. A set dirty flag is consumed
 * and nothing else happens. A missing cache, either offline read type, or a pending open request
 * calls onLoadCanceled. Without a dispatcher the widget just resets and repaints. Otherwise a
 * cancelled cache has its keyed fetch canceled, and any other cache records a network data error
 * for the page.
 */
package app.reader.anim;


import app.reader.model.ChapterCache;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.action.BookReaderBridge;
import app.reader.load.TaskDispatcher;
import app.data.model.TaskRegistry;
import app.reader.menu.CancelListener;
import app.reader.menu.ReaderMenuController;
import app.reader.model.LoadState;
import app.reader.model.ReadType;
import app.reader.textview.ReaderModel;
import app.reader.state.ReaderHost;
import app.task.queue.CacheTask;
import app.task.queue.TaskWorker;

/**
 * 取消器，只用作资源的取消
 */
public class RenderCancelHandler implements CancelListener {

    public final RepaintRunnable owner;

    public RenderCancelHandler(RepaintRunnable repaintRunnable) {
        this.owner = repaintRunnable;
    }

    @Override
    public void onCancel() {
        // 取消后，需要取消进度框，终结后续事情
        final ZLAndroidWidget widget = owner.widget;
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
        final ReaderModel readerModel = bookReaderBridge.getCurrentView();
        ChapterCache bookModelList = readerModel.pageModel;
        // The dirty flag is consumed by one cancel, so the next cancel goes on to the checks
        // below.
        if (bookModelList != null && bookModelList.dirty) {
            bookModelList.dirty = false;
            return;
        }
        // 没有章节信息或离线阅读时直接结束
        boolean isOfflineRead = bookModelList == null || (bookModelList.readType == ReadType.PLAIN_OFFLINE
                || bookModelList.readType == ReadType.ORGANIZED_OFFLINE);
        if (isOfflineRead) {
            bookReaderBridge.onLoadCanceled();
            return;
        }
        if(bookReaderBridge.openRequested){
            bookReaderBridge.onLoadCanceled();
            return;
        }
        // 取消重新获取章节内容
        TaskDispatcher dispatcher = TaskRegistry.getPageHelper(widget.getContext());
        if (dispatcher == null) {
            widget.reset();
            widget.requestRepaint();
            return;
        }
        // 在这里判断是否可以取消
        if (bookModelList.cancelled) {
            // cancelled 为 true 的情况，点击取消，取消网络操作
            String key = CacheTask.buildKey(bookModelList.bookId, readerModel.currentPage.index, bookModelList.readType, 4);
            TaskWorker runner = dispatcher.runner;
            // No runner counts as a successful cancel.
            boolean cancelable = runner != null ? runner.cancelByKey(key) : true;
            if (cancelable) {
                // 取消成功后手动重置并重绘
                bookModelList.cancelled = false;
                widget.reset();
                widget.requestRepaint();
            }
        } else {
            // cancelled 为 false 时，标记为网络数据错误
            bookModelList.setStyle(readerModel.currentPage.index, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            widget.reset();
            widget.requestRepaint();
        }
    }
}
