package app.novel.sdk.reader;

import app.reader.font.FontSizeConfig;

/**
 * The reader's text size levels as the pay preview needs them.
 */
public final class ChapterUtils {

    private ChapterUtils() {
    }

    /** The reader's normal (default) text size, counted from 1 as the menus show it. */
    public static int getNormalFontSize() {
        return FontSizeConfig.getInstance().fontSizeOption.defaultValue + 1;
    }
}
