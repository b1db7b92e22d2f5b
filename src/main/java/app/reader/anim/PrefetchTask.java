/*
 * Runnable that collects the pages shown in the pager's list, plus up to two on each side, and
 * passes them to the adapter's recycleBitmaps.
 */
package app.reader.anim;

import app.reader.page.PageItem;

public class PrefetchTask implements Runnable {
    public final ShiftPageViewController pager;
    public PrefetchTask(ShiftPageViewController pager) { this.pager = pager; }
    @Override
    public void run() {
        if (pager.listView == null) return;
        int childCount = pager.listView.getChildCount();
        if (pager.pageAdapter == null) return;
        // Keep the visible pages plus two on each side
        final int bufferSize = 2;
        // Slots run in position order: with 3 children and first visible position 10, the 7 slots
        // hold positions 8, 9, 10, 11, 12, 13 and 14. A neighbour outside the adapter's range
        // leaves its slot null.
        PageItem[] itemsToCache = new PageItem[childCount + bufferSize * 2];
        
        int firstVisible = pager.listView.getFirstVisiblePosition();
        for (int i = 1; i <= bufferSize; i++) {
            int prevPos = firstVisible - i;
            if (prevPos >= 0 && prevPos < pager.pageAdapter.getCount()) {
                itemsToCache[bufferSize - i] = pager.pageAdapter.getItem(prevPos);
            }
            int nextPos = firstVisible + childCount - 1 + i;
            if (nextPos < pager.pageAdapter.getCount()) {
                itemsToCache[childCount + bufferSize - 1 + i] = pager.pageAdapter.getItem(nextPos);
            }
        }
        for (int i = 0; i < childCount; i++) {
            int pos = firstVisible + i;
            itemsToCache[i + bufferSize] = pager.pageAdapter.getItem(pos);
        }
        pager.pageAdapter.recycleBitmaps(itemsToCache);
    }
}
