package app.ixletia.adapter;

import app.reader.ixletia.executor.MainThreadExecutor;
import app.util.text.builder.TextBuilder;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

/**
 * Inserts ad pages every {@code adInterval} pages, going backwards from the first
 * existing ad page and forwards from the last one.
 */
public class FillAdRunnable implements Runnable {
    public final ReaderPageAdapter adapter;
    /**
     * Number of pages left between ads. Each step moves adInterval + 1 positions, so the ad
     * inserted on the previous step is counted in the stride.
     */
    public final int adInterval;

    public FillAdRunnable(ReaderPageAdapter adapter, int adInterval) {
        this.adapter = adapter;
        this.adInterval = adInterval;
    }

    @Override
    public void run() {
        if (adapter.items == null || adapter.items.size() == 0) {
            return;
        }

        // Index of the first AD item, or -1 if the list has none.
        int firstRange = -1;
        if (adapter.items != null && adapter.items.size() != 0) {
            for (int i = 0; i < adapter.items.size(); i++) {
                if (adapter.items.get(i).type == PageItemType.AD) {
                    firstRange = i;
                    break;
                }
            }
            TextBuilder.logNumber("getFirstAdPagePos:", firstRange, "IxleTiaRcvAdapter");
        } else {
            firstRange = -1;
        }

        // Index of the last AD item, or -1 if the list has none.
        int secondRange = -1;
        if (adapter.items != null && adapter.items.size() != 0) {
            for (int i = adapter.items.size() - 1; i >= 0; i--) {
                if (adapter.items.get(i).type == PageItemType.AD) {
                    secondRange = i;
                    break;
                }
            }
            TextBuilder.logNumber("getEndAdPagePos:", secondRange, "IxleTiaRcvAdapter");
        }

        // Clamping -1 to 0 makes a list with no ad behave as if its first and last ad sat at
        // position 0. The backward walk is then skipped, and the forward walk starts at
        // adInterval.
        int firstBound = Math.max(0, firstRange);
        int secondBound = Math.max(0, secondRange);
        // Walk backwards from the first ad page
        if (firstBound > adInterval) {
            // With adInterval 5 and the first ad at 12, i takes the values 7 and 1, then stops at
            // -5.
            for (int i = firstBound - adInterval; i >= 0; i -= (adInterval + 1)) {
                if (i < adapter.items.size()) {
                    PageItem currentItem = adapter.items.get(i);
                    // In chapter 0, slots below adInterval are skipped. With adInterval 5, slot 1
                    // of chapter 0 gets no ad, while slot 7 does.
                    if (currentItem.chapterIndex != 0 || 0 + i >= adInterval) {
                        int bookRecommendCount = 0;
                        // Counts BOOKS_RECOMMEND pages in the window from i to i + adInterval - 1.
                        for (int j = 0; j < adInterval; j++) {
                            int pos = i + j;
                            if (pos >= 0 && pos < adapter.items.size()) {
                                PageItem item = adapter.items.get(pos);
                                if (item != null && item.type == PageItemType.BOOKS_RECOMMEND) {
                                    bookRecommendCount++;
                                }
                            }
                        }

                        PageItem adItem = adapter.copyAsAd(currentItem);
                        // Each recommend page moves the insert point one place back. Two recommend
                        // pages at i = 7 put the ad at 5.
                        int insertPos = i - bookRecommendCount;
                        // If the shift reaches the top while the page belongs to a later chapter
                        // than the first item, the ad goes before the first item whose chapter
                        // index is at least the page's. For chapters 3, 3, 4 and a chapter-4 page,
                        // that is position 2.
                        if (currentItem.chapterIndex > adapter.items.get(0).chapterIndex && insertPos == 0) {
                            for (int j = 0; j < adapter.items.size(); j++) {
                                if (currentItem.chapterIndex <= adapter.items.get(j).chapterIndex) {
                                    insertPos = j;
                                    break;
                                }
                            }
                        }

                        // A negative insert point, caused by more recommend pages than slots in
                        // front of i, is skipped.
                        if (insertPos >= 0) {
                            TextBuilder.logNumber("add adpage firstRange:", i, "IxleTiaRcvAdapter");
                            adapter.insertItem(insertPos, adItem, true);
                        }
                    }
                }
            }
        }

        // Walk forwards from the last ad page
        if (adapter.items.size() - 1 - secondBound > adInterval) {
            // The list size is read again on every step, so ads inserted by this loop extend the
            // walk. In the example, i = 13 inserts an ad, the size becomes 21, and i = 19 still
            // runs.
            for (int i = secondBound + adInterval; i < adapter.items.size(); i += (adInterval + 1)) {
                if (i >= 0) {
                    PageItem currentItem = adapter.items.get(i);
                    int bookRecommendCount = 0;
                    for (int j = 0; j < adInterval; j++) {
                        int pos = i - j;
                        if (pos >= 0 && pos < adapter.items.size()) {
                            PageItem item = adapter.items.get(pos);
                            if (item != null && item.type == PageItemType.BOOKS_RECOMMEND) {
                                bookRecommendCount++;
                            }
                        }
                    }

                    PageItem adItem = adapter.copyAsAd(currentItem);
                    // Recommend pages in the window from i - adInterval + 1 to i push the ad
                    // forward. An insert point equal to the size appends the ad at the end.
                    int insertPos = i + bookRecommendCount;
                    if (insertPos <= adapter.items.size()) {
                        TextBuilder.logNumber("add adpage secondRange:", i, "IxleTiaRcvAdapter");
                        adapter.insertItem(insertPos, adItem, true);
                    }
                }
            }
        }

        // The flip refresh is posted only when a reader callback is set.
        if (adapter.readerCallback != null) {
            MainThreadExecutor.post(new FlipRefreshTask(this));
        }
    }
}
