package app.reader.engine.view.page;

/**
 * The direction in which a page is pulled away: horizontal for page flips, vertical for scrolling.
 */
public enum ScrollDirection {
    leftToRight(true), rightToLeft(true), up(false), down(false);

    public final boolean horizontal;

    ScrollDirection(boolean isHorizontal) {
        this.horizontal = isHorizontal;
    }
}
