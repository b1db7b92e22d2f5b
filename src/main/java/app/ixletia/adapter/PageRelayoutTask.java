/*
 * Prepends a null list to the view's page adapter, shows the chapter error page for the current
 * text page's chapter, then notifies a change to every item.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.page.PageItem;

public class PageRelayoutTask implements Runnable {

    public final IxleTiaView view;

    public PageRelayoutTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        IxleTiaView.getPageAdapter(view).prependItems((List<PageItem>) null);
        view.showChapterError(IxleTiaView.getCurrentTextPageOf(view).chapterIndex);
        IxleTiaView.getPageAdapter(view).notifyDataSetChanged();
    }
}
