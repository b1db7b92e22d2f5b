package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageMenuHideTask implements Runnable {
    public final ChangePageMenuView menuView;

    public ChangePageMenuHideTask(ChangePageMenuView changePageMenuView) {
        this.menuView = changePageMenuView;
    }

    public void run() {
        // Posted as a Runnable so hiding can be delayed or run on another thread.
        this.menuView.hideChapterToast();
    }
}
