package app.reader.timing;

import app.reader.model.BookModelList;
import app.reader.model.LoadState;
import app.reader.engine.book.page.PageItem;
import app.reader.stats.ReaderLog;
import novel.support.text.util.TextBuilder;

/**
 * Runs after a delay and reports content success only if the page's slot is READY at that moment.
 */
public final class PageStatusLogger implements Runnable {
    public final PageItem pageHolder;
    public final BookModelList pageTable;

    public PageStatusLogger(PageItem pageItem, BookModelList bookModels) {
        this.pageHolder = pageItem;
        this.pageTable = bookModels;
    }

    public void run() {
        PageItem pageItem = this.pageHolder;
        // Either reference may be null, for example when there was no current page; then nothing
        // is logged or reported.
        if (pageItem != null) {
            BookModelList bookModelList = this.pageTable;
            if (bookModelList != null) {
                ReaderLog.debug("NovelPerformanceUbc", TextBuilder.build("page status:").append(bookModelList.getStyleAt(pageItem.index)).append("").toString());
                // Any other state is logged only, so failures produce no status event here.
                if (this.pageTable.getStyleAt(this.pageHolder.index) == LoadState.READY) {
                    PerformanceTracker.reportEvent("success", "content");
                }
            }
        }
    }
}
