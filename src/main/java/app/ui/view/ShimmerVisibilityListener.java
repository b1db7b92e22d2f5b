/*
 * Keeps the held shimmer view in step with theme changes: each night mode change calls its
 * updateTheme, whichever mode was chosen.
 */
package app.ui.view;

import app.theme.listener.NightModeListener;

import com.baidu.searchbox.ui.BdShimmerView;

public class ShimmerVisibilityListener implements NightModeListener {

    public final BdShimmerView shimmerView;

    public ShimmerVisibilityListener(BdShimmerView shimmerView) {
        this.shimmerView = shimmerView;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        shimmerView.updateTheme();
    }
}
