package novel.sdk.reader.core.widget;

import com.baidu.searchbox.reader.view.MainMenuView;

/** The guide shown a moment after the main menu first opened: the auto-buy guide. */
public class InitialGuideRunnable implements Runnable {
    public final MainMenuView menuView;

    public InitialGuideRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        menuView.showAutoBuyGuide();
    }
}
