/*
 * Works like PageRelayoutTask but shows the filtered-chapter error page: a null list is prepended,
 * the error appears for the current page's chapter, and all items are notified.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.page.PageItem;

public class PageResetTask implements Runnable {

    public final IxleTiaView view;

    public PageResetTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        IxleTiaView.getPageAdapter(view).prependItems((List<PageItem>) null);
        view.showChapterFilteredError(IxleTiaView.getCurrentTextPageOf(view).chapterIndex);
        IxleTiaView.getPageAdapter(view).notifyDataSetChanged();
    }
}
