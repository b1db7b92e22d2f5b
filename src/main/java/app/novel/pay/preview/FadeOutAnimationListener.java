/*
 * Listener for a fade-out animation of a PayPreviewView: when the animation ends it hides the
 * view's container, the counterpart of OpenAnimationListener, whose start shows the container
 * again.
 */
package app.novel.pay.preview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the backdrop hidden once it has faded out, until the popup is dismissed.
 */
public class FadeOutAnimationListener implements Animation.AnimationListener {
    public final PayPreviewView owner;

    public FadeOutAnimationListener(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null container is skipped; INVISIBLE keeps its layout space.
        if (PayPreviewView.getContainer(owner) != null) {
            PayPreviewView.getContainer(owner).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
