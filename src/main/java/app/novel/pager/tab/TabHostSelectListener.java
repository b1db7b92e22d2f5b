/*
 * Close listener for the tab bar that passes the close event on to the tab host's own close
 * listener, and does nothing when the host has none.
 */
package app.novel.pager.tab;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabBar;
import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;

public class TabHostSelectListener implements NovelPagerTabBar.CloseListener {
    public final NovelPagerTabHost host;

    public TabHostSelectListener(NovelPagerTabHost tabHost) {
        this.host = tabHost;
    }

    @Override
    public void onCloseClicked() {
        if (NovelPagerTabHost.getCloseListener(this.host) != null) {
            NovelPagerTabHost.getCloseListener(this.host).onCloseClicked();
        }
    }
}
