/*
 * Flips the chapter list between its two orders when clicked, updating the adapter, the activity's
 * inverted flag, and the sort label and icon together. Nothing changes if the adapter is null.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.example.novelaarmerge.R;

/**
 * 排序
 */
public class SortToggleClickListener implements View.OnClickListener {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public SortToggleClickListener(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DiscoveryNovelDetailActivity.getChapterAdapter(detailActivity) != null) {
            // The adapter and the activity flag are both set to the negation of the old flag, so
            // they stay equal. The adapter is refreshed before the flag is written.
            DiscoveryNovelDetailActivity.getChapterAdapter(detailActivity).setInverted(!DiscoveryNovelDetailActivity.isInverted(detailActivity));
            DiscoveryNovelDetailActivity.getChapterAdapter(detailActivity).notifyDataSetChanged();
            DiscoveryNovelDetailActivity.setInverted(detailActivity, !DiscoveryNovelDetailActivity.isInverted(detailActivity));
            // The label and icon follow the new flag. Going from false to true shows getSortLabel
            // and novel_chapter_sort_n.
            DiscoveryNovelDetailActivity.getSortTextView(detailActivity).setText(DiscoveryNovelDetailActivity.isInverted(detailActivity) ? DiscoveryNovelDetailActivity.getSortLabel(detailActivity) : DiscoveryNovelDetailActivity.getInverseSortLabel(detailActivity));
            int iconId =
                    DiscoveryNovelDetailActivity.isInverted(detailActivity) ? R.drawable.novel_chapter_sort_n : R.drawable.novel_chapter_sort_inverse;
            DiscoveryNovelDetailActivity.getSortIconView(detailActivity).setImageDrawable(detailActivity.getResources().getDrawable(iconId));
        }
    }
}
