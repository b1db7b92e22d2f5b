package core.core.novel.bookshelf.common.support;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

/**
 * The title button of an empty group ("delete"): deletes the group.
 */
public class DeleteModeClickListener implements View.OnClickListener {
    public final NovelShelfGroupActivity activity;

    public DeleteModeClickListener(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteGroup(activity.groupId);
    }
}
