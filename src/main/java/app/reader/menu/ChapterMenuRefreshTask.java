package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

public class ChapterMenuRefreshTask implements Runnable {
    public final ChangeChapterMenuView menuView;

    public ChapterMenuRefreshTask(ChangeChapterMenuView changeChapterMenuView) {
        this.menuView = changeChapterMenuView;
    }

    /**
     * Both helpers are checked separately, so either may be null and the other still refreshes
     * with the view's context.
     */
    public void run() {
        if (ChangeChapterMenuView.c(this.menuView) != null) {
            ChangeChapterMenuView.c(this.menuView).c(this.menuView.getContext());
        }
        if (ChangeChapterMenuView.d(this.menuView) != null) {
            ChangeChapterMenuView.d(this.menuView).c(this.menuView.getContext());
        }
    }
}
