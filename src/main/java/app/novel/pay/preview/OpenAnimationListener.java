package app.novel.pay.preview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the backdrop as soon as a panel starts sliding in (a fade-out left it invisible).
 */
public class OpenAnimationListener implements Animation.AnimationListener {
    public final PayPreviewView owner;

    public OpenAnimationListener(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (PayPreviewView.getContainer(owner) != null) {
            PayPreviewView.getContainer(owner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
