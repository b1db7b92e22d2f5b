/*
 * Applies each frame of a color ValueAnimator to one view, using the card background setter for
 * RelativeCardView and the plain background setter otherwise.
 */
package novel.ad.util;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

/**
 * 卡片颜色更新监听器
 * 在颜色动画更新时更新视图或卡片背景色
 */
public final class CardColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    
    public CardColorUpdateListener(View view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofArgb or an ArgbEvaluator do; any other
        // value type fails this cast.
        int color = (int) animation.getAnimatedValue();
        if (this.view != null) {
            // RelativeCardView is checked first so its card color is set rather than the view's
            // own background.
            if (this.view instanceof RelativeCardView) {
                ((RelativeCardView) this.view).setCardBackgroundColor(color);
            } else {
                this.view.setBackgroundColor(color);
            }
        }
    }
}
