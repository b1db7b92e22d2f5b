/*
 * Composite view that inflates a tab panel with a header, a tab bar, a ViewPager and a drawable
 * page indicator, and keeps the tab bar and pager in step. Every constructor runs init, which
 * finds the child views, wires the header close button, the indicator's page changes and its sort
 * button to listener objects that are each given this host, and sizes bar and indicator to the
 * screen width. The static accessors let those listener objects read the host's state: the close,
 * sort, page and tab-change listeners a caller registered, the notifyTabChange flag and the
 * ascending flag. Callers add tabs and then call setPagerAdapter with a start index, which binds
 * the indicator to the pager and selects the matching tab.
 */
package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.reader.view.ChapterDetailHeaderView;
import com.example.novelaarmerge.R;

import app.data.model.TaskRegistry;
import app.reader.manager.ReaderManager;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.tab.TabHostCallback;
import app.reader.tab.TabHostClickListener;
import app.reader.tab.SortTabPageListener;
import app.reader.tab.TabHostToggleListener;
import app.reader.tab.TabItem;
import androidx.viewpager.widget.PagerAdapter;

public class ReaderPagerTabHost extends FrameLayout {
    public RelativeLayout container;
    public ReaderPagerTabBar tabBar;
    public ViewPager viewPager;
    public DrawablePageIndicator pageIndicator;
    public ChapterDetailHeaderView headerView;
    public OnClickListener sortClickListener;
    /**
     * Starts true and changes only through the static setNotifyTabChange, so the listener objects
     * holding this host are the ones that toggle it and read it back with isNotifyTabChange.
     */
    public boolean notifyTabChange = true;
    public ReaderPagerTabBar.OnCloseListener closeListener;
    public View underLine;
    /**
     * Null until setTabChangeListener is called.
     */
    public TabChangeListener tabChangeListener;
    /** The outside listener the host hands page changes on to. */
    public ViewPager.OnPageChangeListener pageListener;
    /** The catalog's sort order: true for first chapter first. */
    public boolean ascending = true;

    /**
     * Registered through setTabChangeListener; the host itself never calls it and only hands it
     * out through getTabChangeListener.
     */
    public interface TabChangeListener {
        void onTabChanged(int position);

        void onTabSelected(int position);
    }

    /**
     * Takes the screen width when turnStyle is 1 and the height otherwise, then subtracts the 64dp
     * dimension and adds the 4px dimension, both as whole pixels: for a 2000-pixel extent the
     * result is 2000 minus the first size plus the second.
     */
    private int getChapterViewHeight() {
        int turnStyle = ReaderManager.getInstance(getContext()).turnStyle;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenSize = displayMetrics.heightPixels;
        // Style 2 and any other value fall back to the height already read above.
        if (turnStyle == 1) {
            screenSize = displayMetrics.widthPixels;
        } else if (turnStyle == 2) {
            screenSize = displayMetrics.heightPixels;
        }
        return (screenSize - ((int) getResources().getDimension(R.dimen.dimen_64dp))) + ((int) getResources().getDimension(R.dimen.dimen_4px));
    }

    /**
     * Needs an adapter on the pager first; with three pages the result is three times the 80dp
     * dimension in pixels.
     */
    private int getIndicatorWidth() {
        return this.viewPager.getAdapter().getCount() * getResources().getDimensionPixelSize(R.dimen.dimen_80dp);
    }

    // Accessors used by the tab host listeners.
    public static ReaderPagerTabBar.OnCloseListener getCloseListener(ReaderPagerTabHost host) {
        return host.closeListener;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and use the result in one
     * expression.
     */
    public static boolean setNotifyTabChange(ReaderPagerTabHost host, boolean value) {
        host.notifyTabChange = value;
        return value;
    }

    public static TabChangeListener getTabChangeListener(ReaderPagerTabHost host) {
        return host.tabChangeListener;
    }

    public static ReaderPagerTabBar getTabBar(ReaderPagerTabHost host) {
        return host.tabBar;
    }

    public static boolean isNotifyTabChange(ReaderPagerTabHost host) {
        return host.notifyTabChange;
    }

    public static OnClickListener getSortClickListener(ReaderPagerTabHost host) {
        return host.sortClickListener;
    }

    public static ViewPager.OnPageChangeListener getPageListener(ReaderPagerTabHost host) {
        return host.pageListener;
    }

    public static boolean isAscending(ReaderPagerTabHost host) {
        return host.ascending;
    }

    public static void setAscending(ReaderPagerTabHost host, boolean ascending) {
        host.ascending = ascending;
    }

    /**
     * Only stored here; init wires the indicator to a SortTabPageListener, which is given this
     * host and can fetch this listener through getPageListener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    /**
     * Returns the host so calls chain, e.g. host.addTab(a).addTab(b).
     */
    public ReaderPagerTabHost addTab(TabItem tabItem) {
        this.tabBar.addTab(tabItem);
        return this;
    }

    /**
     * Only redraws; no new layout pass is requested.
     */
    public void refreshView() {
        invalidate();
    }

    /**
     * Moves the tab bar's selection alone and leaves the pager's page as it is, unlike
     * setCurrentTab.
     */
    public void selectTab(int i) {
        ReaderPagerTabBar readerPagerTabBar = this.tabBar;
        if (readerPagerTabBar != null) {
            readerPagerTabBar.setSelectedTab(i);
        }
    }

    /**
     * Final because every constructor calls it, so a subclass cannot override a method that runs
     * while the object is still being built.
     */
    public final void init(Context context) {
        // Inflated with no parent and without attaching, so the root gets no layout params from
        // the XML and is given match-parent params before it is added.
        View inflate = LayoutInflater.from(context).inflate(R.layout.bdreader_pager_tabhost, (ViewGroup) null, false);
        inflate.setOnClickListener(new TabHostClickListener(this));
        inflate.setLayoutParams(new LayoutParams(-1, -1));
        addView(inflate);
        this.container = (RelativeLayout) inflate.findViewById(R.id.pager_tab_rl_container);
        // The same named drawable is fetched again in refreshTheme when the theme changes.
        this.container.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_background"));
        this.headerView = (ChapterDetailHeaderView) inflate.findViewById(R.id.pager_tab_bar_header);
        // The header's close action goes to a TabHostCallback that holds this host.
        this.headerView.setCloseListener(new TabHostCallback(this));
        this.tabBar = (ReaderPagerTabBar) inflate.findViewById(R.id.pager_tab_bar);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        this.pageIndicator = (DrawablePageIndicator) inflate.findViewById(R.id.indicator);
        // The indicator needs the tab bar, so the bar must be looked up before this call.
        this.pageIndicator.setTabPageBar(this.tabBar);
        this.pageIndicator.setOnPageChangeListener(new SortTabPageListener(this));
        this.pageIndicator.setOnSortClickListener(new TabHostToggleListener(this));
        this.underLine = inflate.findViewById(R.id.novel_tab_under_line);
        // Fixed starting color; setTabbarUnderLineBgColor can replace it later.
        this.underLine.setBackgroundColor(Color.parseColor("#e6e6e6"));
        int screenWidth = TaskRegistry.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = this.tabBar.getLayoutParams();
        // The cast requires the tab bar's parent in the layout to be a FrameLayout, otherwise it
        // throws ClassCastException; the indicator below has the same requirement.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        layoutParams2.width = screenWidth;
        this.tabBar.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = this.pageIndicator.getLayoutParams();
        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) layoutParams3;
        layoutParams4.width = screenWidth;
        this.pageIndicator.setLayoutParams(layoutParams4);
    }

