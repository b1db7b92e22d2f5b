// Stand-in for the reading engine's page layout metrics (the engine is not in this repo).
package engine.core.text.page.view.layout;

public final class PageMetrics {
    /** Least free height (px) under a page's text that takes a chapter-end ad. */
    public static int minTailSpace = 250;

    private PageMetrics() {
    }

    /** Whether the engine keeps ads off its pages; this engine does not. */
    public static boolean isAdSuppressed() {
        return false;
    }

    /** Free height under the last inserted section of a page; this engine inserts no sections. */
    public static int getPageEndOffset(Object page) {
        return 0;
    }
}
