package app.reader.action;


import app.reader.state.ReaderUiHost;
import app.task.queue.ResultCallback;
import novel.core.engine.view.page.PageController;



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
        int currentIndex = this.controller.primaryView.pageCursor.chapterIndex;
        if (this.chapterIndex != currentIndex) {
            ReaderUiHost readerApplication = ReaderUiHost.mInstance;
            if (readerApplication == null || readerApplication.getMainWindow() == null) {
                return;
            }
            PageController pageController = readerApplication.getWidget();
            if (pageController == null) {
                return;
            }
            pageController.reset();
            pageController.repaint();
        }
    }
}
