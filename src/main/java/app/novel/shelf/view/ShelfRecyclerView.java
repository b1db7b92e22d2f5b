/*
 * Pull-to-refresh container around a RecyclerView that allows pull-down refresh but never pull-up
 * loading. Pull-down is offered only while the list is at its top: no list or adapter, an empty
 * adapter, or the first visible item at position 0 with its top edge not above the list. Every
 * scroll change is passed on to an optional ScrollListener. That listener is also told when the
 * scroll returns to about zero from a negative offset.
 */
package app.novel.shelf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import app.ui.pullrefresh.listeners.RefreshState;

public class ShelfRecyclerView extends PullToRefreshBase<RecyclerView> {
    public ScrollListener scrollListener;
    public RecyclerView recyclerView;

    @Override
    public boolean isReadyForPullDown() {
        return isAtTop();
    }

    public boolean isAtTop() {
        boolean isTop = true;
        if (recyclerView == null) {
            return true;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            isTop = true;
        } else {
            // first stays 0 when the layout manager is not a LinearLayoutManager, so only the
            // first child's top edge decides.
            int first = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            // Example: first item at position 0 but its view top at -5 means the list is partly
            // scrolled, so the result is false.
            int top = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0).getTop() : 0;
            if (top < 0 || first != 0) {
                isTop = false;
            }
        }
        return isTop;
    }

    @Override
    public boolean isReadyForPullUp() {
        return false;
    }

    @Override
    public RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The new view is stored in recyclerView through setRefreshableView, which isAtTop reads;
        // pull-up loading is switched off and pull-down refresh on.
        RecyclerView refreshableView = new RecyclerView(context, null);
        setRefreshableView(refreshableView);
        setPullLoadEnabled(false);
        setPullRefreshEnabled(true);
        return refreshableView;

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: oldt -40 and t 0 means the negative offset moved back up to zero, so onReachTop
        // fires if getScrollY is also within one pixel of zero.
        if (scrollListener != null && Math.abs(t) <= 1 && oldt < 0) {
            if (oldt < t && Math.abs(getScrollY()) <= 1) {
                scrollListener.onReachTop();
            }
        }

        if (scrollListener != null) {
            scrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public boolean isPullRefreshing() {
        return refreshState == RefreshState.REFRESHING;
    }

    public void setRefreshableView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * scrollListener may be null; each callback in onScrollChanged checks it first.
     */
    public ShelfRecyclerView(Context context, ScrollListener scrollListener) {
        super(context);
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        public void onReachTop();
        void onScrollChange(View v, int scrollX, int scrollY, int oldX, int oldY);
    }
}
