package reader.view.menu.listener.callback;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import engine.reader.core.control.page.PageController;
import app.task.queue.ResultCallback;
import engine.reader.core.view.android.app.ReaderApp;

public class ResetCallback implements ResultCallback {

    /**
     * The argument is not kept; the callback holds no state.
     */
    public ResetCallback(PreloadCallback preloadCallback) {

    }

    @Override
    public void onResult(int i, Object... objArr) {
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (!(readerApp == null || readerApp.getCurrentView() == null)) {
            PageController pageController = readerApp.getPageController();
            if (pageController != null) {
                pageController.reset();
                pageController.reload();
            }
        }
    }
}
