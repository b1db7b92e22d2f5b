package app.novel.guide.listeners;

import android.view.View;
import android.widget.AbsListView;

import java.util.List;

public class ScrollButtonVisibilityListener implements AbsListView.OnScrollListener {
    public final BottomLoadingRemoveRunnable dialog;

    public ScrollButtonVisibilityListener(BottomLoadingRemoveRunnable dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Does nothing until all four views and the adapter are available.
        if (BottomLoadingRemoveRunnable.getTopView(dialog) == null || BottomLoadingRemoveRunnable.getBottomView(dialog) == null
            || BottomLoadingRemoveRunnable.getAdapter(dialog) == null || BottomLoadingRemoveRunnable.getListView(dialog) == null
        ) return;

         List<RewardItem> adapterList = BottomLoadingRemoveRunnable.getAdapter(dialog).items;

        // Lists of three items or fewer keep the indicators unchanged.
        if (adapterList != null && adapterList.size() > 3) {
            View visibleView;
            if (firstVisibleItem == 0) {
                visibleView = BottomLoadingRemoveRunnable.getListView(dialog).getChildAt(0);
                // At the very top with the first row flush to the top, the top indicator hides;
                // the bottom one is always shown.
                if(visibleView != null && visibleView.getTop() == 0) {
                    BottomLoadingRemoveRunnable.getTopView(dialog).setVisibility(View.GONE);
                } else {
                    BottomLoadingRemoveRunnable.getTopView(dialog).setVisibility(View.VISIBLE);
                }
                BottomLoadingRemoveRunnable.getBottomView(dialog).setVisibility(View.VISIBLE);
            } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                visibleView = BottomLoadingRemoveRunnable.getListView(dialog).getChildAt(BottomLoadingRemoveRunnable.getListView(dialog).getChildCount() - 1);
                if (visibleView != null && visibleView.getBottom() == BottomLoadingRemoveRunnable.getListView(dialog).getHeight()) {
                    BottomLoadingRemoveRunnable.getBottomView(dialog).setVisibility(View.GONE);
                } else {
                    BottomLoadingRemoveRunnable.getBottomView(dialog).setVisibility(View.VISIBLE);
                }
                BottomLoadingRemoveRunnable.getTopView(dialog).setVisibility(View.VISIBLE);
            }
        }
    }
}
