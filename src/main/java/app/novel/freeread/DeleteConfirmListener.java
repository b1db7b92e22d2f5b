/*
 * Dialog click handler that ignores which button or index was pressed and always runs
 * performDelete on the held shelf edit activity.
 */
package app.novel.freeread;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {


    public final NovelShelfEditActivity activity;

    public DeleteConfirmListener(NovelShelfEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        NovelShelfEditActivity.performDelete(this.activity);
    }
}
