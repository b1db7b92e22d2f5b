package core.core.novel.bookshelf.common.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import java.lang.ref.WeakReference;

/**
 * The group page's receiver of the download manager's "novel download began" and "download
 * complete" broadcasts: the group's books are loaded again, so their download states follow.
 */
public class DownloadReceiver extends BroadcastReceiver {
    public final WeakReference<NovelShelfGroupActivity> activityRef;

    public DownloadReceiver(NovelShelfGroupActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NovelShelfGroupActivity activity = activityRef.get();
        if (activity == null || intent == null || activity.isFinishing()) {
            return;
        }
        activity.loadGroupData();
    }
}
