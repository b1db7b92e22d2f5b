package app.novel.tabs;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

/**
 * Applies each animated color value to the tab's label as it changes.
 */
public class TabTextColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTabItemView tabView;

    public TabTextColorUpdater(BaseTabItemView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A tab without a label view is skipped.
        if (BaseTabItemView.b(this.tabView) != null) {
            BaseTabItemView.b(this.tabView).setTextColor(((Integer) animation.getAnimatedValue()).intValue());
        }
    }
}
