/*
 * Sets the bar's first icon to alpha 0 when its view fade-out Animation ends, because a view
 * Animation does not change the view's alpha property, so the icon stays hidden afterwards.
 */
package app.novel.offline;

import android.view.animation.Animation;

public class FadeOutListener implements Animation.AnimationListener {
    public final ReaderBottomBar owner;

    public FadeOutListener(ReaderBottomBar owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (ReaderBottomBar.getIconFirst(owner) != null) {
            ReaderBottomBar.getIconFirst(owner).setAlpha(0f);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
