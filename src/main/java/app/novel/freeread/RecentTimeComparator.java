package app.novel.freeread;

import java.util.Comparator;

import novel.shelf.group.NovelShelfItemData;

/**
 * Sorts shelf items newest first by the later of download and last-read time; for example times
 * (5, 9) come before (8, 2) because 9 > 8.
 */
public class RecentTimeComparator implements Comparator {

    @Override
    public int compare(Object obj, Object obj2) {
        NovelShelfItemData novelShelfItemData = (NovelShelfItemData) obj;
        NovelShelfItemData novelShelfItemData2 = (NovelShelfItemData) obj2;
        long max = Math.max(novelShelfItemData.downloadTime, novelShelfItemData.lastReadTime);
        long max2 = Math.max(novelShelfItemData2.downloadTime, novelShelfItemData2.lastReadTime);
        if (max > max2) {
            return -1;
        }
        return max < max2 ? 1 : 0;
    }

    public RecentTimeComparator(BookShelfManager bookShelfManager) {
    }
}
