package novel.sdk.reader.core.widget;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Brings the reader main menu's guide layout back once a tip that covered it is gone.
 */
public class MainMenuTipRunnable implements Runnable {
    public final MainMenuView menuView;

    public MainMenuTipRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (menuView.guideLayout != null && menuView.showAnimation != null) {
            menuView.guideLayout.setVisibility(View.VISIBLE);
            menuView.guideLayout.startAnimation(menuView.showAnimation);
        }
    }
}
