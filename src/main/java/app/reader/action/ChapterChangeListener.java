package app.reader.action;


import app.reader.state.ReaderUiHost;
import app.task.queue.ResultCallback;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;



/**
 * Redraws the page only if the reader has already moved away from the chapter this task loaded.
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
        int currentIndex = this.controller.primaryView.currentPage.chapterIndex;
        if (this.chapterIndex != currentIndex) {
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
