/*
 * When an animation ends, it hides the container's multi-chapter view, resets the title text and
 * hides the back icon; the hide listener is its mirror and shows the icon instead.
 */
package app.novel.pay.ui;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class PayContainerShowAnimListener implements Animation.AnimationListener {
    public final PayContainerView view;

    public PayContainerShowAnimListener(PayContainerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PayContainerView.getMultiPayView(view).setVisibility(View.GONE);
        PayContainerView.getTitleView(view).setText("");
        PayContainerView.getBackIcon(view).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }
}
