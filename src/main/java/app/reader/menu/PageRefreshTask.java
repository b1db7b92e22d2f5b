/*
 * Runnable that switches the change-source menu of a presenter's menu controller to its error
 * state.
 */
package app.reader.menu;

/**
 * The presenter reaches the menu through its menuController field, unlike PageUpdateTask, which
 * holds the controller itself.
 */
public class PageRefreshTask implements Runnable {
    public final ChapterPresenter reader;

    public PageRefreshTask(ChapterPresenter chapterPresenter) {
        this.reader = chapterPresenter;
    }

    public void run() {
        this.reader.menuController.changeSrcMenu.showErrorState();
    }
}
