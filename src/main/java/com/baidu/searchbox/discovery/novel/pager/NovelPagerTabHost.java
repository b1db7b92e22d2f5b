/*
 * Hosts a paged tab screen: init inflates a layout holding the tab bar, the drawable indicator, a
 * ViewPager and a close background, and wires them together. setAdapter binds the pager to the
 * indicator and sizes the indicator so each page gets a fixed-width slot. Page changes reach this
 * host through the indicator, which forwards ViewPager callbacks to a TabPageChangeListener built
 * around it, and close events from the tab bar go to a TabHostSelectListener. Most setters
 * null-check a child view and delegate to it.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import app.novel.detail.NovelLog;
import app.novel.pager.tab.TabHostClickListener;
import app.novel.pager.tab.TabHostSelectListener;
import app.novel.pager.tab.TabPageChangeListener;
import app.novel.pager.tab.TabStyle;
import novel.ad.util.NovelUiUtils;

import androidx.viewpager.widget.PagerAdapter;

public class NovelPagerTabHost extends FrameLayout implements View.OnTouchListener {
    public ViewPager viewPager;

    public NovelPagerTabBar tabBar;
    public NovelDrawablePageIndicator indicator;
    /**
     * Set through setCloseListener, which ignores null, and read through the static getter.
     */
    public NovelPagerTabBar.CloseListener closeListener;
    /**
     * Read through the static getter; this class never calls it.
     */
    public TabChangeListener tabChangeListener;
    public View underLine;
    public RelativeLayout tabBarRoot;
    public FrameLayout tabBarContainer;

    /**
     * The chapter_view_bg view; its clicks go to a TabHostClickListener, and setCloseBgVisibility
     * shows or hides it.
     */
    public FrameLayout closeBackground;

    public NovelPagerTabHost(Context context) {
        super(context);
        init(context);
    }

    public NovelPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelPagerTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public static NovelPagerTabBar.CloseListener getCloseListener(NovelPagerTabHost host) {
        return host.closeListener;
    }

    public static TabChangeListener getTabChangeListener(NovelPagerTabHost host) {
        return host.tabChangeListener;
    }

    /**
     * Mirrors two of the ViewPager page-change callbacks.
     */
    public interface TabChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    /**
     * Gives 60dp per page, so 3 pages make the indicator 180dp wide, and onDraw's even split then
     * yields one 60dp slot per page when there is no padding. The pager must already have an
     * adapter.
     */
    private int getIndicatorWidth() {
        int width = getResources().getDimensionPixelSize(R.dimen.novel_dimens_60dp);
        int count = viewPager.getAdapter().getCount();
        return width * count;
    }

    public NovelPagerTabHost addTab(TabStyle tabStyle) {
        tabBar.addTab(tabStyle);
        return this;
    }

    public void setSelectedTab(int id) {
        if (tabBar != null) {
            tabBar.setSelectedTab(id);
        }
    }

    /**
     * The layout is inflated without attaching and then added with match-parent params, so it
     * fills the host.
     */
    public final void init(Context context) {
        setOnTouchListener(this);
        View v = LayoutInflater.from(context).inflate(R.layout.novel_pager_tabhost, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        addView(v);

        closeBackground = (FrameLayout) v.findViewById(R.id.chapter_view_bg);
        closeBackground.setOnClickListener(new TabHostClickListener(this));

        tabBarRoot = (RelativeLayout) findViewById(R.id.pager_tab_bar_rl_all_container);
        // The shared menu background is recoloured with GC19 before use; onNightModeChanged
        // repeats this.
        GradientDrawable menuBackgroundDrawable = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.bdreader_menu_background);
        menuBackgroundDrawable.setColor(NovelUiUtils.getColor(R.color.GC19));
        tabBarRoot.setBackground(menuBackgroundDrawable);

        tabBarContainer = (FrameLayout) findViewById(R.id.pager_tab_bar_container);
        tabBar = (NovelPagerTabBar) v.findViewById(R.id.pager_tab_bar);
        tabBar.setBackgroundColor(0);
        tabBar.setCloseListener(new TabHostSelectListener(this));
        underLine = v.findViewById(R.id.novel_tab_under_line);

        viewPager = (ViewPager) v.findViewById(R.id.viewpager);

        indicator = (NovelDrawablePageIndicator) v.findViewById(R.id.indicator);
        indicator.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * Order matters: the adapter must be on the pager before bindViewPager, because setViewPager
     * needs it, and before getIndicatorWidth reads its count. The position is also used as a tab
     * id, so the highlight matches only when each tab's tabIndex equals its page position.
     */
    public void setAdapter(PagerAdapter adapter, int position) {

        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            indicator.bindViewPager(viewPager, position);
            indicator.setLayoutParams(new LayoutParams(getIndicatorWidth(), LayoutParams.MATCH_PARENT));
        }

        // Runs even when there is no pager.
        setSelectedTab(position);
    }

    /**
     * The flag is only logged; every colour is re-read from resources and reapplied, and the
     * indicator drawable is replaced.
     */
    public void onNightModeChanged(boolean isNightModel) {
        NovelLog.logDebugWithTag("Night", "onNightModeChanged isNightMode" + ": " + isNightModel);
        Resources resources = getResources();

        if (underLine != null) {
            underLine.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6));
        }

        if (tabBarRoot != null) {
            GradientDrawable menuBackgroundDrawable = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.bdreader_menu_background);
            menuBackgroundDrawable.setColor(NovelUiUtils.getColor(R.color.GC19));
            tabBarRoot.setBackground(menuBackgroundDrawable);
        }
        if (tabBarContainer != null) {
            tabBarContainer.setBackgroundColor(0);
        }
        if (tabBar != null) {
            tabBar.setBackgroundColor(0);
        }
        if (tabBar != null) {
            // The redraw makes the tab bar's onDraw restyle the tab text colours.
            tabBar.invalidate();
        }
        setPageIndicatorDrawable(NovelUiUtils.getDrawable(R.drawable.novel_tab_indicator_bg));
    }

    /**
     * The pager is moved only when the tab bar exists; the position doubles as the tab id.
     */
    public void setCurrentTab(int position) {
        if (tabBar != null) {
            tabBar.setSelectedTab(position);
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public int getTabCount() {
        return tabBar.getTabCount();
    }

    /**
     * Touches that reach the host itself are consumed, so they are not passed to views behind it;
     * children still get their touches first.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public void setBoldWhenSelected(boolean boldWhenSelected) {
        if (tabBar != null) {
            tabBar.setBoldWhenSelected(boldWhenSelected);
        }
    }

    public void setCloseBgVisibility(boolean isVisible) {
        if (closeBackground != null) {
            // INVISIBLE keeps the view's space in the layout.
            closeBackground.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCloseListener(NovelPagerTabBar.CloseListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
    }

    public void setIndicatorWrapTab(boolean wrap) {
        if (indicator != null) {
            indicator.setIndicatorWrapTab(wrap);
        }
    }

    /**
     * 设置指示器样式
     */
    public void setPageIndicatorDrawable(Drawable drawable) {
        if (indicator != null) {
            indicator.setIndicatorDrawable(drawable);
        }
    }

    /**
     * resId is a colour resource, resolved through NovelUiUtils.
     */
    public void setTabBarBackground(int resId) {
        if (tabBar != null) {
            tabBar.setBackgroundColor(NovelUiUtils.getColor(resId));
        }
    }

    /**
     * Finds the container by id rather than through the field and does nothing if it has no layout
     * params yet.
     */
    public void setTabBarHeight(int pixels) {
        View container = findViewById(R.id.pager_tab_bar_container);
        if (container != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params != null) {
                params.height = pixels;
                container.setLayoutParams(params);
                requestLayout();
            }
        }
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }
}
