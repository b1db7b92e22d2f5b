package novel.sdk.reader.bookshelf.common.tab;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Posted a moment after the shelf comes to the front (and its offline downloads were restarted):
 * refreshes the shelf from the server (the shelf sync and its update check) without a pull, and
 * redraws the shelf items so their download states show.
 */
public class LifecycleDispatcher implements Runnable {
    public final NovelBookShelfTab shelfTab;

    public LifecycleDispatcher(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.refreshShelfData(shelfTab);
        shelfTab.postShelfRefresh();
    }
}
