/*
 * Keeps ListViewHolder.isScrolling in step with the list's scroll state.
 */
package app.novel.pay.preview;

import android.widget.AbsListView;

public class ScrollStateListener implements AbsListView.OnScrollListener {
    public final ListViewHolder state;

    public ScrollStateListener(ListViewHolder state) {
        this.state = state;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 (idle) clears the flag. States 1 (touch scroll) and 2 (fling) set it, and any
        // other value leaves it unchanged.
        if (scrollState != 0) {
            if (scrollState != 1 && scrollState != 2) {
                return;
            }
            this.state.isScrolling = true;
            return;
        }
        this.state.isScrolling = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
