package app.reader.menu;

import android.view.animation.Animation;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;

/**
 * Once the show animation ends the menu is marked OnShow. The bottom menu is reset at the start.
 */
public class MenuShowAnimListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(menuView, NABaseMenuView.MenuState.OnShow);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        menuView.resetBottomMenu();
    }

    public MenuShowAnimListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }
}
