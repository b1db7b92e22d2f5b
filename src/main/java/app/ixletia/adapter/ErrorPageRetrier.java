/*
 * Retries the load for a chapter whose page shows an error state. Only Failed_Data, UNSHELVE and
 * CHAPTER_TITLE_HAS_FILTER pages trigger a retry; every other type is ignored. A retry resets the
 * view's page state and reloads the page's chapter, and the result goes to ChapterRetryCallback,
 * which swaps in the new pages.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.stats.ReaderLog;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.util.CidUtils;

public class ErrorPageRetrier {

    public final IxleTiaView view;

    public ErrorPageRetrier(IxleTiaView ixleTiaView) {
        this.view = ixleTiaView;
    }

    public void retryFailedPage(PageItem pageItem, int i) {
        PageItemType pageItemType = pageItem.type;
        if (pageItemType == PageItemType.Failed_Data ||
                pageItemType == PageItemType.UNSHELVE ||
                pageItemType == PageItemType.CHAPTER_TITLE_HAS_FILTER) {
            ReaderLog.debug("IxleTiaView", "error page retry load data");
            // Without Wi-Fi the user sees an error and the method returns before the page state is
            // reset, so the error page stays as it is.
            if (!CidUtils.isWifiConnected(IxleTiaView.getContext(this.view))) {
                BookInfoHelper.showWifiError(IxleTiaView.getContext(this.view));
                return;
            }
            this.view.resetPageState();
            IxleTiaView.loadChapter(this.view, pageItem.chapterIndex, new ChapterRetryCallback(this), 3, null);
        }
    }
}
