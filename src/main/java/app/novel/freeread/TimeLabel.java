package app.novel.freeread;

/**
 * Mutable pair of a label string and a long timestamp.
 */
public final class TimeLabel {
    public String label;
    public long timestamp;
}
