/*
 * Task listener that stores a rendered page bitmap in the adapter's cache on success, and asks the
 * pager to load pages again on failure. The cache and status map are keyed by the page's endCursor
 * and created on first use. Any throwable while storing falls through to the failure path.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

import app.reader.timing.PerformanceTracker;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

public class PageBitmapLoader implements PageTaskListener {
    public final PageListAdapter adapter;
    public final PageItem page;
    public final Bitmap bitmap;
    
    public PageBitmapLoader(PageListAdapter adapter, PageItem page, Bitmap bitmap) {
        this.adapter = adapter;
        this.page = page;
        this.bitmap = bitmap;
    }

    @Override public void onSuccess() {
        try {
            // The shared static counter drops by one for each success, before the cache is
            // touched.
            PageListAdapter.bitmapRecycleCount.decrementAndGet();
            if (adapter.bitmapCache == null) adapter.bitmapCache = new ConcurrentHashMap<>();
            if (adapter.bitmapStatusMap == null) adapter.bitmapStatusMap = new ConcurrentHashMap<>();
            int maxIndex = BookInfoHelper.getMaxPageIndex(page, adapter.pageHeight);
            // Crop the bitmap when the page content ends above its bottom
            if (maxIndex > 0 && maxIndex < bitmap.getHeight()) {
                 Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, adapter.pageWidth, maxIndex);
                 adapter.bitmapCache.put(page.endCursor, newBitmap);
            } else {
                 adapter.bitmapCache.put(page.endCursor, bitmap);
            }
            adapter.bitmapStatusMap.put(page.endCursor, PageState.ready);
            if (page.state == PageItemType.Ready) {
                PerformanceTracker.reportReaderStart("listview", "ready");
                PerformanceTracker.reportChapterLoaded(page.chapterIndex);
            }
            if (adapter.callback != null) adapter.callback.bindVisiblePages();
            adapter.notifyDataChangedOnUi();
        } catch (Throwable e) { e.printStackTrace(); onFailure(); }
    }

    @Override public void onFailure() {
        ShiftPageViewController callback = adapter.callback;
        if (callback != null) callback.loadPagesAsync();
    }
}
