package novel.sdk.reader.core.widget;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Fills the reader action bar's right-hand items from the reader menu (posted shortly after the
 * main menu was refreshed, so the bar has been laid out).
 */
public class AddItemsRunnable implements Runnable {
    public final MainMenuView menuView;

    public AddItemsRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        menuView.refreshReaderMenu();
    }
}
