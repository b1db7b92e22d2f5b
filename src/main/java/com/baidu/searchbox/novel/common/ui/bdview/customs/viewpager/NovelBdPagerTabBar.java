/*
 * Keeps a list of tab models and a row of equal-width cells in step, with one cell per model at
 * the same index. Whenever the text colour, size, bold flag or selected index changes, every cell
 * is repainted from those stored values. A tap reports the cell's index to the single listener.
 * Setting the selection from code never calls the listener, so a host that selects the tab in
 * answer to a tap does not loop back here.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import novel.ui.pager.PagerTabItem;

/**
 * The tab strip of a pager: one text item per tab in a scrollable row (child 0, an
 * AdapterLinearLayout); the selected item is marked selected (and bold when asked) and a tap
 * selects its tab.
 */
public class NovelBdPagerTabBar extends HorizontalScrollView {

    /** Told when a tab item was tapped. */
    public interface OnTabSelectedListener {
        /**
         * index is the position the tab had when it was added, as captured by addTab.
         */
        void onTabSelected(int index);
    }

    /** The text of one tab. */
    public static class PagerTabBarItem extends TextView {
        public PagerTabBarItem(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
        }
    }

    /** One tab's cell: its text item (a "new" tip may sit over it). */
    public static class PagerNewTipsTabBarItem extends FrameLayout {
        public final PagerTabBarItem item;

        public PagerNewTipsTabBarItem(Context context) {
            super(context);
            item = new PagerTabBarItem(context);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public PagerTabBarItem getPagerTabBarItem() {
            return item;
        }
    }

    /**
     * The scroll view's only child; its child i is the cell for tabs.get(i).
     */
    public final AdapterLinearLayout tabsLayout;
    public final List<PagerTabItem> tabs = new ArrayList<>();
    public ColorStateList textColor;
    public int textSize;
    public boolean boldWhenSelect;
    /**
     * -1 means no tab is selected; any index with no matching cell also leaves every item
     * unselected.
     */
    public int selectedIndex = -1;
    public OnTabSelectedListener listener;

    public NovelBdPagerTabBar(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        // Stretches the row to the strip's width when the tabs would be narrower, so the weighted
        // cells share the full width.
        setFillViewport(true);
        tabsLayout = new AdapterLinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addTab(PagerTabItem tab) {
        // Read before the add, so the first tab gets 0; the click listener below keeps this value
        // for good.
        final int index = tabs.size();
        tabs.add(tab);
        PagerNewTipsTabBarItem cell = new PagerNewTipsTabBarItem(getContext());
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            }
        });
        // Zero width with weight 1 splits the row evenly: four tabs in a 400 px row get 100 px
        // each.
        tabsLayout.addView(cell, new AdapterLinearLayout.LayoutParams(0, AdapterLinearLayout.LayoutParams.MATCH_PARENT, 1f));
        // Gives the new cell the current text, style and selection.
        refresh();
    }

    public PagerTabItem getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setSelectedTab(int index) {
        selectedIndex = index;
        refresh();
    }

    public void setTabTextColor(ColorStateList color) {
        textColor = color;
        refresh();
    }

    public void setTabTextSize(int px) {
        textSize = px;
        refresh();
    }

    public void setBoldWhenSelect(boolean bold) {
        boldWhenSelect = bold;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Puts the tabs' texts, colours, sizes and the selection back on their items. */
    public void refresh() {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            // Cells come only from addTab, so each child is a PagerNewTipsTabBarItem and i is also
            // a valid index into tabs.
            PagerTabBarItem item = ((PagerNewTipsTabBarItem) tabsLayout.getChildAt(i)).getPagerTabBarItem();
            PagerTabItem tab = tabs.get(i);
            item.setText(tab != null ? tab.title : "");
            if (textColor != null) {
                item.setTextColor(textColor);
            }
            // A size of 0 (the default) leaves the item's own text size.
            if (textSize > 0) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            boolean selected = i == selectedIndex;
            item.setSelected(selected);
            // Unselected items are set back to the default face, so a previously selected item
            // loses its bold.
            item.setTypeface(selected && boldWhenSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
