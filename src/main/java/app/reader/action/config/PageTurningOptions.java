package app.reader.action.config;

import app.reader.config.options.BooleanOption;
import app.reader.config.options.EnumOption;
import app.reader.config.options.IntRangeOption;
import app.reader.config.options.ThemeWallpaper;
import reader.settings.PageTurnMode;

/**
 * Page-turning preferences: the gestures that turn a page, the turn animation and its speed,
 * horizontal or vertical turning, and the tap-zone map's id.
 */
public class PageTurningOptions {
    public final EnumOption<app.reader.settings.PageTurnMode> pageTurnModeOption =
            new EnumOption<>("Scrolling", "Finger", app.reader.settings.PageTurnMode.byTapAndFlick);
    public final EnumOption<PageTurnMode> animationOption =
            new EnumOption<>("Options", "ScrollingAnimation", PageTurnMode.slide);
    public final IntRangeOption scrollSpeedOption = new IntRangeOption("Options", "ScrollingSpeed", 1, 10, 7);
    public final BooleanOption horizontalOption = new BooleanOption("Options", "Horizontal", true);
    public final ThemeWallpaper tapZoneOption = new ThemeWallpaper("Options", "TapZoneMap", "");
}
