package app.reader.menu;

import app.reader.ixletia.executor.MainThreadExecutor;

/**
 * Hands the result of loading a chapter's alternative sources back to the reader menu; the menu is
 * only touched on the main thread.
 */
public class ChapterPresenter {
    public final ReaderMenuController menuController;

    public ChapterPresenter(ReaderMenuController menuController) {
        this.menuController = menuController;
    }

    /** The sources could not be loaded: the change-source menu is refreshed to show that. */
    public void notifyFailure() {
        MainThreadExecutor.post(new PageRefreshTask(this));
    }
}
