/*
 * Sorts ShelfBook items by lastReadTime, most recent first; explicit comparisons avoid the
 * overflow that subtracting longs could cause.
 */
package app.novel.reader;

import java.util.Comparator;

import app.novel.detail.ShelfBook;

/**
 * Orders books by time, newest first.
 */
public final class BookTimeComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // Any argument that is not a ShelfBook throws ClassCastException.
        ShelfBook book1 = (ShelfBook) lhs;
        ShelfBook book2 = (ShelfBook) rhs;
        long t1 = book1.lastReadTime;
        long t2 = book2.lastReadTime;
        if (t1 > t2) {
            return -1;
        }
        if (t1 < t2) {
            return 1;
        }
        return 0;
    }
}
