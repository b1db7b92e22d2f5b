/*
 * Scroll listener that forwards each scroll position of a list, with first visible item, visible
 * count and total count, to the fast scroll bar so it can track the list. Scroll state changes are
 * ignored.
 */
package app.reader.menu;

import android.widget.AbsListView;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NovelListFastSrollBar;

public class ScrollBarListener implements AbsListView.OnScrollListener {
    public final NovelListFastSrollBar scrollBar;

    public ScrollBarListener(NovelListFastSrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollBar.updateFromScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
