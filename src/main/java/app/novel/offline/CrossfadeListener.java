/*
 * Swaps the opacity of two text views around an Animator: at start the first is fully shown and
 * the second hidden, at end the reverse. Both steps do nothing when either view is null.
 */
package app.novel.offline;

import android.animation.Animator;
import android.widget.TextView;

public class CrossfadeListener implements Animator.AnimatorListener {
    public final TextView first;

    public final TextView second;

    public CrossfadeListener(ReaderBottomBar owner, TextView first, TextView second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (first != null && second != null) {
            first.setAlpha(1);
            second.setAlpha(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (first != null && second != null) {
            first.setAlpha(0);
            second.setAlpha(1);
        }
    }

    /**
     * A cancelled Animator still reports onAnimationEnd afterwards, so the end alphas are applied
     * there.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
