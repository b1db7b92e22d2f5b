/*
 * Click handler that sends a follow update with true through the shared NovelFollowBroadcaster,
 * passing the activity, book item and checked flag. It pairs with ShelfCloseClickListener, which
 * sends false, and does not finish the activity.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.reader.NovelBookInfo;

public class ShelfOpenClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final NovelBookInfo item;
    public final boolean checked;

    public ShelfOpenClickListener(NovelFloatGuideActivity activity, NovelBookInfo item, boolean checked) {
        this.activity = activity;
        this.item = item;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        NovelFollowBroadcaster.getInstance().sendFollowUpdate(this.activity, true, this.item, this.checked);
    }
}
