/*
 * Makes the main menu's guide layout visible when an animation starts on it, so the layout is on
 * screen from the first animated frame; repeat and end do nothing.
 */
package novel.sdk.reader.core.widget;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Shows the reader main menu's guide layout as its slide-in animation starts.
 */
public class ShowAnimationListener implements Animation.AnimationListener {
    public final MainMenuView menuView;

    public ShowAnimationListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A menu with no guide layout simply skips this.
        if (menuView.guideLayout != null) {
            menuView.guideLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The layout stays as it is when the animation ends; HideAnimationListener is the one that
     * hides it.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
