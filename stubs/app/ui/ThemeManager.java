// Stand-in for the host app's title-bar theme manager (app.ui.ThemeManager): keeps the bar's
// normal and transparent looks for the page.
package app.ui;

import android.app.Activity;

import app.theme.ThemeBase;

public class ThemeManager extends ThemeBase {
    public final Activity activity;
    public Object normalConfig;
    public Object transparentConfig;

    public ThemeManager(Activity activity) {
        this.activity = activity;
    }

    public void setNormalConfig(Object config) {
        normalConfig = config;
    }

    public void setTransparentConfig(Object config) {
        transparentConfig = config;
    }
}
