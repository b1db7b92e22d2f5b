/*
 * On each global layout pass, resets the shimmer layout's state and then restarts its animation if
 * the layout auto-starts or its animation had been started.
 */
package app.ui.view;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.ui.ShimmerFrameLayout;

public class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerLayoutListener(ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onGlobalLayout() {
        // Read before resetAll, so the restart decision uses the state from before the reset.
        boolean hasDirectChanges = ShimmerFrameLayout.isAnimationStarted(shimmerLayout);
        ShimmerFrameLayout.resetAll(shimmerLayout);

        if (ShimmerFrameLayout.isAutoStart(shimmerLayout) || hasDirectChanges)
            shimmerLayout.startShimmerAnimation();

    }
}
