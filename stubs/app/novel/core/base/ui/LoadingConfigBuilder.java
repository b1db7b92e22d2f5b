// Stand-in for the host app's loading-view settings builder (app.novel.core.base.ui.LoadingConfigBuilder).
package app.novel.core.base.ui;

public class LoadingConfigBuilder {
    public int background;
    public boolean dismissOnTouch = true;
    public boolean showIndicator = true;
    public boolean showLoading;

    /** A snapshot of the settings; later changes to the builder don't touch it. */
    public LoadingConfigBuilder build() {
        LoadingConfigBuilder config = new LoadingConfigBuilder();
        config.background = background;
        config.dismissOnTouch = dismissOnTouch;
        config.showIndicator = showIndicator;
        config.showLoading = showLoading;
        return config;
    }
}
