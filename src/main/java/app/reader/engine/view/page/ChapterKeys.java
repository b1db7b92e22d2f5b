package app.reader.engine.view.page;

/**
 * Which page, relative to the one on screen, a view operation means (the reading engine's page index).
 */
public enum ChapterKeys {
    more_previous, previous, current, next, more_next;

    /** The page one step further in the same direction; current stays current. */
    public ChapterKeys getNext() {
        switch (this) {
            case previous:
                return more_previous;
            case next:
                return more_next;
            default:
                return this;
        }
    }
}
