package novel.sdk.reader.core.widget;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Takes the reader main menu's guide layout out of the layout once its slide-out animation ends.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    public final MainMenuView menuView;

    public HideAnimationListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (menuView.guideLayout != null) {
            menuView.guideLayout.setVisibility(View.GONE);
            menuView.guideLayout.clearAnimation();
        }
    }
}
