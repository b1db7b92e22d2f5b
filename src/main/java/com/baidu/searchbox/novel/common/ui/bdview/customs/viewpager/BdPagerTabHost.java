package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.pager.NovelDrawablePageIndicator;

import novel.ad.util.NovelUiUtils;
import novel.ui.pager.PagerTabItem;

/**
 * Pages with a tab strip over them (the novel home's top tabs): a tap on a tab or a swipe of the
 * pages changes the page, the strip marks it and an indicator slides under it; the tab change
 * listener is told of both.
 */
public class BdPagerTabHost extends LinearLayout implements ViewPager.OnPageChangeListener,
        NovelBdPagerTabBar.OnTabSelectedListener {

    /** Told when the pages scroll (state) and when another page is selected. */
    public interface OnTabChangeListener {
        void onTabScrolled(int state);

        void onTabChanged(int position);
    }

    /** Marks a page fragment that lives in a pager tab host. */
    public interface TabHostListener {
    }

    public final FrameLayout tabBarContainer;
    public final NovelBdPagerTabBar tabBar;
    public final NovelDrawablePageIndicator indicator;
    public final View divider;
    public final ViewPager viewPager;
    public OnTabChangeListener tabChangeListener;
    public int initialTab;
    public boolean indicatorEnabled;
    public int indicatorHeight;

    /**
     * @param showDivider   a line under the tab strip
     * @param showIndicator an indicator under the selected tab
     * @param swipeEnabled  pages may be swiped (else only taps change them)
     */
    public BdPagerTabHost(Context context, boolean showDivider, boolean showIndicator, boolean swipeEnabled) {
        super(context);
        setOrientation(VERTICAL);
        tabBarContainer = new FrameLayout(context);
        tabBar = new NovelBdPagerTabBar(context);
        tabBar.setOnTabSelectedListener(this);
        tabBarContainer.addView(tabBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new NovelDrawablePageIndicator(context);
        indicator.setPagerTabBar(tabBar);
        indicator.setOnPageChangeListener(this);
        indicatorEnabled = showIndicator;
        indicator.setVisibility(showIndicator ? VISIBLE : GONE);
        tabBarContainer.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(tabBarContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setVisibility(showDivider ? VISIBLE : GONE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.max(1, (int) context.getResources().getDisplayMetrics().density)));
        viewPager = new SwipeViewPager(context, swipeEnabled);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** A pager whose swiping can be turned off. */
    static class SwipeViewPager extends ViewPager {
        final boolean swipeEnabled;

        SwipeViewPager(Context context, boolean swipeEnabled) {
            super(context);
            this.swipeEnabled = swipeEnabled;
        }

        @Override
        public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(android.view.MotionEvent ev) {
            return swipeEnabled && super.onTouchEvent(ev);
        }
    }

    /** A tab of the strip was tapped (on the indicator): the strip marks the page now shown. */
    public static void onTabClicked(BdPagerTabHost host) {
        host.tabBar.setSelectedTab(host.viewPager.getCurrentItem());
    }

    public void addTab(PagerTabItem tab) {
        tabBar.addTab(tab);
    }

    public NovelBdPagerTabBar getPagerTabBar() {
        return tabBar;
    }

    public void setDividerBackground(int color) {
        divider.setBackgroundColor(color);
    }

    public void setBoldWhenSelect(boolean bold) {
        tabBar.setBoldWhenSelect(bold);
    }

    /** The tab marked before pages are set. */
    public void setInitialTab(int index) {
        initialTab = index;
        tabBar.setSelectedTab(index);
    }

    public void setTabBarHeight(int px) {
        LayoutParams params = (LayoutParams) tabBarContainer.getLayoutParams();
        params.height = px;
        tabBarContainer.setLayoutParams(params);
    }

    /** A plain indicator of the colour, as wide as ratio of a tab and height pixels high. */
    public void setIndicatorStyle(int color, float widthRatio, float height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(height / 2f);
        indicatorHeight = (int) height;
        indicator.setIndicatorDrawable(drawable);
        indicator.setIndicatorWrapTab(widthRatio <= 0f);
    }

    public void setPageIndicatorDrawable(int resId) {
        indicator.setIndicatorDrawable(NovelUiUtils.getDrawable(resId));
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        indicator.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setTabTextColor(ColorStateList color) {
        tabBar.setTabTextColor(color);
    }

    public void setTabTextSize(int px) {
        tabBar.setTabTextSize(px);
    }

    public void setTabBarBackground(Drawable drawable) {
        tabBar.setBackground(drawable);
    }

    public void setTabBarBackgroundColor(int color) {
        tabBarContainer.setBackgroundColor(color);
    }

    public void refreshTabs() {
        tabBar.refresh();
    }

    public void setTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    /** Sets the pages and shows the one at position (the strip and indicator follow). */
    public void setPagerAdapter(PagerAdapter adapter, int position) {
        viewPager.setAdapter(adapter);
        indicator.bindViewPager(viewPager, position);
        viewPager.setCurrentItem(position, false);
        tabBar.setSelectedTab(position);
    }

    public void selectTab(int index) {
        if (viewPager.getAdapter() != null && index >= 0 && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index);
        }
        tabBar.setSelectedTab(index);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onTabSelected(int index) {
        selectTab(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabBar.setSelectedTab(position);
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (tabChangeListener != null) {
            tabChangeListener.onTabScrolled(state);
        }
    }
}
