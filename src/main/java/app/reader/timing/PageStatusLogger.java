/*
 * Runnable that PerformanceTracker.reportPageStatusDelayed schedules two seconds after a page
 * becomes current. It logs the load state for the page's index in the chapter cache. It reports a
 * "success"/"content" status event only when that state is READY. If either the page or the cache
 * is null, it does nothing.
 */
package app.reader.timing;


import app.reader.model.ChapterCache;
import app.reader.model.LoadState;
import app.reader.page.PageItem;
import app.reader.stats.ReaderLog;
import app.util.text.builder.TextBuilder;

public final class PageStatusLogger implements Runnable {
    public final PageItem pageHolder;
    public final ChapterCache pageTable;

    public PageStatusLogger(PageItem pageItem, ChapterCache bookModels) {
        this.pageHolder = pageItem;
        this.pageTable = bookModels;
    }

    public void run() {
        PageItem pageItem = this.pageHolder;
        if (pageItem != null) {
            ChapterCache bookModelList = this.pageTable;
            if (bookModelList != null) {
                ReaderLog.debug("NovelPerformanceUbc", TextBuilder.build("page status:").append(bookModelList.getStyleAt(pageItem.index)).append("").toString());
                // The state is read again here rather than reused from the log line, so both reads
                // go to the cache at run time.
                if (this.pageTable.getStyleAt(this.pageHolder.index) == LoadState.READY) {
                    PerformanceTracker.reportEvent("success", "content");
                }
            }
        }
    }
}
