// Stand-in for the host app's title-bar look builder (app.ui.theme.ThemeConfigBuilder).
package app.ui.theme;

public class ThemeConfigBuilder {
    public int backgroundColor;
    public boolean showShadow = true;
    public boolean showBorder = true;
    public boolean translucent;

    /** A snapshot of the settings; later changes to the builder don't touch it. */
    public ThemeConfigBuilder build() {
        ThemeConfigBuilder config = new ThemeConfigBuilder();
        config.backgroundColor = backgroundColor;
        config.showShadow = showShadow;
        config.showBorder = showBorder;
        config.translucent = translucent;
        return config;
    }
}