    public void setCloseImgResource(int i) {
        ReaderPagerTabBar readerPagerTabBar = this.tabBar;
        if (readerPagerTabBar != null) {
            readerPagerTabBar.setCloseImgResource(i);
        }
    }

    /**
     * A null argument is ignored and the listener set earlier stays.
     */
    public void setCloseListener(ReaderPagerTabBar.OnCloseListener onCloseListener) {
        if (onCloseListener != null) {
            this.closeListener = onCloseListener;
        }
    }

    public void setOnSortClickListener(OnClickListener onClickListener) {
        this.sortClickListener = onClickListener;
    }

    public void setPageIndicatorDrawable(Drawable drawable) {
        DrawablePageIndicator drawablePageIndicator = this.pageIndicator;
        if (drawablePageIndicator != null) {
            drawablePageIndicator.setIndicatorDrawable(drawable);
        }
    }

    public void setTabBarBackground(int i) {
        RelativeLayout relativeLayout = this.tabBar;
        if (relativeLayout != null) {
            relativeLayout.setBackgroundResource(i);
        }
    }

    public void setTabBarBackgroundColor(int i) {
        RelativeLayout relativeLayout = this.tabBar;
        if (relativeLayout != null) {
            relativeLayout.setBackgroundColor(i);
        }
    }

    /**
     * Resizes the bar's container, not the bar itself, and does nothing when that container or its
     * layout params are missing.
     */
    public void setTabBarHeight(int i) {
        View findViewById = findViewById(R.id.pager_tab_bar_container);
        if (findViewById != null) {
            ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = i;
                findViewById.setLayoutParams(layoutParams);
                requestLayout();
            }
        }
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * The adapter goes on the pager before the indicator is bound to it, and the same index picks
     * both the indicator's start page and the selected tab.
     */
    public void setPagerAdapter(PagerAdapter adapter, int index) {
        if (this.viewPager != null) {
            this.viewPager.setAdapter(adapter);
            this.pageIndicator.bindViewPager(this.viewPager, index);
        }
        // Runs even when there is no pager, so the tab selection still follows the index.
        selectTab(index);
    }

    /**
     * Only the header is null-checked; container is set by init, which every constructor runs.
     */
    public void refreshTheme(boolean isDayMode) {
        if (this.headerView != null) {
            this.headerView.applyTheme(isDayMode);
        }
        this.container.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_background"));
    }

    public void setTabbarUnderLineBgColor(int color) {
        View underLine = this.underLine;
        if (underLine != null) {
            underLine.setBackgroundColor(color);
        }
    }

    /**
     * The pager follows only when a tab bar exists; without one neither view changes.
     */
    public void setCurrentTab(int index) {
        ReaderPagerTabBar readerPagerTabBar = this.tabBar;
        if (readerPagerTabBar != null) {
            readerPagerTabBar.setSelectedTab(index);
            if (this.viewPager != null) {
                this.viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * No null check: relies on init having found the pager.
     */
    public int getCurrentItem() {
        return this.viewPager.getCurrentItem();
    }

    public DrawablePageIndicator getPageIndicator() {
        return this.pageIndicator;
    }

    public int getTabCount() {
        return this.tabBar.getTabCount();
    }

    public void setBoldWhenSelected(boolean bold) {
        if (this.tabBar != null) {
            this.tabBar.setBoldWhenSelected(bold);
        }
    }

    public void setIndicatorWrapTab(boolean wrapTab) {
        if (this.pageIndicator != null) {
            this.pageIndicator.setIndicatorWrapTab(wrapTab);
        }
    }

    /**
     * Every constructor calls init right after super, so all child views exist before any setter
     * can be called.
     */
    public ReaderPagerTabHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ReaderPagerTabHost(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public ReaderPagerTabHost(Context context) {
        super(context);
        init(context);
    }
}
