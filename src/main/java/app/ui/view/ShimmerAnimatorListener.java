/*
 * Moves a ShimmerFrameLayout's mask on each animation frame, interpolating linearly between the
 * start and end points of the layout's mask translation.
 */
package app.ui.view;

import android.animation.ValueAnimator;

import com.baidu.searchbox.ui.ShimmerFrameLayout;

public class ShimmerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerAnimatorListener(ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float. It is clamped to 0 to 1, so an overshooting
        // interpolator cannot push the mask past either end.
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        fraction = Math.max(0.0f, Math.min(1.0f, fraction));

        // Interpolate the mask offset between the translation's start and end points.
        float fromX = ShimmerFrameLayout.getMaskTranslation(shimmerLayout).fromX;
        float remaining = 1.0f - fraction;
        // x is toX times the fraction plus fromX times the remainder, truncated to int. For
        // example, fromX -100, toX 100 and fraction 0.25 give -50.
        ShimmerFrameLayout.setMaskOffsetX(shimmerLayout,
                (int) (ShimmerFrameLayout.getMaskTranslation(shimmerLayout).toX * fraction + fromX * remaining));

        // Same interpolation for y, with fromY already scaled by the remaining fraction.
        float fromY = ShimmerFrameLayout.getMaskTranslation(shimmerLayout).fromY * remaining;
        ShimmerFrameLayout.setMaskOffsetY(shimmerLayout,
                (int) (ShimmerFrameLayout.getMaskTranslation(shimmerLayout).toY * fraction + fromY));
    }
}
