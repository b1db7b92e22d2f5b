/*
 * Animation listener for the top menu. The top menu layout is made visible when the animation
 * starts, so it shows while animating, and the animation is cleared from the layout when it ends;
 * repeats are ignored.
 */
package app.ixletia.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

public class MenuFadeAnimationListener implements Animation.AnimationListener {
    public final IxleTiaActivity activity;

    public MenuFadeAnimationListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IxleTiaActivity.accessTopMenuLayout(this.activity).clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        IxleTiaActivity.accessTopMenuLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
