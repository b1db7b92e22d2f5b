/*
 * Builds the linear bookshelf row that wraps an ad item. It inflates its layout into itself, binds
 * the container, the ad item, the selection checkbox and the padding views, and sets up click
 * handling and the slide distance. It then applies drawables through refreshContent and finally
 * calls the inherited bindAdHolder. refreshContent can be called again later to rebuild the row
 * background and the checkbox images.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelAdShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfADView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class NovelLinearBookShelfADView extends AbsNovelBookShelfADView{

    public NovelLinearBookShelfADView(Context context){
        super(context);
    }

    public NovelLinearBookShelfADView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public NovelLinearBookShelfADView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context){
        // With attachToRoot set to true, inflate returns the root passed in, so contentView is
        // this view itself and the click listeners below are set on the whole row.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_ad_linear_layout, this, true);
        bottomLayout = (ViewGroup) contentView.findViewById(R.id.container);
        adItemView = (AbsNovelAdShelfItemView) contentView.findViewById(R.id.ad_shelf_item_view);
        checkBoxContainer = contentView.findViewById(R.id.checkbox_layout);
        checkBox = (DownloadCheckBox) contentView.findViewById(R.id.checkbox);
        extraView = contentView.findViewById(R.id.top_padding);
        actionView = contentView.findViewById(R.id.bottom_padding);
        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(this);
        // The 32dp dimension is converted to whole pixels for the inherited slideDistance.
        slideDistance = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        refreshContent();
        // Runs last, after every child reference above has been assigned.
        bindAdHolder();
    }

    @Override
    public void refreshContent(){
        if(bottomLayout != null){
            // mutate keeps the added states from changing other users of the same resource
            // drawable. The pressed state is added before the empty state set because the empty
            // set matches every state, and a StateListDrawable uses the first entry that matches.
            StateListDrawable container = (StateListDrawable)(NovelUiUtils.getDrawableById(R.drawable.novel_private_item_button_selector).mutate());
            container.addState(new int[] {
                    android.R.attr.state_pressed
            }, NovelUiUtils.getDrawableById(R.color.GC72));
            container.addState(new int[] {}, NovelUiUtils.getDrawableById(R.color.GC9));
            bottomLayout.setBackground(container);
        }
        if(checkBox != null){
            // The checkbox images are set on each refresh, so a later call picks up whatever
            // drawables NovelUiUtils returns at that time.
            checkBox.setSelectDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_auto_buy_check_bg));
            checkBox.setUnSelectDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_auto_buy_uncheck_bg));
        }
    }
}
