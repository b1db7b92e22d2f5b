package app.reader.font;

import app.reader.config.options.IntRangeOption;

/**
 * The reader's text size, as a level 0..9 (the menus show it as 1..10), and line spacing (in
 * hundredths of the text size, e.g. 170 for 1.7 lines), stored as options and shared by the
 * whole reader.
 */
public class FontSizeConfig {
    public static FontSizeConfig instance;

    public final IntRangeOption fontSizeOption = new IntRangeOption("Style", "Base:fontSizeLevel", 0, 9, 2);
    public final IntRangeOption lineSpacingOption = new IntRangeOption("Style", "Base:lineSpacing", 100, 300, 170);

    public static synchronized FontSizeConfig getInstance() {
        if (instance == null) {
            instance = new FontSizeConfig();
        }
        return instance;
    }

    /** The text size level, 0..9. */
    public int getFontSize() {
        return fontSizeOption.getValue();
    }
}
