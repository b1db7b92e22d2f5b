/*
 * Handles the "yes" button of the added-to-shelf guide: it schedules the bookshelf tab to open,
 * reports a click statistic when isAdded is true, then finishes the guide activity.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.shelf.guide.NovelHelper;

public class AddedToShelfYesClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean isAdded;
    public final String bookTitle;

    public AddedToShelfYesClickListener(NovelFloatGuideActivity activity, boolean isAdded, String bookTitle) {
        this.activity = activity;
        this.isAdded = isAdded;
        this.bookTitle = bookTitle;
    }

    @Override
    public void onClick(View v) {
        // The runnable launches from the application context and keeps no reference to the
        // activity, so it does not depend on the activity finished below.
        NovelHelper.postDelayed2(new OpenBookshelfRunnable(this), 100L);
        if (isAdded) {
            NovelHelper.reportGidCidStat753Legacy("novel", "click", "detail", "addedtoshelf_yes", null, this.bookTitle, null);
        }
        this.activity.finish();
    }
}
