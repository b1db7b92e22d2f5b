/*
 * Keeps the shelf tab views in step with the tab host's current tab. On each change it checks the
 * view whose tag matches the new tab id, records that index in the shared ShelfState singleton and
 * passes the id to the fragment's tab helper if there is one. It also unchecks the view of the tab
 * previously stored in the fragment's tag.
 */
package app.novel.freeread;

import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;

import novel.home.shelf.tabs.ShelfState;

public class TabChangeHandler implements TabHost.OnTabChangeListener {
    public final ShelfTabFragment manager;
    public final HomeFragmentTabHost tabHost;

    public TabChangeHandler(ShelfTabFragment shelfTabFragment, HomeFragmentTabHost homeFragmentTabHost) {
        this.manager = shelfTabFragment;
        this.tabHost = homeFragmentTabHost;
    }

    @Override
    public void onTabChanged(String tabId) {
        String itemTag;
        View childTabViewAt;
        int tabCount = this.tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < tabCount; i++) {
            childTabViewAt = this.tabHost.getTabWidget().getChildTabViewAt(i);
            // Only NovelShelfTabItemView children are touched, and their tag is cast to a String
            // tab id.
            if (childTabViewAt instanceof NovelShelfTabItemView) {
                itemTag = (String) childTabViewAt.getTag();
                if (tabId.equals(itemTag)) {
                    NovelShelfTabItemView novelShelfTabItemView = (NovelShelfTabItemView) childTabViewAt;
                    novelShelfTabItemView.setChecked(true);
                    novelShelfTabItemView.applyTextColorState(true);
                    ShelfState.getInstance().currentIndex = i;
                    if (this.manager.tabHelper != null) {
                        this.manager.tabHelper.selectTab(itemTag);
                    }
                }
                // Reselecting the current tab skips this step, so that tab stays checked.
                if (this.manager.tag.equals(itemTag) && !this.manager.tag.equals(tabId)) {
                    NovelShelfTabItemView novelShelfTabItemView2 = (NovelShelfTabItemView) childTabViewAt;
                    novelShelfTabItemView2.setChecked(false);
                    novelShelfTabItemView2.applyTextColorState(false);
                }
            }
        }
        // Stored only after the loop, because the loop needs the old tag to find the tab to
        // uncheck.
        this.manager.tag = tabId;
    }
}
