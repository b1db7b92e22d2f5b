/*
 * Handles the "no" button of the added-to-shelf guide: it reports a click statistic carrying the
 * book title when isAdded is true, then finishes the hosting guide activity.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.shelf.guide.NovelHelper;

public class AddedToShelfNoClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean isAdded;
    public final String bookTitle;

    public AddedToShelfNoClickListener(NovelFloatGuideActivity activity, boolean isAdded, String bookTitle) {
        this.activity = activity;
        this.isAdded = isAdded;
        this.bookTitle = bookTitle;
    }

    @Override
    public void onClick(View v) {
        // When isAdded is false, nothing is reported and the click only closes the guide.
        if (isAdded) {
            NovelHelper.reportGidCidStat753Legacy("novel", "click", "detail", "addedtoshelf_no", null, this.bookTitle, null);
        }
        this.activity.finish();
    }
}
