/*
 * Hides a LastPageContentView once its animation finishes: onAnimationEnd sets it GONE and then
 * clears the animation, while the start and repeat callbacks do nothing.
 */
package novel.lastpage.ui;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.view.lastpage.LastPageContentView;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final LastPageContentView contentView;

    public HideOnAnimationEndListener(LastPageContentView view) {
        contentView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding comes before clearAnimation so the view is already gone when its animated
        // transform is dropped.
        contentView.setVisibility(View.GONE);
        contentView.clearAnimation();
    }
}
