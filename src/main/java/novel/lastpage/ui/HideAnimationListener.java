/*
 * Shows the owner's addOneView while an animation runs and sets it to GONE when the animation
 * ends. It then clears the animation so the view keeps no finished animation attached.
 */
package novel.lastpage.ui;

import android.view.View;
import android.view.animation.Animation;

public class HideAnimationListener implements Animation.AnimationListener {

    public final PromptUpdateView owner;

    public HideAnimationListener(PromptUpdateView view) {
        owner = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.addOneView.setVisibility(View.GONE);
        owner.addOneView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Nothing to do
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.addOneView.setVisibility(View.VISIBLE);
    }
}
