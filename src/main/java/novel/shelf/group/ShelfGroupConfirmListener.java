/*
 * Confirm button of the group edit screen: it finishes the activity. When at least one id is
 * selected, it first sets result code 102 with the group id and the selected count.
 */
package novel.shelf.group;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupConfirmListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupConfirmListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NovelShelfGroupEditActivity.getSelectedIds(activity) != null && NovelShelfGroupEditActivity.getSelectedIds(activity).size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("group_id", NovelShelfGroupEditActivity.getGroupId(activity));
            intent.putExtra("group_selected_count", NovelShelfGroupEditActivity.getSelectedIds(activity).size());
            activity.setResult(102, intent);
        }
        // Runs in every case, so with no selection the activity closes without this handler
        // setting a result.
        activity.finish();
    }
}
