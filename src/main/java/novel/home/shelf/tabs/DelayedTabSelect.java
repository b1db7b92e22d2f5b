/*
 * Deferred task that preloads, through TabPreloader, the tab at a stored index of its fragment's
 * tab list; TabPagerAdapter posts it for pages other than the current one.
 */
package novel.home.shelf.tabs;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import app.novel.shelf.tab.callback.TabPreloader;

public class DelayedTabSelect
        implements Runnable {

    public final NovelTopTabFragment owner;
    public final int index;

    public DelayedTabSelect(NovelTopTabFragment fe, int index) {
        this.owner = fe;
        this.index = index;
    }

    @Override
    public void run() {
        TabPreloader.getInstance().preload((NovelTab) NovelTopTabFragment.getTabs(owner).get(index));
    }

}
