package app.reader.menu;

import android.view.animation.Animation;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

/**
 * Once the animation ends, the menu's overlay frame is inserted at index 0 of its bottom menu
 * container. It is therefore drawn first, behind the panel.
 */
public class MenuAnimationEndListener implements Animation.AnimationListener {
    public final NADefaultMenuView menuView;

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束后将视图插入到容器首位
        NADefaultMenuView.getBottomMenuContainer(menuView).addView(
                NADefaultMenuView.getOverlayFrame(menuView), 0
        );
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // 不需要实现
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 不需要实现
    }

    public MenuAnimationEndListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }
}
