/*
 * Layout manager for the reader's page list. After each completed layout it reports every item
 * from the first to the last visible position to the view as shown. It allows vertical scrolling
 * only while the view's scrolling is not disabled.
 */
package app.ixletia.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.data.model.TaskRegistry;
import app.reader.page.PageItem;

public class SafeLayoutManager extends IxleTiaView.LinearLayoutManagerSafe {
    public final IxleTiaView view;

    // Initialize with view reference
    public SafeLayoutManager(IxleTiaView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);

        int firstIndex = TaskRegistry.getFirstVisiblePosition(this);
        int lastIndex = TaskRegistry.getLastVisiblePosition(this);

        // A negative position skips the report; with first 2 and last 4, items 2, 3 and 4 are
        // reported.
        if (firstIndex >= 0 && lastIndex >= 0) {
            for (int i = firstIndex; i <= lastIndex; i++) {
                PageItem pageItem = IxleTiaView.getRecAdapter(this.view).getItem(i);
                IxleTiaView.onPageItemShown(this.view, pageItem);
            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        return !IxleTiaView.isScrollDisabled(view);
    }
}
