package app.reader.action;


import app.reader.state.ReaderUiHost;
import app.task.queue.ResultCallback;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;



/**
 * Redraws the page if the reader has moved to another chapter since the request, or if the page on screen still waits
 * for its chapter's text, which has come (a failed chapter loaded again).
 */
public class ChapterChangeListener implements ResultCallback {

    public final BookReaderBridge controller;
    public final int chapterIndex;

    public ChapterChangeListener(BookReaderBridge readerPresenter, int chapterIndex) {
        this.controller = readerPresenter;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onResult(int event, Object... objArr) {
        app.reader.page.PageItem page = this.controller.primaryView.currentPage;
        int currentIndex = page.chapterIndex;
        if (this.chapterIndex != currentIndex || page.startCursor.isEmpty() && this.controller.primaryView.isPageReady()) {
            ReaderUiHost readerApplication = ReaderUiHost.mInstance;
            if (readerApplication == null || readerApplication.getActivity() == null) {
                return;
            }
            ZLAndroidWidget pageController = readerApplication.getWidget();
            if (pageController == null) {
                return;
            }
            pageController.reset();
            pageController.repaint();
        }
    }
}
