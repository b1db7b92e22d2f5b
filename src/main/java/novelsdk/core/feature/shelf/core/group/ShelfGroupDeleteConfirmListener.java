package novelsdk.core.feature.shelf.core.group;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

/**
 * "OK" of the group edit page's delete dialog: the selected books are deleted.
 */
public class ShelfGroupDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupDeleteConfirmListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfGroupEditActivity.runDeleteSelected(activity);
    }
}
