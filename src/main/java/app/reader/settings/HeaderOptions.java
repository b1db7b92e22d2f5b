/*
 * Header display options in the "Options" group: paragraph-name and bonus visibility, both
 * defaulting to true, plus progress and font options created with defaults.
 */
package app.reader.settings;


import app.reader.config.options.BooleanOption;
import app.reader.config.options.ThemeWallpaper;

public class HeaderOptions {
    public final BooleanOption paragraphNameVisible = new BooleanOption("Options", "ShowParagraphNameInHeader", true);
    public final BooleanOption bonusVisible;

    public HeaderOptions() {
        new BooleanOption("Options", "ShowParagraphProgressInHeader", true);
        this.bonusVisible = new BooleanOption("Options", "ShowBonusInHeader", true);
        new ThemeWallpaper("Options", "HeaderFont", "Droid Sans");
    }
}
