/*
 * Shows one bookshelf group as a row of the linear shelf list. init inflates the row layout into
 * this view, binds the inherited view fields and calls refreshContent, so the colours are in place
 * before any data arrives. setData can then be called again each time the row is rebound to a
 * NovelShelfGroupData. It fills in the name, the descriptions and the update info, up to four
 * cover slots, a book-count tag while editing, and the new mark. It also writes the group's new
 * flag back onto the data object.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelGroupItemView;
import com.example.novelaarmerge.R;

import java.util.List;

import novel.sdk.app.report.AdConfig;
import novel.ad.util.NovelUiUtils;
import app.novel.detail.NovelLog;
import app.novel.detail.ShelfBook;
import novel.shelf.group.NovelShelfGroupData;
import novel.shelf.group.NovelShelfItemData;

public class NovelLinearGroupItemView extends AbsNovelGroupItemView{
    public NovelLinearGroupItemView(Context context, AttributeSet attributeSet, int i){
        super(context, attributeSet, i);
    }

    public NovelLinearGroupItemView(Context context) {
        this(context, null, 0);
    }

    public NovelLinearGroupItemView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    @Override
    public void init(Context context) {
        // inflate with attachToRoot true returns the root, so contentView is this view itself, and
        // the click listeners below sit on the whole row.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_group_linear_item_layout, this, true);
        bottomLayout = contentView.findViewById(R.id.container);
        cardView = contentView.findViewById(R.id.novel_cover_container);
        bgImageView = contentView.findViewById(R.id.icon_nobook);
        // covers must be no longer than coverIds. A missing id makes findViewById return null, and
        // the next line then throws.
        for(int i = 0; i < covers.length; i++) {
            covers[i] = contentView.findViewById(coverIds[i]);
            covers[i].setInnerDefaultImage(AdConfig.getDefaultCover(getContext()));
        }
        for(int i = 0; i < coverLayouts.length; i++) {
            coverLayouts[i] = contentView.findViewById(coverLayoutIds[i]);
        }
        titleView = contentView.findViewById(R.id.group_name);
        subtitleView = contentView.findViewById(R.id.group_auto_desc);
        stateView = contentView.findViewById(R.id.group_desc);
        updateInfoView = contentView.findViewById(R.id.group_novel_num);
        tagCover = contentView.findViewById(R.id.iv_cover_tag);
        checkBoxContainer = contentView.findViewById(R.id.checkbox_layout);
        extraView = contentView.findViewById(R.id.top_padding);
        actionView = contentView.findViewById(R.id.bottom_padding);
        tagView = contentView.findViewById(R.id.group_novel_float);
        tagView.setIncludeFontPadding(false);

        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(this);

        modeViews = new View[] {
                titleView,
                updateInfoView
        };

        // getDimensionPixelOffset truncates the pixel value, so 32dp at density 2.75 gives 88 px.
        slideDistance = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        // Runs last so every view field is already looked up; the null checks in refreshContent
        // cover ids the layout lacks.
        refreshContent();
    }

    @Override
    public void refreshContent() {
        NovelLog.logDebugWithTag("Night", "AbsNovelGroupItemViewonNightModeChanged");
        boolean isNightMode = isNightMode();

        if(bottomLayout != null) {
            // mutate keeps the added states from reaching other users of the same selector
            // drawable. The empty state set matches every state, so it must come after the pressed
            // state.
            StateListDrawable buttonDrawable = (StateListDrawable) NovelUiUtils.getDrawableById(R.drawable.novel_private_item_button_selector).mutate();
            buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, NovelUiUtils.getDrawableById(R.color.GC72));
            buttonDrawable.addState(new int[]{}, NovelUiUtils.getDrawableById(R.color.GC9));
            bottomLayout.setBackground(buttonDrawable);
        }

        if(cardView != null) {
            cardView.setCardBackgroundColor(NovelUiUtils.getColorById(R.color.GC12));
        }

        if(titleView != null) {
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }

        if(subtitleView != null) {
            subtitleView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }

        if(stateView != null) {
            stateView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }

        if(updateInfoView != null) {
            updateInfoView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }

        if(tagView != null) {
            tagView.setTextColor(NovelUiUtils.getColorById(R.color.GC9));
            // The tag background is the only colour here that depends on night mode; every other
            // colour comes from a resource id.
            setTagBackground(R.dimen.novel_dimens_10dp, isNightMode ? R.color.novel_color_ee6420 : R.color.novel_color_ee6420_day);
        }
    }

    @Override
    public void setData(NovelShelfItemData data) {
        // Non-group items are ignored, and the row keeps whatever it showed before.
        if(!(data instanceof NovelShelfGroupData)){
            return;
        }
        groupData = (NovelShelfGroupData) data;
        String[] coverUrls = groupData.coverUrls;
        List<ShelfBook> books = groupData.books;
        if(titleView != null){
            titleView.setText(groupData.groupName);
        }

        if (subtitleView != null){
            if (TextUtils.isEmpty(groupData.autoDesc)) {
                subtitleView.setVisibility(GONE);
            } else {
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(groupData.autoDesc);
            }
        }

        if (stateView != null) {
            if (TextUtils.isEmpty(groupData.stateText)) {
                stateView.setVisibility(View.GONE);
            } else {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText(groupData.stateText);
            }
        }

        if(updateInfoView != null) {
            updateInfoView.setText(groupData.updateInfo);
        }

        // In edit mode an empty group shows no update info, overriding the text set just above.
        if(inEditState && (books == null || books.size() == 0)) {
            if(updateInfoView != null) {
                updateInfoView.setText("");
            }
        }

        // Returning here leaves the tag, the covers and the new mark as the previous bind left
        // them.
        if(coverUrls == null) {
            return;
        }

        // The count tag shows only while editing a non-empty group; for example, bookCount 3 shows
        // "3".
        if(inEditState && groupData.bookCount > 0) {
            if(tagView != null) {
                tagView.setVisibility(VISIBLE);
                tagView.setText(String.valueOf(groupData.bookCount));
            }
        } else if(tagView != null) {
            tagView.setVisibility(GONE);
        }

        // Clears the mark first, so it ends up true only if the book loop below finds a new book.
        setNew(false);

        // With no books, the placeholder image shows and every cover slot and its layout is
        // removed (GONE), not just the first four.
        if(books == null || books.size() == 0) {
            if(bgImageView != null) {
                bgImageView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < covers.length; i++){
                ImageView cover = covers[i];
                if(cover != null) {
                    cover.setVisibility(View.GONE);
                }
            }

            for (int i = 0; i < coverLayouts.length; i++){
                View layout = coverLayouts[i];
                if(layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
            return;
        }

        // At most four slots are filled, and never more than coverUrls has; the remaining slots up
        // to four are set to INVISIBLE. Example: 6 URLs and 2 books fill slots 0
        // and 1 and set slots 2 and 3 to INVISIBLE.
        for (int i = 0; i < covers.length && i < 4; i ++) {
            NovelTemplateImageCover cover = covers[i];
            View layout = coverLayouts[i];
            if (i < books.size() && i < coverUrls.length) {
                // The order of checks is tagged book, then empty URL, then URL. A tagged book gets
                // the text cover even when its URL is present, and an empty URL falls back to the
                // default shelf cover.
                if (hasTag(books.get(i))) {
                    if(cover != null) {
                        cover.setImageResource(R.drawable.novel_grid_bookshelf_txt_cover);
                    }
                } else if(TextUtils.isEmpty(coverUrls[i])) {
                    if(cover != null) {
                        cover.setInnerDefaultImage(R.drawable.novel_bookshelf_cover);
                    }
                } else {
                    if(cover != null) {
                        cover.setImageURI(coverUrls[i]);
                    }
                }
                if(cover != null) {
                    cover.setVisibility(View.VISIBLE);
                }
                if(layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
                // Any filled slot hides the placeholder image.
                if(bgImageView != null) {
                    bgImageView.setVisibility(GONE);
                }
            } else {
                // INVISIBLE keeps the slot's space, so the filled covers keep their positions.
                if(cover != null) {
                    cover.setVisibility(View.INVISIBLE);
                }
                if(layout != null) {
                    layout.setVisibility(View.INVISIBLE);
                }
            }
        }

        // 这里先设置为false，让集合子项一个默认的没小红点的状态
        groupData.setNewFlag(false);

        if(books.size() == 0) {
            return;
        }

        // Null books are skipped. The loop stops at the first new book, so the view mark and the
        // data flag are each set once.
        for(ShelfBook book: books) {
            // 如果子列表中存在isNew是True的，说明集合需要显示一个小红点
            if(book != null && Boolean.valueOf(book.isNew)) {
                setNew(true);
                groupData.setNewFlag(true);
                return;
            }
        }

    }
}
