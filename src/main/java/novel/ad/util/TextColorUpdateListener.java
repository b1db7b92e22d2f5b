/*
 * Copies each animated color value from a ValueAnimator into a TextView's text color, and skips
 * the update when no view was given.
 */
package novel.ad.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 文本颜色更新监听器
 * 在颜色动画更新时更新文本颜色
 */
public final class TextColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    
    public TextColorUpdateListener(TextView textView) {
        this.textView = textView;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Expects Integer animated values, as an ARGB animator produces; other types fail this
        // cast.
        int color = (int) animation.getAnimatedValue();
        if (this.textView != null) {
            this.textView.setTextColor(color);
        }
    }
}
