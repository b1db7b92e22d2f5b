package app.ui.theme;

import android.os.Bundle;

import app.theme.NightMode;

/**
 * A screen whose bars follow the day/night theme: applyTheme runs when the screen is created and
 * on every night-mode change.
 */
public abstract class ThemeGuideStyle extends BaseGuideStyle {

    public abstract void applyTheme(boolean isDark);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(NightMode.isNightMode());
    }

    @Override
    public void onNightModeChanged(boolean dayModeEnabled) {
        super.onNightModeChanged(dayModeEnabled);
        applyTheme(!dayModeEnabled);
    }
}
