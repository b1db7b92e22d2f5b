/*
 * Runs the start and end of a header animation on a loading layout. At start, the animated view is
 * placed at zero Y offset and shown. At end, the caller's action is posted on the layout after 800
 * ms. Cancel and repeat do nothing.
 */
package app.ui.pullrefresh.listeners;

import android.animation.Animator;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.CommonHeaderLoadingLayout;

public class HeaderAnimatorListener implements Animator.AnimatorListener {

    public final CommonHeaderLoadingLayout layout;
    public final Runnable endAction;

    public HeaderAnimatorListener(CommonHeaderLoadingLayout layout, Runnable endAction) {
        this.layout = layout;
        this.endAction = endAction;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        // Offset is cleared before the view is shown, so it never appears at a translation left
        // over from an earlier run.
        CommonHeaderLoadingLayout.getAnimatedView(layout).setTranslationY(0.f);
        CommonHeaderLoadingLayout.getAnimatedView(layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //延迟800ms执行
        layout.postDelayed(endAction, 800);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
