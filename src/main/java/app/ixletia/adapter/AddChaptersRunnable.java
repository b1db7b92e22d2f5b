package app.ixletia.adapter;

import java.util.List;

import app.reader.stats.ReaderLog;
import app.util.text.builder.TextBuilder;
import app.reader.page.PageItem;

/**
 * Inserts one chapter's pages into the list. All items must belong to the chapter of items[0], and
 * the list must be non-empty.
 */
public class AddChaptersRunnable implements Runnable {

    public final ReaderPageAdapter adapter;
    public final List items;

    public AddChaptersRunnable(ReaderPageAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        int chapterIndex = ((PageItem) items.get(0)).chapterIndex;
        // Existing pages of this chapter are cleared first. If the chapter is still present
        // afterwards, the insert is skipped so pages are not duplicated.
        ReaderPageAdapter.clearChapterPages(this.adapter, chapterIndex);
        if (adapter.containsReadyChapter(chapterIndex)) {
            ReaderLog.debug("IxleTiaRcvAdapter", "addListData return because chapter index:" + chapterIndex + " is exist");
            return;
        }
        int i = this.adapter.findInsertIndex((PageItem) items.get(0));
        ReaderLog.debug("IxleTiaRcvAdapter", TextBuilder.newBuilder("addListData", i, "-").append(((PageItem) items.get(0)).chapterIndex).append("-").append(((PageItem) items.get(0)).pageOffset).append("-").append(items.size()).toString());
        // Positions from 0 to size inclusive are valid for addAll. Anything else is dropped
        // silently.
        if (adapter.items == null || i < 0 || i > adapter.items.size()) {
            return;
        }
        this.adapter.items.addAll(i, items);
        // At index 0 only the inserted count is notified. Elsewhere the second argument is also
        // the inserted count.
        if (i == 0) {
            this.adapter.notifyItemRangeInserted(0, items.size());
        } else {
            this.adapter.notifyItemRangeInserted(i, items.size());
        }
        // A paused adapter skips the ad, banner and recommendation inserts (as AddListDataTask
        // does). The insertion itself is still kept.
        if (this.adapter.paused) {
            return;
        }
        this.adapter.registerSettingsListener();
        this.adapter.insertOperateBanner();
        this.adapter.refreshPages();
    }
}
