/*
 * Renders a group of books as a grid-mode bookshelf cell. init binds the cover slots by pairing
 * the inherited coverIds and coverLayoutIds arrays with covers and coverLayouts by index, then
 * binds the title, count text, badge and empty-group image, and applies theme colors. setData
 * accepts only NovelShelfGroupData: it sets the name and count text, shows the badge with newCount
 * in edit state, fills up to four cover slots from coverUrls and books, or shows the placeholder
 * when the group has no books, and recomputes groupData.isNew. refreshContent reapplies colors and
 * backgrounds and switches the badge color by isNightMode.
 */
package com.baidu.searchbox.novel.shelf.widget.grid;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelGroupItemView;
import com.example.novelaarmerge.R;

import java.util.List;

import app.novel.detail.ShelfBook;
import app.novel.detail.NovelLog;
import novel.shelf.group.NovelShelfGroupData;
import novel.shelf.group.NovelShelfItemData;
import novel.ad.util.NovelUiUtils;
import novel.sdk.app.report.AdConfig;

public class NovelGridGroupItemView extends AbsNovelGroupItemView {


    public NovelGridGroupItemView(Context context) {
        super(context, null, 0);
    }

    public NovelGridGroupItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public NovelGridGroupItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void init(Context context) {
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_group_grid_item_layout,
                this, true);

        bottomLayout = (ViewGroup) contentView.findViewById(R.id.container);
        cardView = (RelativeCardView) contentView.findViewById(R.id.novel_cover_container);
        bgImageView = (BdBaseImageView) contentView.findViewById(R.id.icon_nobook);
        // Each covers slot is looked up with the coverIds entry at the same index, so coverIds
        // must have at least covers.length entries. Every slot starts with the default cover
        // image.
        for(int i = 0; i < covers.length; i++){
            covers[i] = (NovelTemplateImageCover) contentView.findViewById(coverIds[i]);
            covers[i].setInnerDefaultImage(AdConfig.getDefaultCover(getContext()));
        }
        for(int i = 0; i < coverLayouts.length; i++){
            coverLayouts[i] = contentView.findViewById(coverLayoutIds[i]);
        }

        titleView = (TextView) contentView.findViewById(R.id.group_name);
        updateInfoView = (TextView) contentView.findViewById(R.id.group_novel_num);
        tagCover = (NovelShelfBookCoverTagView) contentView.findViewById(R.id.iv_cover_tag);
        actionView = contentView.findViewById(R.id.bottom_padding);
        tagView = (TextView) contentView.findViewById(R.id.group_novel_float);
        // Turning off font padding removes the extra space above and below the badge's digits.
        tagView.setIncludeFontPadding(false);

        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(this);

        // Both the group name and the count text are mode views here.
        modeViews = new View[] {titleView, updateInfoView};

