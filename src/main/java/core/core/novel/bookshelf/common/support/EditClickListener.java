/*
 * Opens the group edit page for the open group, passing its id and name as the "group_id" and
 * "group_name" extras. It then reports a stat with the strings "novel", "click", "group_detail"
 * and "edit".
 */
package core.core.novel.bookshelf.common.support;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

import novel.shelf.guide.NovelHelper;

/**
 * The group page's "edit" title button: opens the group's edit page.
 */
public class EditClickListener implements View.OnClickListener {
    public final NovelShelfGroupActivity activity;

    public EditClickListener(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NovelShelfGroupEditActivity.class);
        // Both values are read from the activity at click time, so changes made after the listener
        // was set are picked up.
        intent.putExtra("group_id", activity.groupId);
        intent.putExtra("group_name", activity.groupName);
        activity.startActivity(intent);
        NovelHelper.reportComeFromStat("novel", "click", "group_detail", "edit", null, null, null);
    }
}
