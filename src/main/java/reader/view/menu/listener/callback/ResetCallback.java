package reader.view.menu.listener.callback;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.action.BookReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;
import app.task.queue.ResultCallback;

/**
 * Redraws the reader page after a chapter load by resetting and then refreshing the page widget.
 * It does this whatever result code it receives.
 */
public class ResetCallback implements ResultCallback {

    /**
     * The preload callback argument is not stored or used.
     */
    public ResetCallback(PreloadCallback preloadCallback) {

    }

    @Override
    public void onResult(int i, Object... objArr) {
        BookReaderBridge readerApp = BookInfoHelper.getReaderController();
        // Both a controller and a current view must exist before the widget is touched.
        if (!(readerApp == null || readerApp.getCurrentView() == null)) {
            ZLAndroidWidget pageController = readerApp.getPageController();
            if (pageController != null) {
                pageController.reset();
                pageController.refresh();
            }
        }
    }
}
