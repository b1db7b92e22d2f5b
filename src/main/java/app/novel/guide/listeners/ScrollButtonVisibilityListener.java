/*
 * Scroll listener for the reward dialog's list that toggles the top and bottom gradient overlays.
 * With more than three items, the top gradient hides only when the first row sits flush at the
 * top. The bottom gradient hides only when the last row sits flush at the bottom. At positions in
 * between, both gradients keep their last state.
 */
package app.novel.guide.listeners;

import android.view.View;
import android.widget.AbsListView;

import java.util.List;

public class ScrollButtonVisibilityListener implements AbsListView.OnScrollListener {
    public final RewardDialogView dialog;

    public ScrollButtonVisibilityListener(RewardDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Does nothing until the dialog's gradients, adapter and list all exist.
        if (RewardDialogView.getGradientTop(dialog) == null || RewardDialogView.getGradientBottom(dialog) == null
            || RewardDialogView.getAdapter(dialog) == null || RewardDialogView.getRewardList(dialog) == null
        ) return;

         List<RewardItem> adapterList = RewardDialogView.getAdapter(dialog).items;

        // With three or fewer items, the gradients are never changed here.
        if (adapterList != null && adapterList.size() > 3) {
            View visibleView;
            if (firstVisibleItem == 0) {
                visibleView = RewardDialogView.getRewardList(dialog).getChildAt(0);
                // Example: when the first visible item is 0 and child 0 has top 0, the list is
                // scrolled fully up. The top gradient hides and the bottom one shows.
                if(visibleView != null && visibleView.getTop() == 0) {
                    RewardDialogView.getGradientTop(dialog).setVisibility(View.GONE);
                } else {
                    RewardDialogView.getGradientTop(dialog).setVisibility(View.VISIBLE);
                }
                RewardDialogView.getGradientBottom(dialog).setVisibility(View.VISIBLE);
            } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                visibleView = RewardDialogView.getRewardList(dialog).getChildAt(RewardDialogView.getRewardList(dialog).getChildCount() - 1);
                // The bottom gradient hides only when the last child's bottom equals the list
                // height exactly.
                if (visibleView != null && visibleView.getBottom() == RewardDialogView.getRewardList(dialog).getHeight()) {
                    RewardDialogView.getGradientBottom(dialog).setVisibility(View.GONE);
                } else {
                    RewardDialogView.getGradientBottom(dialog).setVisibility(View.VISIBLE);
                }
                RewardDialogView.getGradientTop(dialog).setVisibility(View.VISIBLE);
            }
        }
    }
}
