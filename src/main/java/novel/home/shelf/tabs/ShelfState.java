/*
 * Lazily created process-wide singleton holding the home shelf's tab state: tab infos with the
 * current index, live tab fragments, the registered top-tab fragment and a scroll flag.
 * NovelTabBaseFragment adds and removes itself in fragments, getBookShelfTab scans that list, and
 * createFragment picks the fragment class for a TabInfo.
 */
package novel.home.shelf.tabs;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.ArrayList;
import java.util.List;

import app.ui.fragment.BaseMenuFragment;

public class ShelfState {

    public static ShelfState instance;

    /**
     * Index into tabInfos; getCurrentTabInfo does not range-check it, so it must stay below
     * tabInfos.size().
     */
    public int currentIndex = 0;

    /** Whether the home's tabs may be swiped; the web page turns it off while it scrolls sideways. */
    public boolean scrollEnabled = true;

    public List<BaseMenuFragment> fragments = new ArrayList<>();

    public List<TabInfo> tabInfos = new ArrayList<>();

    /** The home's top tabs (recommend, male, female), once their view is made. */
    public NovelTopTabFragment topTabs;

    public TabInfo getCurrentTabInfo() {
        if (tabInfos != null && tabInfos.size() > 0) {
            return tabInfos.get(currentIndex);
        }
        return null;
    }

    /**
     * The null check is repeated inside the class lock so two threads racing here don't each build
     * an instance.
     */
    public static ShelfState getInstance() {
        if (instance == null) {
            synchronized (ShelfState.class) {
                if (instance == null) {
                    instance = new ShelfState();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are not filtered; a fragment added twice stays listed until removed twice.
     */
    public void addFragment(BaseMenuFragment fragment) {
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.fragments.add(fragment);
    }

    public void addTabInfo(TabInfo tabInfo) {
        if (this.tabInfos == null) {
            this.tabInfos = new ArrayList<>();
        }
        this.tabInfos.add(tabInfo);
    }

    /**
     * Returns the first fragment, in registration order, whose tab is a NovelBookShelfTab, or
     * null.
     */
    public NovelBookShelfTab getBookShelfTab() {
        if (fragments != null && fragments.size() > 0) {
            for (BaseMenuFragment baseTabFragment : fragments) {
                if (baseTabFragment instanceof NovelTabBaseFragment) {
                    NovelTab tab = ((NovelTabBaseFragment) baseTabFragment).tab;
                    if (tab instanceof NovelBookShelfTab) {
                        return ((NovelBookShelfTab) tab);
                    }
                }
            }
        }
        return null;
    }

    public void register(NovelTopTabFragment fragment) {
        this.topTabs = fragment;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void onVisibilityChanged(boolean hidden) {
    }

    public void onTabEvent(String event, int index) {
    }

    /**
     * Order of choice: type na with flag 1 gets BookShelfTabFactory; h5 with source person, free
     * or vip gets CommonWebTabFactory; any other h5 gets WebTabFragment; everything else gets a
     * DefaultTabFragment without info. Null info returns null, and type and flag must be non-null
     * because equals is called on them. Example: type na with flag 0 falls to DefaultTabFragment.
     */
    public NovelTabBaseFragment createFragment(TabInfo info) {
        NovelTabBaseFragment fragment = null;
        if (info != null) {
            if (info.type.equals("na") && info.flag.equals("1")) {
                fragment = new BookShelfTabFactory();
                fragment.info = info;
            } else if (TextUtils.equals(info.type, "h5") && (TextUtils.equals(info.source, "person")
                    || TextUtils.equals(info.source, "free")
                    || TextUtils.equals(info.source, "vip"))) {
                fragment = new CommonWebTabFactory();
                fragment.info = info;
            } else if (info.type.equals("h5")) {
                fragment = new WebTabFragment();
                fragment.info = info;
            } else {
                fragment = new DefaultTabFragment();
            }
        }
        return fragment;
    }

}
