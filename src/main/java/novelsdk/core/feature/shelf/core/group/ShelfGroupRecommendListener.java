package novelsdk.core.feature.shelf.core.group;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

import app.novel.freeread.BookShelfManager;
import app.novel.reader.NovelUtility;
import novel.shelf.guide.NovelHelper;

/**
 * The group edit page's "recommend as book list" button: the selected books are shared as a book
 * list named after the group (sign-in first).
 */
public class ShelfGroupRecommendListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupRecommendListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NovelUtility.startLoginForBooks(activity, activity.groupName, null, BookShelfManager.getSharedIds());
        NovelHelper.reportComeFromStat("novel", "click", "group_detail", "recommend", null, null, null);
    }
}
