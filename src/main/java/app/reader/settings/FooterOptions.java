package app.reader.settings;

import app.reader.text.config.option.BoolPreference;
import app.reader.text.config.option.ThemeWallpaper;

/**
 * Footer display preferences, stored under the "Options" group. Each one defaults to shown.
 */
public class FooterOptions {
    public final app.reader.text.config.option.BoolPreference clockVisible;
    public final app.reader.text.config.option.BoolPreference batteryVisible;
    public final app.reader.text.config.option.BoolPreference progressVisible;
    public final app.reader.text.config.option.ThemeWallpaper font;

    public FooterOptions() {
        // Constructed without keeping a reference; only the key and its default are declared here.
        new BoolPreference("Options", "FooterShowTOCMarks", true);
        this.clockVisible = new BoolPreference("Options", "ShowClockInFooter", true);
        this.batteryVisible = new BoolPreference("Options", "ShowBatteryInFooter", true);
        this.progressVisible = new BoolPreference("Options", "ShowProgressInFooter", true);
        this.font = new ThemeWallpaper("Options", "FooterFont", "Droid Sans");
    }
}