        this.slideDistance = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_0dp);

        refreshContent();
    }

    @Override
    public void refreshContent() {
        NovelLog.logDebugWithTag("Night", "AbsNovelGroupItemView" + "onNightModeChanged");
        boolean isNight = isNightMode();
        if(bottomLayout != null){
            // mutate gives this cell its own copy of the selector, so the states added below do
            // not change other views that load the same drawable. The new states come after those
            // already in the resource, and a StateListDrawable uses the first state that matches.
            StateListDrawable drawable =
                    (StateListDrawable) NovelUiUtils.getDrawableById(R.drawable.novel_private_item_button_selector).mutate();
            drawable.addState(new int[]{android.R.attr.state_pressed}, NovelUiUtils.getDrawableById(R.color.GC72));
            drawable.addState(new int[]{}, NovelUiUtils.getDrawableById(R.color.GC9));
            bottomLayout.setBackground(drawable);
        }
        if(cardView != null){
            cardView.setCardBackgroundColor(NovelUiUtils.getColorById(R.color.GC12));
        }

        if(titleView != null){
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }

        if(updateInfoView != null){
            updateInfoView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }

        if (tagView != null) {
            tagView.setTextColor(NovelUiUtils.getColorById(R.color.GC9));
            // The badge background takes its size from the 10dp dimension and its color from the
            // night or day variant.
            setTagBackground(R.dimen.novel_dimens_10dp,
                    isNight ?  R.color.novel_color_ee6420 : R.color.novel_color_ee6420_day);
        }
    }

    @Override
    public void setData(NovelShelfItemData data) {
        // Data that is not group data returns at once, leaving the previous group's views in
        // place.
        if(data instanceof NovelShelfGroupData){
            groupData = (NovelShelfGroupData) data;
        }else{
            return;
        }

        /**
         * 1. .group_cover：最多四张书的小说封面
         * 2. .group_name：分组名
         * 3. .group_novel_num：分组信息
         */
        String[] urls = groupData.coverUrls;
        List<ShelfBook> listBook = groupData.books;
        if(titleView != null){
            titleView.setText(groupData.title);
        }
        if(updateInfoView != null){
            updateInfoView.setText(groupData.bookCountText);
        }
        //编辑状态下分组为空时，不显示数量
        if(inEditState && (listBook == null || listBook.size() == 0)){
            if(updateInfoView != null){
                updateInfoView.setText("");
            }
        }
        // A null coverUrls array returns here, before the badge, cover slots and new marker are
        // touched, so they keep what the previous bind set.
        if(urls == null) {
            return;
        }
        // 是否显示new标
        if (inEditState) {
            if (groupData.newCount > 0) {
                if(tagView != null){
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(String.valueOf(groupData.newCount));
                }
            } else {
                if(tagView != null) {
                    tagView.setVisibility(View.GONE);
                }
            }
        } else if(tagView != null){
            tagView.setVisibility(View.GONE);
        }

        // Resets the new marker first, so it stays false unless a new book is found below.
        setNew(false);
        if(listBook != null && listBook.size() != 0){

            // At most four slots are filled, and never more than urls.length. This assumes covers
            // and coverLayouts hold at least four entries. Slots beyond the list's size or the
            // urls are made INVISIBLE, not GONE, so the grid keeps its layout.
            for (int i = 0; (i < covers.length) && (i < 4); i++) {
                NovelTemplateImageCover coverView = covers[i];
                View coverLayoutView = coverLayouts[i];
                if(i >= listBook.size() || i >= urls.length){
                    if(coverView != null){
                        coverView.setVisibility(View.INVISIBLE);
                    }
                    if(coverLayoutView != null){
                        coverLayoutView.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if(coverView != null){
                        // 封面
                        if (hasTag(listBook.get(i))) {
                            coverView.setImageResource(R.drawable.novel_grid_bookshelf_txt_cover);
                        } else if (TextUtils.isEmpty(urls[i])) {
                            coverView.setInnerDefaultImage(R.drawable.novel_bookshelf_cover);
                        } else {
                            coverView.setImageURI(urls[i]);
                        }
                    }
                    if(coverView != null){
                        coverView.setVisibility(View.VISIBLE);
                        coverView.setStrokeColor(NovelUiUtils.getColorById(R.color.GC59));
                    }
                    if(coverLayoutView != null){
                        coverLayoutView.setVisibility(View.VISIBLE);
                    }
                    // Any filled slot hides the empty-group placeholder.
                    if(bgImageView != null) {
                        bgImageView.setVisibility(View.GONE);
                    }
                }
            }
            // 处理newTag
            groupData.isNew = false;
            if(listBook.size() == 0){
                return;
            }
            for (ShelfBook book : listBook){
                if( book != null && Boolean.valueOf(book.isNew)){
                    setNew(true);
                    groupData.isNew = true;
                    break;
                }
            }
        }else{
            // An empty or null list shows the placeholder and sets every slot to GONE, unlike the
            // INVISIBLE used for unfilled slots in a non-empty group.
            if(bgImageView != null) {
                bgImageView.setVisibility(View.VISIBLE);
            }
            for(int i = 0; i < covers.length; i++){
                if(covers[i] != null){
                    covers[i].setVisibility(View.GONE);
                }
            }
            for(int i = 0; i < coverLayouts.length; i++){
                if(coverLayouts[i] != null){
                    coverLayouts[i].setVisibility(View.GONE);
                }
            }
        }
    }

}
