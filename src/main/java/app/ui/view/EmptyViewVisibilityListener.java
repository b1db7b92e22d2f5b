/*
 * Keeps the held empty view in step with theme changes: each night mode change calls its
 * updateTheme, whichever mode was chosen.
 */
package app.ui.view;

import app.theme.listener.NightModeListener;

import com.baidu.searchbox.ui.CommonEmptyView;

public class EmptyViewVisibilityListener implements NightModeListener {

    public final CommonEmptyView emptyView;

    public EmptyViewVisibilityListener(CommonEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        emptyView.updateTheme();
    }
}
