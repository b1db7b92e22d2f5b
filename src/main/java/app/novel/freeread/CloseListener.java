/*
 * Click listener that finishes the shelf edit activity it holds, closing that screen whenever the
 * attached view is clicked.
 */
package app.novel.freeread;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class CloseListener implements View.OnClickListener {

    public final NovelShelfEditActivity activity;

    public CloseListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
