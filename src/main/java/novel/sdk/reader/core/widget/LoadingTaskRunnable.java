package novel.sdk.reader.core.widget;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Brings the main menu's offline-download button up to date while a download of the book runs.
 */
public class LoadingTaskRunnable implements Runnable {
    public final MainMenuView menuView;

    public LoadingTaskRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        menuView.refreshOfflineButton();
    }
}
