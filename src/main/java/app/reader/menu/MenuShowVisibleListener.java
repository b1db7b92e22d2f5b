/*
 * Tracks a menu view's state across its show animation. At the start it sets the state to
 * OnAnimation and shows the footer; when the animation ends it sets the state to OnShow and
 * signals completion.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;

public class MenuShowVisibleListener implements Animation.AnimationListener {
    public MenuShowVisibleListener(NABaseMenuView view) {
        this.menuView = view;
    }

    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(this.menuView, NABaseMenuView.MenuState.OnShow);
        NABaseMenuView.onAnimationDone(this.menuView);
    }

    public void onAnimationRepeat(Animation animation) {
        animation.cancel();
    }

    public void onAnimationStart(Animation animation) {
        NABaseMenuView.setState(this.menuView, NABaseMenuView.MenuState.OnAnimation);
        // The footer may be absent, so its visibility is changed only when it exists.
        if (NABaseMenuView.getFooter(this.menuView) != null)
            NABaseMenuView.getFooter(this.menuView).setVisibility(View.VISIBLE);
    }

    public final NABaseMenuView menuView;
}
