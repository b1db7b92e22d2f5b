package novel.sdk.reader.core.widget;

import com.baidu.searchbox.reader.view.MainMenuView;

/** Refreshes the whole reader main menu on the main thread. */
public class RefreshTaskRunnable implements Runnable {
    public final MainMenuView menuView;

    public RefreshTaskRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        menuView.refreshMenu();
    }
}
