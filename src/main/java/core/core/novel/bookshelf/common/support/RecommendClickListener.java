package core.core.novel.bookshelf.common.support;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

/**
 * The group page's "recommend" title button: shares the group's books as a book list.
 */
public class RecommendClickListener implements View.OnClickListener {
    public final NovelShelfGroupActivity activity;

    public RecommendClickListener(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recommendSelected();
    }
}
