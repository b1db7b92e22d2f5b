/*
 * Sets up and restyles the shelf tab host. createTabHost passes the activity and tab configs to
 * the base setupTabs, together with a TabItemViewFactory and the tag given at construction.
 * createHomeTabHost colors the base binder's tabHost and installs a TabChangeHandler for tab
 * switches. refreshTabItems repaints the background, then reapplies icons and text colors to each
 * shelf tab view.
 */
package app.novel.freeread;

import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.example.novelaarmerge.R;

import java.util.List;

import app.novel.detail.HomeTabSelector;
import app.novel.tabs.TabHostBinder;
import app.novel.tabs.TabItemConfig;
import novel.ad.util.NovelUiUtils;

import androidx.fragment.app.FragmentActivity;

public class ShelfTabFragment extends TabHostBinder {
    public HomeTabSelector tabHelper;
    /**
     * Tag passed to setupTabs; it is fixed for each instance.
     */
    public String tag;

    public HomeFragmentTabHost createHomeTabHost() {
        // Works on the tabHost already held by the base binder; nothing new is created here.
        HomeFragmentTabHost homeFragmentTabHost = this.tabHost;
        homeFragmentTabHost.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC19));
        homeFragmentTabHost.setOnTabChangedListener(new TabChangeHandler(this, homeFragmentTabHost));
        return homeFragmentTabHost;
    }

    public void refreshTabItems(boolean z) {
        TabHost tabHost = this.tabHost;
        tabHost.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC19));
        // The tab count is read once. Each tab view then rereads its own info before its icons and
        // text color are applied.
        int tabCount = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View childTabViewAt = tabHost.getTabWidget().getChildTabViewAt(i);
            // Tab views of other types are skipped and keep their current look.
            if (childTabViewAt instanceof NovelShelfTabItemView) {
                NovelShelfTabItemView novelShelfTabItemView = (NovelShelfTabItemView) childTabViewAt;
                novelShelfTabItemView.applyTabIcons(novelShelfTabItemView.getHomeTabInfo());
                novelShelfTabItemView.updateTabTextColor(novelShelfTabItemView.getHomeTabInfo());
            }
        }
    }

    public ShelfTabFragment(String tag) {
        this.tag = tag;
    }

    public HomeFragmentTabHost createTabHost(FragmentActivity fragmentHost, List<TabItemConfig> list) {
        return super.setupTabs(fragmentHost, list, new TabItemViewFactory(this), tag);
    }
}
