/*
 * Lays out a row of text tabs and a close button inside a RelativeLayout. Each tab is a TextView
 * tagged with its TabStyle; setSelectedTab marks the tab whose tabIndex matches and invalidates,
 * and onDraw then restyles every tab from its tag, so text colours follow the selection on each
 * redraw. The close button is created by the first addTab and is pinned to the right edge.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.example.novelaarmerge.R;

import app.novel.pager.tab.TabBarClickListener;
import app.novel.pager.tab.TabStyle;
import novel.ad.util.NovelUiUtils;

public class NovelPagerTabBar extends RelativeLayout {

    public BdBaseImageView closeButton;

    /**
     * Makes ensureCloseButton run once, so later addTab calls do not add more buttons.
     */
    public boolean closeButtonAdded = false;

    public CloseListener closeListener;

    /**
     * Read only for the selected tab in onDraw; the setter does not invalidate, so the change
     * shows on the next redraw.
     */
    public boolean boldWhenSelected = false;

    public interface CloseListener {
        void onCloseClicked();
    }

    public NovelPagerTabBar(Context context) {
        super(context);
    }

    public NovelPagerTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelPagerTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static CloseListener getCloseListener(NovelPagerTabBar bar) {
        return bar.closeListener;
    }

    /**
     * Adds the close button vertically centred at the right edge with the novel_dimens_15dp right
     * margin; its clicks go to a TabBarClickListener holding this bar.
     */
    public final void ensureCloseButton() {
        if (closeButtonAdded) {
            return;
        }

        closeButton = new BdBaseImageView(getContext());
        closeButton.setClickable(true);
        closeButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.bdreader_chapter_menu_close));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.novel_dimens_15dp), 0);
        closeButton.setLayoutParams(lp);
        closeButton.setOnClickListener(new TabBarClickListener(this));
        addView(closeButton);
        closeButtonAdded = true;
    }

    /**
     * Counts TextView children, which are the tabs added by addTab.
     */
    public int getTabCount() {
        int count = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof TextView) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each TextView child must carry a TabStyle tag or the cast fails; colour resource ids
            // are resolved again on every draw.
            if (child instanceof TextView) {
                if (child.isSelected()) {
                    int selectedColor = ((TabStyle) child.getTag()).selectedColor;
                    ((TextView) child).setTextColor(NovelUiUtils.getColor(selectedColor));
                    ((TextView) child).setTypeface(boldWhenSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    int unSelectedColor = ((TabStyle) child.getTag()).textColor;
                    ((TextView) child).setTextColor(NovelUiUtils.getColor(unSelectedColor));
                    ((TextView) child).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    public void addTab(TabStyle tabStyle) {
        // The close button is added first, so the first tab sees childCount 1 and gets the 15dp
        // margin, while the second tab sees childCount 2 and gets 75dp.
        ensureCloseButton();

        TextView textView = new TextView(getContext());
        textView.setText(tabStyle.title);
        // The view id is the tabIndex that setSelectedTab matches against.
        textView.setId(tabStyle.tabIndex);
        textView.setTag(tabStyle);

        // textSize is a dimension resource id; its pixel size is applied in pixel units, so it is
        // not scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(tabStyle.textSize));
        textView.setTextColor(NovelUiUtils.getColor(tabStyle.textColor));
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        int childCount = getChildCount();
        // Every tab is aligned to the parent's left edge, so the left margin alone sets where a
        // tab sits.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.novel_dimens_15dp);
        if(childCount > 1){
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.novel_dimens_75dp);
        }
        addView(textView, lp);
    }

    public void setBoldWhenSelected(boolean boldWhenSelected) {
        this.boldWhenSelected = boldWhenSelected;
    }

    /**
     * Has no effect before the first addTab, since the button does not exist yet.
     */
    public void setCloseImgResource(int resId) {
        if (closeButton == null) {
            return;
        }

        closeButton.setImageResource(resId);
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared through this setter.
     */
    public void setCloseListener(CloseListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
    }

    /**
     * Matches on TabStyle.tabIndex, not on child position; every other tab is deselected, and an
     * id with no match leaves no tab selected.
     */
    public void setSelectedTab(int selectedId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TabStyle tab = (TabStyle) child.getTag();
                if (tab.tabIndex == selectedId) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
        invalidate();
    }
}
