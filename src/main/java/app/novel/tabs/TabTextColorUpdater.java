/*
 * Animator update listener that applies each animated color value to a shelf tab's title text.
 */
package app.novel.tabs;

import android.animation.ValueAnimator;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

public class TabTextColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final NovelShelfTabItemView tabView;

    public TabTextColorUpdater(NovelShelfTabItemView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Skips frames while there is no title view. The animator's value must be an Integer
        // color, or the cast fails.
        if (this.tabView.titleView != null) {
            this.tabView.titleView.setTextColor(((Integer) animation.getAnimatedValue()).intValue());
        }
    }
}
