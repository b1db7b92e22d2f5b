/*
 * Copies each animated Float into SliderBar.a(slider).b and invalidates the slider, so every
 * animation frame causes a redraw with the new value.
 */
package app.font.slider;

import android.animation.ValueAnimator;

import com.baidu.searchbox.menu.font.SliderBar;

public class SliderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SliderBar slider;

    public SliderAnimatorListener(SliderBar slider) {
        this.slider = slider;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        SliderBar.a(slider).b = value;
        slider.invalidate();
    }
}
