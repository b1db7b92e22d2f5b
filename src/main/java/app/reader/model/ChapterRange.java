package app.reader.model;

/**
 * A run of chapters: the first one and how many; two runs are equal when both match.
 */
public final class ChapterRange {
    public final int start;
    public final int length;

    public ChapterRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChapterRange && ((ChapterRange) o).start == start && ((ChapterRange) o).length == length;
    }

    @Override
    public int hashCode() {
        return start * 31 + length;
    }
}
