/*
 * Lays out up to four choice items as fixed-width text cells in one horizontal strip and keeps one
 * of them selected. Each addItem call appends a cell, records the item in a list parallel to the
 * children and attaches a click listener. setSelectedItem updates the selected states and notifies
 * the items' targets. onMeasure spreads the cells so the gaps between them are equal, with no
 * outer margin on the first and last cell.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;

import reader.preference.SingleChoiceItem;
import ui.listener.SingleChoiceClickListener;
import novel.ad.util.NovelUiUtils;

public class NovelSingleChoiceView extends LinearLayout {

    /**
     * Items are held in the order added, and each item's position must equal its child index in
     * choiceContainer, because findItem and addItem look cells up by it.
     */
    public ArrayList<SingleChoiceItem> items = new ArrayList<SingleChoiceItem>();
    public LinearLayout choiceContainer;
    /**
     * The pixel width of each cell is reset from the dimension passed to every addItem call and
     * feeds the spacing arithmetic.
     */
    public int itemWidth;
    public int itemHeight;
    public SingleChoiceItem selectedItem;
    public Resources resources;
    public LayoutParams containerParams;
    public NovelSingleChoiceView(Context context) {
        super(context);
        init();
    }

    public NovelSingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NovelSingleChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The strip is created before it is added, so choiceContainer is non-null for every later
     * call.
     */
    public final void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        initNeedProperties();
        initContainer();
        addView(choiceContainer, containerParams);
    }

    private void initNeedProperties() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        resources = getResources();
        itemWidth = resources.getDimensionPixelSize(R.dimen.novel_dimens_80dp);
        itemHeight = resources.getDimensionPixelSize(R.dimen.novel_dimens_31_3dp);
    }

    public final void initContainer() {
        if (choiceContainer == null) {
            choiceContainer = new LinearLayout(getContext());
            choiceContainer.setOrientation(LinearLayout.HORIZONTAL);
            choiceContainer.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
            setFocusable(true);
            setFocusableInTouchMode(true);
            containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            choiceContainer.setLayoutParams(containerParams);
        }
    }

    public LinearLayout getFollowingChoiceView() {
        return choiceContainer;
    }

    public void addItem(SingleChoiceItem item, int width) {
        // Once four cells exist, further items are dropped. The width is resolved before the null
        // check, so even a null item updates itemWidth.
        if (choiceContainer.getChildCount() >= 4) {
            return;
        }
        itemWidth = resources.getDimensionPixelSize(width);
        if (item == null) {
            return;
        }
        TextView textView = new TextView(getContext());
        textView.setText(item.title);
        textView.setGravity(Gravity.CENTER);
        // Selected cells show NC67 text and all others GC1. The empty state set matches every
        // state, so it must come last; the background below follows the same order.
        int textColors[] = {NovelUiUtils.getColorById(R.color.NC67), NovelUiUtils.getColorById(R.color.GC1)};
        int states[][] = {{android.R.attr.state_selected}, {}}; 
        textView.setTextColor(new ColorStateList(states, textColors));
        LayoutParams buttonParams = new LayoutParams(itemWidth, itemHeight);
        choiceContainer.addView(textView, buttonParams);

        items.add(item);

        //selected
        GradientDrawable pressed = (GradientDrawable) NovelUiUtils
                .getDrawableById(R.drawable.novel_reader_set_preference_single_item_s);
        pressed.setColor(NovelUiUtils.getColorById(R.color.GC54));
        //normal
        GradientDrawable normal = (GradientDrawable) NovelUiUtils
                .getDrawableById(R.drawable.novel_reader_set_preference_single_item_n);
        //selector
        StateListDrawable stateList = (StateListDrawable) NovelUiUtils
                .getDrawableById(R.drawable.novel_reader_set_preference_single_item_selector_bg);
        stateList.addState(new int[] { android.R.attr.state_selected }, pressed);
        stateList.addState(new int[] { }, normal);
        // The cell is looked up by item.position, so it is the view just added only when the
        // position equals its child index.
        choiceContainer.getChildAt(item.position).setBackgroundDrawable(stateList);
        // enabled marks the item that starts selected.
        if (item.enabled) {
            choiceContainer.getChildAt(item.position).setSelected(true);
        }
        textView.setOnClickListener(new SingleChoiceClickListener(this, item));
    }

    public final void deselectOthers(int checkedIndex) {
        // A negative index does nothing. Every other cell loses its selected state, and the
        // checked cell is left as it is.
        if (checkedIndex >= 0) {
            for (int index = 0; index < choiceContainer.getChildCount(); index++) {
                if (index != checkedIndex) {
                    choiceContainer.getChildAt(index).setSelected(false);
                }
            }
            invalidate();
        }
    }

    public void setSelectedItem(int index) {
        // A negative index does nothing. After the selection visuals change, the item with this
        // position gets onSelected and every other item's target gets reset, but only when the
        // chosen item has a target.
        if (index >= 0) {
            //顺便设置选中效果
            choiceContainer.getChildAt(index).setSelected(true);
            deselectOthers(index);
            if (findItem(index) != null) {
                selectedItem = findItem(index);
                if (selectedItem.target != null) {
                    selectedItem.target.onSelected(index);
                    for (int i = 0 ; i < items.size(); i++) {
                        if (items.get(i).position != index) {
                            if (items.get(i).target != null) {
                                items.get(i).target.reset();
                            }
                        }
                    }
                }
            }
        }
    }

    public final SingleChoiceItem findItem(int index) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).position == index) {
                return items.get(i);
            }
        }
        return null;
    }

    public static ArrayList getItems(NovelSingleChoiceView view) {
        return view.items;
    }

    public static SingleChoiceItem assignSelectedItem(NovelSingleChoiceView view, SingleChoiceItem item) {
        view.selectedItem = item;
        return item;
    }

    public static void deselectOthers(NovelSingleChoiceView view, int checkedIndex) {
        view.deselectOthers(checkedIndex);
    }

    public static LinearLayout getChoiceContainer(NovelSingleChoiceView view) {
        return view.choiceContainer;
    }

    private int getItemSpace() {
        int childCount = choiceContainer.getChildCount();
        // The width left over after all cells is shared among the gaps: a width of 1080 with three
        // cells of 320 gives (1080-960)/2=60. It is only called for the second cell onward, so
        // there are at least two cells and the divisor is never zero.
        return (getMeasuredWidth() - itemWidth * childCount) / (childCount - 1);
    }

    private int getItemSpaceTwo() {
        // Half of the width left over after two cells.
        return (getWidth() - itemWidth * 2) / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are set after measuring, from the width just measured. The first cell gets no
        // left margin and the last no right margin.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < choiceContainer.getChildCount(); i++) {
            if (i == 0) {
                ((LayoutParams) choiceContainer.getChildAt(i).getLayoutParams()).leftMargin = 0;
            } else if (i == choiceContainer.getChildCount() - 1) {
                ((LayoutParams) choiceContainer.getChildAt(i).getLayoutParams()).leftMargin = getItemSpace();
                ((LayoutParams) choiceContainer.getChildAt(i).getLayoutParams()).rightMargin = 0;
            } else {
                ((LayoutParams) choiceContainer.getChildAt(i).getLayoutParams()).leftMargin = getItemSpace();
            }
        }
    }
}
