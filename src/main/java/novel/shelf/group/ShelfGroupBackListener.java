/*
 * Click handler that passes the click to the group edit activity's openMoveGroup and does nothing
 * else.
 */
package novel.shelf.group;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupBackListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupBackListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NovelShelfGroupEditActivity.openMoveGroup(activity);
    }
}
