package app.reader.menu;

import java.util.ArrayList;

/**
 * The source load was cancelled: the change-source menu shows its list, left empty.
 */
public class ShowEmptyRunnable implements Runnable {
    public final ChapterPresenter reader;

    public ShowEmptyRunnable(ChapterPresenter chapterPresenter) {
        this.reader = chapterPresenter;
    }

    @Override
    public void run() {
        this.reader.menuController.changeSrcMenu.showListState();
        this.reader.menuController.changeSrcMenu.setChapters(new ArrayList<>());
    }
}
