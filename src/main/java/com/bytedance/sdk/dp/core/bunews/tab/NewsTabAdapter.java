/*
 * Feeds a ViewPager with one single-channel news page per tab, using a support or a platform
 * fragment manager depending on the constructor. Pages are created lazily by position, given their
 * tab's category in their arguments, and kept in a map. instantiateItem adds a page's fragment to
 * the pager container the first time and re-attaches it afterwards; destroyItem only detaches it,
 * so a page object outlives leaving the screen. The stored pages also serve refreshTab and
 * scrollTabToTop.
 */
package com.bytedance.sdk.dp.core.bunews.tab;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.news.NewsOneTabFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news pager's pages: one single-channel news list per tab, made on first show and kept
 * (its host fragment is attached and detached as the pager asks). The page learns its channel
 * from its arguments ("key_category").
 */
public class NewsTabAdapter extends PagerAdapter {
    private final Activity activity;
    private final FragmentManager supportManager;
    /**
     * Exactly one of the two managers is non-null, depending on the constructor used.
     */
    private final android.app.FragmentManager legacyManager;
    private final DPWidgetNewsParams params;
    private final List<NewsTabItem> tabs = new ArrayList<>();
    /**
     * Pages keyed by position; setTabs leaves this map untouched.
     */
    private final Map<Integer, NewsOneTabFragment> pages = new HashMap<>();

    public NewsTabAdapter(Activity activity, FragmentManager manager, DPWidgetNewsParams params) {
        this.activity = activity;
        this.supportManager = manager;
        this.legacyManager = null;
        this.params = params;
    }

    public NewsTabAdapter(Activity activity, android.app.FragmentManager manager, DPWidgetNewsParams params) {
        this.activity = activity;
        this.supportManager = null;
        this.legacyManager = manager;
        this.params = params;
    }

    /**
     * Replaces the tab list; null gives no tabs. The pager still has to be told through the
     * adapter's usual change notification.
     */
    public void setTabs(List<NewsTabItem> items) {
        tabs.clear();
        if (items != null) {
            tabs.addAll(items);
        }
    }

    public String getCategoryAt(int position) {
        if (position < 0 || position >= tabs.size()) {
            return null;
        }
        return tabs.get(position).getTabInfo().getCategory();
    }

    /**
     * Linear search by category; returns -1 when no tab matches.
     */
    public int getPositionOf(String category) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTabInfo().getCategory().equals(category)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does nothing for a position whose page has not been created yet.
     */
    public void refreshTab(int position) {
        NewsOneTabFragment page = pages.get(position);
        if (page != null) {
            page.refresh();
        }
    }

    public void scrollTabToTop(int position) {
        NewsOneTabFragment page = pages.get(position);
        if (page != null) {
            page.scrollToTop();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabInfo().getTitle();
    }

    private NewsOneTabFragment page(int position) {
        NewsOneTabFragment page = pages.get(position);
        if (page == null) {
            page = new NewsOneTabFragment();
            page.setParams(params);
            Bundle args = new Bundle();
            // The page reads its channel from this key. The Bundle goes on the fragment type that
            // the active manager will host.
            args.putString("key_category", getCategoryAt(position));
            if (supportManager != null) {
                page.getFragment().setArguments(args);
            } else {
                page.getFragment2().setArguments(args);
            }
            pages.put(position, page);
        }
        return page;
    }

    private String tag(ViewGroup container, int position) {
        // Built from the container id and the position; for example, container 7 and position 2
        // give dpsdk:news:7:2.
        return "dpsdk:news:" + container.getId() + ":" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NewsOneTabFragment page = page(position);
        if (supportManager != null) {
            androidx.fragment.app.Fragment fragment = page.getFragment();
            // A fragment the manager already knows is only re-attached; a new one is added under
            // its tag.
            if (fragment.isAdded() || fragment.isDetached()) {
                supportManager.beginTransaction().attach(fragment).commitNowAllowingStateLoss();
            } else {
                supportManager.beginTransaction().add(container.getId(), fragment, tag(container, position))
                        .commitNowAllowingStateLoss();
            }
            return fragment;
        }
        android.app.Fragment fragment = page.getFragment2();
        if (fragment.isAdded() || fragment.isDetached()) {
            // The platform commits run asynchronously, so executePendingTransactions below forces
            // them through before the fragment is returned.
            legacyManager.beginTransaction().attach(fragment).commitAllowingStateLoss();
        } else {
            legacyManager.beginTransaction().add(container.getId(), fragment, tag(container, position))
                    .commitAllowingStateLoss();
        }
        legacyManager.executePendingTransactions();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches rather than removes, so the fragment and its page object are kept for the next
        // instantiateItem.
        if (object instanceof androidx.fragment.app.Fragment) {
            supportManager.beginTransaction().detach((androidx.fragment.app.Fragment) object).commitNowAllowingStateLoss();
        } else if (object instanceof android.app.Fragment) {
            legacyManager.beginTransaction().detach((android.app.Fragment) object).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a child of the pager only when that child is its fragment's own root
        // view.
        if (object instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) object).getView() == view;
        }
        return object instanceof android.app.Fragment && ((android.app.Fragment) object).getView() == view;
    }
}
