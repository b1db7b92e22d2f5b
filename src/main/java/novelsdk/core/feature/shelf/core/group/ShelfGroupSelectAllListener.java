package novelsdk.core.feature.shelf.core.group;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

/**
 * The group edit page's "select all" button: selects every book of the group, or clears the
 * selection when all were selected.
 */
public class ShelfGroupSelectAllListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupSelectAllListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean selectAll = !NovelShelfGroupEditActivity.getSelectAllView(activity).isSelected();
        NovelShelfGroupEditActivity.getSelectAllView(activity).setSelected(selectAll);
        NovelShelfGroupEditActivity.applySelectAll(activity, selectAll);
    }
}
