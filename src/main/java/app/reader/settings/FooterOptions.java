/*
 * Footer display options in the "Options" group: clock, battery and progress visibility, each
 * defaulting to true, and the footer font, defaulting to Droid Sans.
 */
package app.reader.settings;


import app.reader.config.options.BooleanOption;
import app.reader.config.options.ThemeWallpaper;

public class FooterOptions {
    public final BooleanOption clockVisible;
    public final BooleanOption batteryVisible;
    public final BooleanOption progressVisible;
    public final ThemeWallpaper font;

    public FooterOptions() {
        new BooleanOption("Options", "FooterShowTOCMarks", true);
        this.clockVisible = new BooleanOption("Options", "ShowClockInFooter", true);
        this.batteryVisible = new BooleanOption("Options", "ShowBatteryInFooter", true);
        this.progressVisible = new BooleanOption("Options", "ShowProgressInFooter", true);
        this.font = new ThemeWallpaper("Options", "FooterFont", "Droid Sans");
    }
}
