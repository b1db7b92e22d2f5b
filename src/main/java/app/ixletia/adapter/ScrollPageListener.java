/*
 * On each scroll, asks the view to preload links for every page from the first to the last visible
 * position. TaskRegistry reads those positions from the layout manager.
 */
package app.ixletia.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.data.model.TaskRegistry;
import app.reader.page.PageItem;

public class ScrollPageListener extends RecyclerView.OnScrollListener {
    public final IxleTiaView view;

    public ScrollPageListener(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisible = TaskRegistry.getFirstVisiblePosition(layoutManager);
        int lastVisible = TaskRegistry.getLastVisiblePosition(layoutManager);
        // A negative position, such as -1 when nothing is laid out, ends the pass.
        if (firstVisible < 0 || lastVisible < 0) {
            return;
        }

        for (int i = firstVisible; i <= lastVisible; i++) {
            // getAdapter(view) is not checked here, so the view must have an adapter while
            // scrolling.
            PageItem item = IxleTiaView.getAdapter(view).getItem(i);
            IxleTiaView.preloadItemLinks(view, item);
        }
    }
}
