/*
 * Click handler that sends a follow update with false through the shared NovelFollowBroadcaster
 * instance, passing the activity, book item and checked flag. It does not finish the activity
 * itself.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.reader.NovelBookInfo;

public class ShelfCloseClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final NovelBookInfo item;
    public final boolean checked;

    public ShelfCloseClickListener(NovelFloatGuideActivity activity, NovelBookInfo item, boolean checked) {
        this.activity = activity;
        this.item = item;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        NovelFollowBroadcaster.getInstance().sendFollowUpdate(this.activity, false, this.item, this.checked);
    }
}
