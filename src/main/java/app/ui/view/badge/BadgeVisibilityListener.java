/*
 * Keeps the held badge view in step with theme changes: each night mode change calls its
 * updateTheme, whichever mode was chosen.
 */
package app.ui.view.badge;

import app.theme.listener.NightModeListener;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;

public class BadgeVisibilityListener implements NightModeListener {

    public final BadgeView badgeView;

    public BadgeVisibilityListener(BadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        badgeView.updateTheme();
    }
}
