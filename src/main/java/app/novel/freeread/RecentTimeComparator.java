package app.novel.freeread;

import java.util.Comparator;

import novel.shelf.group.NovelShelfItemData;

/**
 * Sorts shelf items most recent first, using the later of downloadTime and lastReadTime. For
 * example, download 10 and read 50 rank above download 40 and read 0.
 */
public class RecentTimeComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, so any element that is not a NovelShelfItemData throws
        // ClassCastException.
        NovelShelfItemData item1 = (NovelShelfItemData) lhs;
        NovelShelfItemData item2 = (NovelShelfItemData) rhs;
        long t1 = Math.max(item1.downloadTime, item1.lastReadTime);
        long t2 = Math.max(item2.downloadTime, item2.lastReadTime);
        if (t1 > t2) {
            return -1;
        }
        return t1 < t2 ? 1 : 0;
    }

    public RecentTimeComparator(BookShelfManager bookShelfManager) {
    }
}
