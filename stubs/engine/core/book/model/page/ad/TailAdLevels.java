// Stand-in for the reading engine's chapter-end ad heights (the engine is not in this repo).
package engine.core.book.model.page.ad;

public final class TailAdLevels {
    /** Height (px) the chapter-end comment takes above the ad. */
    public static int defaultLevel = 150;
    /** Least free height (px) under the text for any ad. */
    public static int showThreshold = 250;
    /** Below this free height (px) only the reward text is shown, not the full ad. */
    public static int jiliThreshold = 500;

    private TailAdLevels() {
    }

    /** Extra top offset (dp) of the chapter-end ad under the text; this engine adds none. */
    public static int getLevel() {
        return 0;
    }
}
