package app.reader.settings;

import app.reader.text.config.option.BoolPreference;
import app.reader.text.config.option.ThemeWallpaper;

/**
 * Header display preferences, stored under the "Options" group. Each one defaults to shown.
 */
public class HeaderOptions {
    public final app.reader.text.config.option.BoolPreference paragraphNameVisible = new BoolPreference("Options", "ShowParagraphNameInHeader", true);
    public final app.reader.text.config.option.BoolPreference bonusVisible;

    public HeaderOptions() {
        // These two preferences are constructed but not stored in fields.
        new BoolPreference("Options", "ShowParagraphProgressInHeader", true);
        this.bonusVisible = new BoolPreference("Options", "ShowBonusInHeader", true);
        new ThemeWallpaper("Options", "HeaderFont", "Droid Sans");
    }
}
