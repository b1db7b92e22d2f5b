package app.reader.menu2;

import android.view.animation.Animation;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;

/**
 * Once the show animation ends the menu is marked OnShow. The theme is refreshed at the start so
 * colors are correct while the menu is visible.
 */
public class MenuShowAnimListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(menuView, NABaseMenuView.MenuState.OnShow);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        menuView.refreshTheme();
    }

    public MenuShowAnimListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }
}
