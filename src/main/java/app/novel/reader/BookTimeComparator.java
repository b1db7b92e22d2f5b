package app.novel.reader;

import java.util.Comparator;

import app.novel.detail.ShelfBook;

/**
 * Orders books by time, newest first.
 */
public final class BookTimeComparator implements Comparator {
    @Override
    public int compare(Object object, Object object2) {
        ShelfBook shelfBook = (ShelfBook) object;
        ShelfBook shelfBook2 = (ShelfBook) object2;
        long j = shelfBook.lastReadTime;
        long j2 = shelfBook2.lastReadTime;
        // Compares explicitly instead of subtracting, so large timestamps cannot overflow. Equal
        // timestamps return 0.
        if (j > j2) {
            return -1;
        }
        if (j < j2) {
            return 1;
        }
        return 0;
    }
}
