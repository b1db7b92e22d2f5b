// Stand-in for the host app's page loading view (app.novel.core.base.ui.LoadingController): keeps
// the settings it was shown with and the ones applied later; draws nothing.
package app.novel.core.base.ui;

import android.app.Activity;

import app.ui.ThemeManager;

public class LoadingController extends ThemeManager {
    public LoadingConfigBuilder shownConfig;
    public LoadingConfigBuilder config;

    public LoadingController(Activity activity) {
        super(activity);
    }

    public void show(LoadingConfigBuilder config) {
        shownConfig = config;
        this.config = config;
    }

    public void applyConfig(LoadingConfigBuilder config) {
        this.config = config;
    }
}
