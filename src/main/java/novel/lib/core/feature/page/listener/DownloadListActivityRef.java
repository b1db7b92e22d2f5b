/*
 * Wraps the download list activity in a final field that is fixed at construction.
 */
package novel.lib.core.feature.page.listener;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadListActivityRef {

    public final NovelDownloadListActivity activity;
    public DownloadListActivityRef(NovelDownloadListActivity activity) {
        this.activity = activity;
    }
}
