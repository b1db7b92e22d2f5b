package novel.sdk.reader.settings.display.core;

import app.theme.NightMode;

/**
 * Whether novel pages follow the novel theme (night mode, enter and exit animations); on by
 * default. init reads the saved night-mode state before a page builds its views.
 */
public class ThemeConfig {

    private static final ThemeConfig INSTANCE = new ThemeConfig();

    public boolean enabled = true;
    public boolean nightMode;

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void init() {
        nightMode = NightMode.isNightMode();
    }
}
