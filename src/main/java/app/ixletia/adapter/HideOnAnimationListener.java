/*
 * Keeps the activity's top menu layout invisible while an animation runs on it, hiding it both
 * when the animation starts and when it ends.
 */
package app.ixletia.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

public class HideOnAnimationListener implements Animation.AnimationListener {
    public final IxleTiaActivity activity;

    public HideOnAnimationListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        IxleTiaActivity.accessTopMenuLayout(this.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IxleTiaActivity.accessTopMenuLayout(this.activity).setVisibility(View.INVISIBLE);
        // Clearing the animation after hiding leaves no finished animation attached to the layout.
        IxleTiaActivity.accessTopMenuLayout(this.activity).clearAnimation();
    }
}
