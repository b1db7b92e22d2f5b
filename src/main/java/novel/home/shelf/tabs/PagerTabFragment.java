/*
 * Base for tab fragments that hold a BdPagerTabHost and map tab types to ids. TabSelectRunnable
 * reads the host through the static accessor to select a tab.
 */
package novel.home.shelf.tabs;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

import app.ui.fragment.BaseMenuFragment;

public abstract class PagerTabFragment extends BaseMenuFragment implements TabPageMarker, BdPagerTabHost.TabHostListener {

    public BdPagerTabHost pagerHost;

    /**
     * MALE, FEMALE, RANK and SORT map to 1001 through 1004; RECOMMEND, null or any other value
     * gives 0.
     */
    public static int getTabId(TabType tabType) {
        if (tabType == TabType.MALE) {
            return 1001;
        } else if (tabType == TabType.FEMALE) {
            return 1002;
        } else if (tabType == TabType.RANK) {
            return 1003;
        } else if (tabType == TabType.SORT) {
            return 1004;
        }
        return 0;
    }

    /**
     * Null until a subclass sets pagerHost, which TabSelectRunnable checks before use.
     */
    public static BdPagerTabHost getPagerHost(PagerTabFragment fragment) {
        return fragment.pagerHost;
    }
}
