/*
 * Eases out with f(t) = (t-1)^5 + 1. This gives f(0) = 0 and f(1) = 1, while f(0.5) = 1 - 0.03125
 * = 0.96875, so nearly all the motion happens early.
 */
package novel.ui.slide;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
