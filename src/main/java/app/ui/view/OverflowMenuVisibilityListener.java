/*
 * Keeps the held overflow menu in step with theme changes by passing it to
 * CommonOverflowMenuView's static updateTheme on each night mode change.
 */
package app.ui.view;

import app.theme.listener.NightModeListener;

import com.baidu.searchbox.ui.CommonOverflowMenuView;

public class OverflowMenuVisibilityListener implements NightModeListener {

    public final CommonOverflowMenuView overflowMenuView;

    public OverflowMenuVisibilityListener(CommonOverflowMenuView overflowMenuView) {
        this.overflowMenuView = overflowMenuView;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        CommonOverflowMenuView.updateTheme(overflowMenuView);
    }
}
