/*
 * Installs a freshly built page list into a PageListAdapter and decorates it, all while holding
 * the adapter's lock so nothing else guarded by that lock sees a half-built list. First it may
 * append a book-tail thanks item, and then it may insert a comment item after each chapter end.
 * Only after that does it notify the adapter and rebuild the position map, so the positions match
 * the final list. When the current chapter's first item sits right after an item of the chapter
 * recorded as sBackwardIndex, it steps back one item. Menu refresh and the jump to the recorded
 * position come last.
 */
package app.reader.anim;



import app.reader.state.ReaderUiHost;
import app.reader.novel.core.menu.BookInfoHelper;
import android.app.Activity;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.stats.ThanksTail;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

public class PageRefreshTask implements Runnable {
    public final PageListAdapter page;
    public final CopyOnWriteArrayList list;
    public final boolean forceRebuild;

    @Override
    public void run() {
        synchronized (page.lock) {
            // The adapter now holds the caller's list object itself, so the thanks item added
            // below also appears in the list the caller passed in.
            page.pageItems = list;
            if (!TextUtils.isEmpty(ThanksTail.getInstance().getThankMessage())) {
                // A list with a single item never gets a thanks tail.
                if (page.pageItems != null && page.pageItems.size() > 1) {
                    PageItem lastPageItem = (PageItem) page.pageItems.get(page.pageItems.size() - 1);
                    // The tail copies the last page's status and chapter id, so it is keyed and
                    // grouped with that final chapter.
                    if (page.isLastPageOfBook(lastPageItem)) {
                        PageItem tail = new PageItem();
                        tail.type = PageItemType.BOOK_TAIL_THANKS;
                        tail.status = lastPageItem.status;
                        tail.chapterInfo.toRecord(lastPageItem.chapterInfo.chapterId);
                        page.pageItems.add(tail);
                    }
                }

            }
            // Chapter-end comment items are inserted only when the reader is open, no rebuild is
            // forced, voice playback is off, and auto-scroll is neither running nor paused.
            if (BookInfoHelper.isReaderOpened() && !forceRebuild && !BookInfoHelper.isVoicePlaying() && !AutoScroll.active && !AutoScroll.paused) {
                if (page.pageItems != null && !page.pageItems.isEmpty()) {
                    // The result goes into a new list instead of the one being iterated. For
                    // example, [A, B(end), C] becomes [A, B, comment, C].
                    CopyOnWriteArrayList pageItems = new CopyOnWriteArrayList();
                    for (PageItem currentPageItem : (CopyOnWriteArrayList<PageItem>) page.pageItems) {
                        pageItems.add(currentPageItem);
                        // Null items are still copied, but no comment ever follows them.
                        if (currentPageItem != null && currentPageItem.isChapterEnd()) {
                            PageItem append = new PageItem();
                            append.type = PageItemType.CHAPTER_END_COMMENT;
                            append.status = currentPageItem.status;
                            append.version = currentPageItem.version;
                            append.chapterInfo.toRecord(currentPageItem.chapterInfo.chapterId);
                            pageItems.add(append);
                        }
                    }
                    page.pageItems = pageItems;
                }
            }
            page.notifyDataSetChanged();
            // Auto-scroll is restarted after the data change so it continues over the new items.
            if (AutoScroll.active) {
                AutoScroll.start(false);
            }

            if (page.chapterPosMap != null) {
                // Rebuild the "chapter:version" -> list position lookup
                page.chapterPosMap.clear();
                // Each key is "status:version" mapped to indexOf, which gives the first equal
                // item. Items sharing a key leave the last one put.
                for (PageItem pageItem : (CopyOnWriteArrayList<PageItem>) page.pageItems) {
                    page.chapterPosMap.put(pageItem.status + ":" + pageItem.version, page.pageItems.indexOf(pageItem));
                }
                // The current chapter is looked up with its index and id in the same
                // "status:version" form used for the map keys.
                String curChapterKey = page.currentChapterIndex + ":" + page.currentChapterId;
                if (!(page.pageItems == null ||
                        page.chapterPosMap.get(curChapterKey) == null)) {
                    int pos = (Integer) page.chapterPosMap.get(curChapterKey);
                    // Steps back one item only if the previous item belongs to the preceding
                    // chapter and that chapter equals sBackwardIndex; pos > 0 keeps pos - 1 at 0
                    // or above.
                    if (page.callback != null && pos > 0 && ((PageItem) page.pageItems.get(pos - 1)).status == page.currentChapterIndex - 1 && page.currentChapterIndex - 1 == ShiftPageViewController.sBackwardIndex) {
                        // The list jumps at once through the callback, and a smooth scroll to the
                        // same position is also posted to the UI thread when a list view exists.
                        page.callback.scrollToIndex(pos - 1);
                        ShiftPageViewController controller = page.callback;
                        if (controller.listView != null) {
                            Activity activity = (ReaderUiHost.mInstance).getReader();
                            if (activity != null) {
                                activity.runOnUiThread(new SmoothScrollTask(controller, pos - 1));
                            }
                        }

                        // Resetting to -1 makes this step-back happen only once per recorded
                        // backward move.
                        ShiftPageViewController.sBackwardIndex = -1;
                        ZLAndroidWidget zlAndroidWidget = ShiftPageViewController.getWidget();
                        if (zlAndroidWidget != null) {
                            // Cached page bitmaps are trimmed before the bitmap for the newly
                            // targeted item is prepared.
                            zlAndroidWidget.trimPageBitmaps();
                        }
                        page.prepareBitmap((PageItem) page.pageItems.get(pos - 1));
                    }
                }
            }
            if (page.callback != null) {
                page.callback.refreshMenuItem();
            }

            // This runs after every list change above, so the recorded position is resolved
            // against the final list.
            page.jumpToRecordedPosition();
        }
    }


    public PageRefreshTask(PageListAdapter adapter, CopyOnWriteArrayList list, boolean forceRebuild) {
        this.page = adapter;
        this.list = list;
        this.forceRebuild = forceRebuild;
    }
}
