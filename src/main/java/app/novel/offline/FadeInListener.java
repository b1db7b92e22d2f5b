/*
 * Marks the bar's bottom as visible for the length of a fade-in Animator: at start it resets the
 * looming text's animation, calls switchText with true and sets the flag; at end it clears the
 * flag and makes the second icon opaque. While the flag is set, BottomTypeRunnable skips its icon
 * reset and the type 2 animation.
 */
package app.novel.offline;

import android.animation.Animator;

public class FadeInListener implements Animator.AnimatorListener {
    public final ReaderBottomBar owner;

    public FadeInListener(ReaderBottomBar owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ReaderBottomBar.getLoomingText(owner).resetAnimation();
        ReaderBottomBar.switchText(owner,true);
        ReaderBottomBar.setBottomVisible(owner,true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ReaderBottomBar.setBottomVisible(owner,false);
        if (ReaderBottomBar.getIconSecond(owner) != null) {
            ReaderBottomBar.getIconSecond(owner).setAlpha(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
