package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;

/**
 * Hide animation listener. At the end it marks the menu OnHide, makes the footer invisible, and
 * calls resetMoreSettingsState then hideBubble in that order.
 */
public class MenuHideAnimListener implements Animation.AnimationListener {
    public MenuHideAnimListener(NABaseMenuView view) {
        this.menuView = view;
    }

    public void onAnimationStart(Animation animation) {
          this.menuView.hideBubble();
    }

    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(this.menuView, NABaseMenuView.MenuState.OnHide);
        NABaseMenuView.getFooter(this.menuView).setVisibility(View.INVISIBLE);
        this.menuView.resetMoreSettingsState();
        this.menuView.hideBubble();
    }

    public void onAnimationRepeat(Animation animation) {
        // Cancelling on repeat makes the animation run only once.
        animation.cancel();
    }
    public final NABaseMenuView menuView;
}
