/*
 * Click listener that finishes the download list activity, closing the page whenever the view it
 * is set on is tapped.
 */
package novel.lib.core.feature.page.listener;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class BackClickListener implements View.OnClickListener {

    public final NovelDownloadListActivity activity;
    public BackClickListener(NovelDownloadListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
