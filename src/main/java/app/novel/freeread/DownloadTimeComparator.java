/*
 * Sorts ShelfBook entries newest download first: a larger downloadTime sorts earlier, and equal
 * times compare as 0.
 */
package app.novel.freeread;

import java.util.Comparator;

import app.novel.detail.ShelfBook;

public class DownloadTimeComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, so any element that is not a ShelfBook throws
        // ClassCastException.
        ShelfBook book1 = (ShelfBook) lhs;
        ShelfBook book2 = (ShelfBook) rhs;
        if (book1.downloadTime > book2.downloadTime) {
            return -1;
        }
        return book1.downloadTime < book2.downloadTime ? 1 : 0;
    }

    public DownloadTimeComparator(BookShelfManager bookShelfManager) {
    }
}
