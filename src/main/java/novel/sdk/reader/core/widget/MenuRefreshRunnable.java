package novel.sdk.reader.core.widget;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Brings the reader main menu up to date (posted after the speech was stopped from it).
 */
public class MenuRefreshRunnable implements Runnable {
    public final MainMenuView menuView;

    public MenuRefreshRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        menuView.refreshMenu();
    }
}
