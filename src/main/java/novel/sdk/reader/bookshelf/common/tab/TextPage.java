package novel.sdk.reader.bookshelf.common.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.lang.ref.WeakReference;

/**
 * The shelf tab's receiver of the download manager's "novel download began" and "download
 * complete" broadcasts: the shelf reloads its rows, so their download states follow, and the
 * offline download thread restarts when books still wait.
 */
public class TextPage extends BroadcastReceiver {
    public final WeakReference<NovelBookShelfTab> tabRef;

    public TextPage(NovelBookShelfTab tab) {
        this.tabRef = new WeakReference<>(tab);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NovelBookShelfTab tab = tabRef.get();
        if (tab == null || intent == null) {
            return;
        }
        NovelBookShelfTab.updateAllData(tab);
        NovelBookShelfTab.restartOfflineDownloadIfNeeded(tab);
    }
}
