/*
 * Pager adapter behind the fragment's tab host. The page count comes from the tab bar, while page
 * views come from the fragment's tab list by position, so the bar and the list must keep the tabs
 * in the same order. Creating a page attaches its tab and builds its view, and destroying a page
 * detaches the tab. An out-of-range index or a null tab gives a null view or is skipped.
 */
package novel.home.shelf.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import app.novel.shelf.tab.callback.TabPreloader;
import novel.shelf.guide.NovelHelper;
import novel.ui.pager.BasePagerAdapter;

public class TabPagerAdapter extends BasePagerAdapter {
    public final NovelTopTabFragment owner;


    public TabPagerAdapter(NovelTopTabFragment fe) {
        super();
        owner = fe;
    }


    @Override
    public int getCount() {
        // Requires that the tab host and its bar exist. After initTabs the count is the three
        // titles added there.
        return NovelTopTabFragment.getTabHost(owner).getPagerTabBar().getTabCount();
    }

    @Override
    public void onPageViewBound(View view, int i) {

    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        return super.instantiateItem(viewGroup, i);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        if (i < 0 || i >= NovelTopTabFragment.getTabs(owner).size()) {
            return;
        }
        NovelTab tab = (NovelTab) NovelTopTabFragment.getTabs(owner).get(i);
        if (tab == null) {
            return;
        }
        tab.onDetach();
    }

    @Override
    public View createPageView(ViewGroup vp, int i) {
        if (i < 0 || i >= NovelTopTabFragment.getTabs(owner).size()) {
            return null;
        }
        NovelTab tab = (NovelTab) NovelTopTabFragment.getTabs(owner).get(i);
        if (tab == null) {
            return null;
        }
        View view;
        tab.onAttach(owner.getActivity());
        LayoutInflater lltf = LayoutInflater.from(owner.getContext());
        view = tab.onCreateView(lltf, vp, null);
        NovelTopTabFragment fe = owner;
        if (null != fe.tabs && fe.tabs.size() > 0) {
            // The current page is preloaded at once. Other pages are posted for preloading about
            // 100 ms later on the main thread, so the visible page's preload comes first.
            if (i == fe.currentTab) {
                TabPreloader.getInstance().preload(fe.tabs.get(owner.currentTab));
            } else {
                NovelHelper.postToMainThreadDelayed(new DelayedTabSelect(fe, i), 100L);
            }
        }
        return view;
    }

}
