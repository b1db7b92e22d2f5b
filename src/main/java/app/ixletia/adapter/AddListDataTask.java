/*
 * Runnable that inserts one chapter's pages into ReaderPageAdapter.items. The chapter index comes
 * from the first item. The adapter clears that chapter's pages, then stops if it still reports a
 * ready chapter with that index. Otherwise the pages go in at the adapter's chosen index and are
 * announced as a range insert. Settings, banner and page refresh follow only when the adapter is
 * not paused. Last, a ChapterViewRunnable is posted for the holder's chapter position.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.stats.ReaderLog;
import app.util.text.builder.TextBuilder;
import app.reader.page.PageItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AddListDataTask implements Runnable {

    public final ReaderPageAdapter adapter;
    public final List list;
    public final ChapterLoadHolder holder;

    public AddListDataTask(ReaderPageAdapter a, List list, ChapterLoadHolder b) {
        this.adapter = a;
        this.list = list;
        this.holder = b;
    }

    @Override
    public void run() {
        // The list must hold at least one PageItem, because get(0) throws on an empty list.
        int f = ((PageItem) this.list.get(0)).chapterIndex;
        ReaderPageAdapter.clearChapterPages(this.adapter, f);
        if (this.adapter.containsReadyChapter(f)) {
            ReaderLog.debug("IxleTiaRcvAdapter", "addListData return because chapter index:" + f + " is exist");
            return;
        }
        int e = this.adapter.findInsertIndex((PageItem) this.list.get(0));
        ReaderLog.debug("IxleTiaRcvAdapter", TextBuilder.join("addListData", e, "-").append(((PageItem) this.list.get(0)).chapterIndex).append("-").append(((PageItem) this.list.get(0)).pageIndex).append("-").append(this.list.size()).toString());
        CopyOnWriteArrayList<PageItem> copyOnWriteArrayList = this.adapter.items;
        // The index must lie in 0..size inclusive. For example, with 10 items an index of 10
        // appends at the end, while 11 or -1 skips the insert and the holder step.
        if (copyOnWriteArrayList != null && e >= 0) {
            int i = e;
            if (i <= copyOnWriteArrayList.size()) {
                this.adapter.items.addAll(e, this.list);
                // The notified range length equals the list size, so the RecyclerView sees exactly
                // the inserted pages.
                this.adapter.notifyItemRangeInserted(e, this.list.size());
                if (!(this.adapter.paused)) {
                    this.adapter.registerSettingsListener();
                    this.adapter.insertOperateBanner();
                    this.adapter.refreshPages();
                }
                // Both a holder and its chapter are required, and the chapter's position is looked
                // up again after the insert.
                if (!(this.holder == null || this.holder.chapter == null)) {
                    int j = IxleTiaView.getAdapter(this.holder.owner.scrollListener.readerView).indexOf(this.holder.chapter);
                    if (j >= 0 && j < IxleTiaView.getAdapter(this.holder.owner.scrollListener.readerView).getItemCount()) {
                        // Posted to the RecyclerView so it runs in a later message, after this
                        // insertion has been notified.
                        IxleTiaView.getRecyclerView(this.holder.owner.scrollListener.readerView).post(new ChapterViewRunnable(this.holder, j));
                    }
                }
            }
        }
    }
}
