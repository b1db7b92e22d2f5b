/*
 * Hosts a tab strip and a ViewPager of news channels. handleArguments loads the channel list for
 * the params scene; initViews adds the luck view and calls setupTabs, which creates the tab
 * adapter on the matching fragment manager, fills one tab per channel, chooses the starting page
 * and wires the strip. currentPosition follows the selected page and is the index that refresh and
 * scrollToTop forward to the adapter.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.core.bunews.tab.NewsTabAdapter;
import com.bytedance.sdk.dp.core.bunews.tab.NewsTabItem;
import com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager;
import com.bytedance.sdk.dp.proguard.model.ThemeConfig;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;
import com.bytedance.sdk.dp.proguard.util.ChannelRepository;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.internal.LuckHelper;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.fragment.BaseFragment;
import com.bytedance.sdk.dp.proguard.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsTabsFragment extends BaseFragment implements ReaderApp.DataCallback {

    private DPWidgetNewsParams params;
    private NewsTabAdapter tabAdapter;

    private NewsPagerSlidingTab tabLayout;
    private NewsViewPager viewPager;
    private List<ThemeConfig.Category> channels = new ArrayList<>();
    private List<NewsOneTabFragment> tabFragments = new ArrayList<>();

    /**
     * Index of the selected page, set by setupTabs and updated by onPageSelected.
     */
    private int currentPosition;

    /**
     * With its initial null value and pendingPosition at -1, getSelectedChannel falls through to
     * getDefaultChannel.
     */
    private String selectedChannel = null;
    private int pendingPosition = -1;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    protected ChapterCache createPresenterImpl() {
        return new ChapterCache();
    }

    @Override
    protected Object getContentView() {
        return R.layout.ttdp_news_frag_tabs;
    }

    /**
     * Channels must be loaded here because setupTabs in initViews builds the tabs from them.
     */
    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        loadChannels();
    }

    @Override
    protected void initViews(View rootView) {
        addToContainer(LuckHelper.createView(getContextSafe(), DPLuck.SCENE_NEWS_FEED_TABS));

        tabLayout = (NewsPagerSlidingTab) findView(R.id.ttdp_news_tab_channel);
        viewPager = (NewsViewPager) findView(R.id.ttdp_news_vp_content);

        setupTabs();
    }

    private void loadChannels() {
        channels.clear();
        channels.addAll(ChannelRepository.getChannels(params == null ? "" : params.mScene));
    }

    /**
     * An androidx host fragment uses its child fragment manager; a platform fragment uses its
     * child manager on API 17 and above, or its own fragment manager below that. With no channels
     * the pager gets an empty adapter and no starting page, but the strip is still attached. A
     * "last_selected_item_pos" argument wins over the selected channel and is applied without
     * animation.
     */
    public void setupTabs() {
        if (hasFragment()) {
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            tabAdapter = new NewsTabAdapter(getActivity(), fragmentManager, params);
        } else {
            android.app.FragmentManager fragmentManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? legacyFragment.getChildFragmentManager() : legacyFragment.getFragmentManager();
            tabAdapter = new NewsTabAdapter(getActivity(), fragmentManager, params);
        }
        List<NewsTabItem> tabItems = buildTabItems();
        viewPager.setAdapter(tabAdapter);
        if (tabItems != null && !tabItems.isEmpty()) {
            viewPager.setOffscreenPageLimit(getOffscreenLimit(tabItems.size()));
            tabAdapter.setTabs(tabItems);
            tabAdapter.notifyDataSetChanged();
            currentPosition = findSelectedPosition();
            if (getArguments() != null && getArguments().containsKey("last_selected_item_pos")) {
                viewPager.setCurrentItem(getArguments().getInt("last_selected_item_pos"), false);
                currentPosition = viewPager.getCurrentItem();
            } else {
                viewPager.setCurrentItem(currentPosition);
            }
        }
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(pageChangeListener);
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(true);
        tabLayout.setIndicatorColor(Color.parseColor(FeedConfig.getInstance().getTabIndicatorColor()));
        tabLayout.setIndicatorWidth(DensityUtils.dpToPx(20.0F));
    }

    /**
     * Returns null rather than an empty list when there are no channels; otherwise one tab per
     * channel, carrying its title and category.
     */
    private List<NewsTabItem> buildTabItems() {
        List<NewsTabItem> tabItems = new ArrayList<>();
        if (channels.isEmpty()) {
            return null;
        }
        for (ThemeConfig.Category channel : channels) {
            tabItems.add(new NewsTabItem(new NewsPagerSlidingTab.TabInfo(channel.getTitle(), channel.getCategory())));
        }
        return tabItems;
    }

    /**
     * Falls back to page 0 when there is no channel or adapter, or when the lookup returns a
     * negative position.
     */
    private int findSelectedPosition() {
        if (getSelectedChannel() != null && tabAdapter != null) {
            int position = findChannelPosition(getSelectedChannel());
            if (position >= 0) {
                return position;
            }
        }
        return 0;
    }

    protected String getDefaultChannel() {
        return "";
    }

    /**
     * An empty or null selectedChannel falls back to the pending position's category, or to the
     * default channel when no position is pending.
     */
    public String getSelectedChannel() {
        String result = null;
        if (TextUtils.isEmpty(selectedChannel)) {
            if (pendingPosition >= 0) {
                result = getChannelCategory(pendingPosition);
            } else {
                result = getDefaultChannel();
            }
        } else {
            result = selectedChannel;
        }
        return result;
    }

    protected String getChannelCategory(int position) {
        return tabAdapter.getCategoryAt(position);
    }

    protected int findChannelPosition(String category) {
        return tabAdapter.getPositionOf(category);
    }

    public void setParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    /**
     * An explicit positive limit from params is used, otherwise the tab count; the result is
     * clamped to between 1 and the tab count. Example: a limit of 5 with 3 tabs gives 3, and no
     * params with 4 tabs gives 4.
     */
    private int getOffscreenLimit(int maxPageLimit) {
        int limit;
        if (params != null && params.mOffscreenPageLimit > 0) {
            limit = params.mOffscreenPageLimit;
        } else {
            limit = maxPageLimit;
        }
        if (limit < 1) {
            limit = 1;
        }
        return (limit <= maxPageLimit) ? limit : maxPageLimit;
    }


    /**
     * Only records the selected page; the scroll callbacks are unused.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (currentPosition != position) {
                currentPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onDataChanged(boolean loadNew, List items) {

    }

    /**
     * Refreshes the page at currentPosition; ignored while the activity is missing or finishing.
     */
    @Override
    public void refresh() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (tabAdapter != null) {
            tabAdapter.refreshTab(currentPosition);
        }
    }

    /**
     * Scrolls the page at currentPosition to the top, under the same activity check.
     */
    @Override
    public void scrollToTop() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (tabAdapter != null) {
            tabAdapter.scrollTabToTop(currentPosition);
        }
    }

    /**
     * Releases ads registered under params.hashCode(), the same key NewsOneTabFragment passes to
     * AdParams.setHash.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            AdManager.getInstance().release(params.hashCode());
        }
    }

}
