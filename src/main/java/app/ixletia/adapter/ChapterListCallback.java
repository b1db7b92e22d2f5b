/*
 * Receives a list of pages and puts them in front of the view's adapter list. It then looks up the
 * current text page again by its chapter index and item id. Errors are ignored.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.page.PageItem;

public class ChapterListCallback implements ChapterLoadCallback {
    public final IxleTiaView view;

    public ChapterListCallback(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(List<PageItem> items) {
        // Without an adapter the received pages are dropped.
        if (IxleTiaView.getAdapter(view) == null) {
            return;
        }

        IxleTiaView.getAdapter(view).prependItems(items);
        // After the prepend, positions have shifted, so the page is found by its chapter index and
        // item id, not by its old position.
        IxleTiaView.findPageIndex(view, IxleTiaView.getCurrentTextPageOf(view).chapterIndex, IxleTiaView.getCurrentTextPageOf(view).itemId);
    }

    @Override
    public void onError(String errmsg) {
    }
}
