/*
 * Tracks a menu view's state across its hide animation. While the animation runs, the state is
 * OnAnimation and the footer is invisible; when it ends, the state becomes OnHide and the menu is
 * told the animation finished.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;

public class MenuHideVisibleListener implements Animation.AnimationListener {
    public MenuHideVisibleListener(NABaseMenuView view) {
        this.menuView = view;
    }

    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(this.menuView, NABaseMenuView.MenuState.OnHide);
        NABaseMenuView.onAnimationDone(this.menuView);
    }

    public void onAnimationRepeat(Animation animation) {
        // A repeating animation is cancelled at its first repeat instead of looping.
        animation.cancel();
    }

    public void onAnimationStart(Animation animation) {
        NABaseMenuView.setState(this.menuView, NABaseMenuView.MenuState.OnAnimation);
        NABaseMenuView.getFooter(this.menuView).setVisibility(View.INVISIBLE);
    }

    public final NABaseMenuView menuView;
}
