/*
 * Moves the loading layout's animated view vertically on each frame, using the animator's current
 * value as its Y translation.
 */
package app.ui.pullrefresh.listeners;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.CommonHeaderLoadingLayout;

public class HeaderTranslateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CommonHeaderLoadingLayout layout;

    public HeaderTranslateListener(CommonHeaderLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs Integer values, as from an int animator; a float animator would throw
        // ClassCastException here.
        int value = (int) animation.getAnimatedValue();
        CommonHeaderLoadingLayout.getAnimatedView(layout).setTranslationY(value);
    }
}
