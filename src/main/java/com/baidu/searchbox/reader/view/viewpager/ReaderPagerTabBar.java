/*
 * A RelativeLayout that holds a close button and tab TextViews. It places each tab at a
 * quarter-screen offset, recolours the tabs by selection and theme in onDraw, and marks a tab
 * selected through setSelectedTab. Close clicks go to a TabBarClickListener built with this bar,
 * which can read closeListener through the static getter. Tab views depend on their tag being a
 * TabItem for colours and ids.
 */
package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.tab.TabItem;
import app.reader.tab.TabBarClickListener;


import novel.ad.util.NovelUiUtils;
import app.data.model.TaskRegistry;

/**
 * 带关闭按钮的 tab bar
 */
public class ReaderPagerTabBar extends RelativeLayout {

    public ImageView closeButton;
    public OnCloseListener closeListener;

    /**
     * Makes the close button be added once. The first addTab adds it before any tab.
     */
    public boolean closeButtonAdded = false;
    public boolean boldWhenSelected = false;
    /**
     * Holds every tab TextView in addTab order, including the one nested inside a wrapper layout.
     */
    public List<TextView> tabViews = new ArrayList<>(2);


    public ReaderPagerTabBar(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReaderPagerTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderPagerTabBar(Context context) {
        super(context);
    }

    public List<TextView> getTextViews() {
        return tabViews;
    }

    /**
     * add tab textview in this bar
     *
     * @param item bindItem
     */
    public void addTab(final TabItem item) {
        addCloseButton();

        TextView tv = new TextView(getContext());

        tv.setText(item.title);
        tv.setId(item.index);
        tv.setTag(item);
        // The text size is read from the dimension resource stored in item.padding.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(item.padding));

        getContext();

        tv.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
        tabViews.add(tv);

        // width is half the screen and each tab slot is a quarter. On a 1080px screen, the slot is
        // 270, the first tab's margin is 135 and later tabs' margin is 675.
        int width = TaskRegistry.getScreenWidth(getContext()) / 2;
        tv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(width / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (item.title.equals("目录")) {
            Drawable rightDrawable = BookInfoHelper.getNovelResDrawable("novel_chapter_sort_icon");
            tv.setCompoundDrawablePadding(6);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        item.textView = tv;
        // Counted after the close button and before this tab. The first tab sees 1 and is centred
        // inside a wrapper RelativeLayout; later tabs see more than 1 and get the larger margin
        // and the GC1 colour.
        int childCount = getChildCount();
        tvParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvParam.leftMargin = width/4;
        if (childCount > 1) {
            tvParam.leftMargin = 5 * width / 4;

            getContext();

            tv.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if (childCount == 1) {
            RelativeLayout layout = new RelativeLayout(getContext());
            addView(layout, tvParam);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(tv, layoutParams);
        } else {
            addView(tv, tvParam);
        }
    }

    public void setBoldWhenSelected(boolean b) {
        boldWhenSelected = b;
    }

    /**
     * 设置close按钮
     */
    public final void addCloseButton() {
        if (closeButtonAdded) {
            return;
        }

        closeButton = new ImageView(getContext());
        closeButton.setClickable(true);
        closeButton.setImageResource(R.drawable.bdreader_chapter_menu_close);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(0, 0);

        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        param.setMargins(0, 0, 0, 0);

        closeButton.setLayoutParams(param);
        // closeListener is reached through getCloseListener.
        closeButton.setOnClickListener(new TabBarClickListener(this));
        addView(closeButton);
        closeButtonAdded = true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 选中/非选中文字变化
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof TextView) {
                // Without a reader, unselected tabs use the day colour.
                if (v.isSelected()) {
                    // The selected colour comes from the TabItem tag, and bold is used only when
                    // boldWhenSelected is set.
                    int colorResId = ((TabItem) v.getTag()).selectedColor;
                    ((TextView) v).setTextColor(getResources().getColor(colorResId));
                    if (boldWhenSelected) {
                        ((TextView) v).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        ((TextView) v).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    int colorResId = 0;
                    // Unselected tabs take the TabItem's dark or normal colour, depending on
                    // BookInfoHelper.isDefaultDarkTheme().
                    if (BookInfoHelper.isDefaultDarkTheme()) {
                        colorResId = ((TabItem) v.getTag()).darkColor;
                    } else {
                        colorResId = ((TabItem) v.getTag()).normalColor;
                    }
                    ((TextView) v).setTextColor(getResources().getColor(colorResId));
                    ((TextView) v).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    public void setCloseListener(OnCloseListener listener) {
        // A null listener is ignored and the previous one is kept.
        if (listener != null) {
            closeListener = listener;
        }
    }

    /**
     * 设置当前选中状态
     *
     * @param id 要选中的 tab 的 id
     */
    public void setSelectedTab(int id) {
        // Only direct TextView children are compared, by their TabItem index rather than their
        // view id. A tab nested in the wrapper layout is not reached.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v instanceof TextView) {
                int tabId = ((TabItem) v.getTag()).index;
                if (tabId == id) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
            }
        }
        invalidate();
    }

    /**
     * 关闭按钮
     */
    public interface OnCloseListener {
        void onClose();
    }

    public static OnCloseListener getCloseListener(ReaderPagerTabBar tabBar) {
        return tabBar.closeListener;
    }

    /**
     * 获取 tab 当前数目，按直接子 View 中 TextView 和 RelativeLayout 的个数统计
     *
     * @return tab 当前数目
     */
    public int getTabCount() {
        // The close ImageView is not counted, while the first tab counts through its
        // RelativeLayout wrapper. With a close button and two tabs, the result is 2.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                count++;
            }
            if (getChildAt(i) instanceof RelativeLayout) {
                count++;
            }

        }
        return count;
    }

    public void setCloseImgResource(int resImgId) {
        // Does nothing until addCloseButton has run.
        if (closeButton != null) {
            closeButton.setImageResource(resImgId);
        }
    }

}
