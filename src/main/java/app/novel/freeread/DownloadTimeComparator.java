package app.novel.freeread;

import java.util.Comparator;

import app.novel.detail.ShelfBook;

/**
 * Sorts shelf books newest download first; equal times compare as 0, so a stable sort keeps their
 * order.
 */
public class DownloadTimeComparator implements Comparator {

    @Override
    public int compare(Object obj, Object obj2) {
        ShelfBook shelfBook = (ShelfBook) obj;
        ShelfBook shelfBook2 = (ShelfBook) obj2;
        if (shelfBook.downloadTime > shelfBook2.downloadTime) {
            return -1;
        }
        return shelfBook.downloadTime < shelfBook2.downloadTime ? 1 : 0;
    }

    public DownloadTimeComparator(BookShelfManager bookShelfManager) {
    }
}
