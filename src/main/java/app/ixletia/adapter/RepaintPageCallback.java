/*
 * After a chapter's pages are laid out again, prepends them to the view's page adapter and
 * repaints at the current text page; failures are only logged.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.util.text.builder.TextBuilder;
import app.reader.stats.ReaderLog;
import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.page.PageItem;

public class RepaintPageCallback implements ChapterLoadCallback {

    public final IxleTiaView view;

    public RepaintPageCallback(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void onError(String code) {
        ReaderLog.debug("IxleTiaView", "repaintPage onError:");
    }

    @Override
    public void onSuccess(List<PageItem> items) {
        // Without an adapter, the new pages are dropped and nothing is logged or repainted.
        if (IxleTiaView.getPageAdapter(view) == null) {
            return;
        }
        ReaderLog.debug("IxleTiaView", TextBuilder.of("repaintPage newPageSize:")
                .append(items.size()).toString());
        IxleTiaView.getPageAdapter(view).prependItems(items);
        // The chapter and page index are read from the current text page after the prepend.
        IxleTiaView.repaintPage(view, IxleTiaView.getCurrentTextPageOf(view).chapterIndex,
                IxleTiaView.getCurrentTextPageOf(view).pageIndex);
    }
}
