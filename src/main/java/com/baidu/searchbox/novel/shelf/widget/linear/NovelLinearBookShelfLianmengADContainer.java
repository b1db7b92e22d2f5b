/*
 * Shelf row that serves as an ad container: its only visible behavior is restyling the bottom
 * layout with a pressed and normal background selector in refreshContent. Binding data and clicks
 * do nothing, and long clicks return false, so they are not consumed.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import novel.shelf.group.NovelShelfItemData;
import novel.ad.util.NovelUiUtils;

public class NovelLinearBookShelfLianmengADContainer extends NovelBaseShelfItemView {

    public NovelLinearBookShelfLianmengADContainer(Context context) {
        super(context);
    }

    public NovelLinearBookShelfLianmengADContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelLinearBookShelfLianmengADContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void refreshContent() {
        if (bottomLayout != null) {
            // mutate keeps the added states from changing other users of the shared selector
            // resource; the pressed state must come before the catch-all empty state.
            StateListDrawable selector = (StateListDrawable) NovelUiUtils.getDrawableById(R.drawable.novel_private_item_button_selector).mutate();
            selector.addState(new int[]{android.R.attr.state_pressed}, NovelUiUtils.getDrawableById(R.color.GC72));
            selector.addState(new int[]{}, NovelUiUtils.getDrawableById(R.color.GC9));
            bottomLayout.setBackground(selector);
        }
    }
    @Override
    public void setData(NovelShelfItemData data) {
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
