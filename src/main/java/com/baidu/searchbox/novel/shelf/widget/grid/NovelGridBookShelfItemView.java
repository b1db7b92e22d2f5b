/*
 * Renders one book as a grid-mode bookshelf cell. init inflates the layout, stores its subviews in
 * fields inherited from the base class, routes click and long-click on the root to this view, and
 * calls refreshContent so colors and drawables are applied once at creation. setData accepts only
 * ShelfBook items: it sets the title, cover and play state, derives a subtitle from the chapter
 * count and read position, then passes the book to refreshState and bindData. refreshContent only
 * reapplies colors and drawables, so it can run again at any time after init.
 */
package com.baidu.searchbox.novel.shelf.widget.grid;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.baidu.searchbox.novel.shelf.widget.ShelfItemLottieView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.example.novelaarmerge.R;

import app.novel.reader.NovelUtility;
import app.novel.detail.ShelfBook;
import app.novel.detail.NovelLog;
import novel.shelf.group.NovelShelfItemData;
import app.novel.reader.player.ReaderState;
import novel.ad.util.NovelUiUtils;
import novel.sdk.app.report.AdConfig;

public class NovelGridBookShelfItemView extends AbsNovelBookShelfItemView {


    public NovelGridBookShelfItemView(Context context) {
        super(context, null, 0);
    }

    public NovelGridBookShelfItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public NovelGridBookShelfItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void init(Context context) {
        // With attachToRoot set to true, inflate returns the root it was given, so contentView is
        // this item view and every findViewById below searches inside it.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_grid_item_layout,
                this, true);
        bottomLayout = (ViewGroup) contentView.findViewById(R.id.container);
        coverView = (NovelTemplateImageCover) contentView.findViewById(R.id.novel_cover);
        // Sets the image the cover shows until setImageURI or setImageResource replaces it.
        coverView.setInnerDefaultImage(AdConfig.getDefaultCover(getContext()));
        titleView = (TextView) contentView.findViewById(R.id.novel_line_one);
        subtitleView = (TextView) contentView.findViewById(R.id.novel_line_two);

        tagCover = (NovelShelfBookCoverTagView) contentView.findViewById(R.id.iv_cover_tag);
        checkBoxContainer = contentView.findViewById(R.id.checkbox_layout);
        checkBox = (DownloadCheckBox) contentView.findViewById(R.id.checkbox);
        actionView = contentView.findViewById(R.id.bottom_padding);
        completeView = (TextView) contentView.findViewById(R.id.offline_mark);
        updateTagView = (TextView) contentView.findViewById(R.id.recommend_mark);
        playContainer = (FrameLayout) contentView.findViewById(R.id.shelf_item_tts_fl_container);
        playView = (ShelfItemLottieView) contentView.findViewById(R.id.shelf_item_cover_video_lottie);
        playIcon = (ImageView) contentView.findViewById(R.id.shelf_item_cover_video_sign);

        // Click and long-click go to this view's own listener methods, which
        // AbsNovelBookShelfItemView must provide for these calls to compile.
        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(this);

        // In this grid cell only the title is listed as a mode view.
        modeViews = new View[] {titleView};
        this.slideDistance = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_0dp);

        coverView.setStrokeColor(NovelUiUtils.getColorById(R.color.GC59));
        // Applies colors once so a freshly created cell matches the current theme before any data
        // is bound.
        refreshContent();
    }

    @Override
    public void refreshContent() {
        NovelLog.logDebugWithTag("Night", "AbsNovelBookShelfItemView" + "onNightModeChanged");
        // Each view is null-checked, so refreshContent skips views init has not bound instead of
        // throwing.
        if(bottomLayout != null){
            // Both states are added on every refresh, to a new selector. A
            // StateListDrawable picks the first state that matches, so the order of these adds
            // matters.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_pressed}, NovelUiUtils.getDrawableById(R.color.GC72));
            drawable.addState(new int[]{}, NovelUiUtils.getDrawableById(R.color.GC9));
            bottomLayout.setBackground(drawable);
        }
        if(titleView != null){
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if(subtitleView != null){
            subtitleView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if(completeView != null){
            completeView.setTextColor(NovelUiUtils.getColorById(R.color.GC6));
        }
        if(updateTagView != null){
            updateTagView.setTextColor(NovelUiUtils.getColorById(R.color.NC14));
        }
        if(checkBox != null){
            // Both checkbox drawables are fetched again on each refresh, so a theme change reaches
            // the selected and unselected states.
            checkBox.setSelectDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_grid_auto_buy_check_bg));
            checkBox.setUnSelectDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_grid_auto_buy_uncheck_bg));
        }
        if (playContainer != null) {
            playContainer.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_tts_shelft_item_bg));
        }
        if (playIcon != null) {
            playIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_shelf_item_cover_icon));
        }
    }

    @Override
    public void setData(NovelShelfItemData data) {
        // Data that is not a ShelfBook returns at once, leaving the views and shelfData as the
        // previous bind left them.
        if(data instanceof ShelfBook) {
            shelfData = (ShelfBook) data;
        }else{
            return;
        }
        if(shelfData == null){
            return;
        }
        String title = shelfData.title;
        // 1. 标题内容
        if(titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else if(titleView != null) {
            titleView.setText("");
        }

        // 2. 封面图
        if (hasTag(shelfData)) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageResource(R.drawable.novel_grid_bookshelf_txt_cover);
            }
        }else {
            if (!TextUtils.isEmpty(shelfData.coverUrl)) {
                if(coverView != null){
                    coverView.setVisibility(View.VISIBLE);
                    coverView.setImageURI(shelfData.coverUrl);
                }
            } else {
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                    coverView.setImageResource(R.drawable.novel_grid_shelf_no_cover);
                }
            }
        }

        updatePlayState();

        // 3. 进度/听书状态
        int totalSectionCount = NovelUtility.parseIntOrDefault(
                TextUtils.isEmpty(shelfData.chapterCount) ? "0" : shelfData.chapterCount);
        // -1 marks that no read position has been parsed yet.
        int readSectionCount = -1;
        String curRPS = shelfData.readPosition;
        // After the "rps:" prefix the rest must split on "_" into exactly two parts, and the first
        // is the chapter index. For example "rps:12_340" gives "12_340", then ["12","340"], then
        // 12. A non-numeric first part is logged and the value stays -1.
        if (!TextUtils.isEmpty(curRPS) && curRPS.startsWith("rps:")) {
            String strRps = curRPS.substring(4);
            String[] split = strRps.split("_");
            if (split != null && split.length == 2) {
                try {
                    readSectionCount = Integer.valueOf(split[0]);
                } catch (NumberFormatException e) {
                    NovelLog.logException(e);
                }
            }
        }
        int readSpeedSectionCount = ReaderState.getInstance().getReadSpeed(shelfData.gid);
        // Uses whichever progress is further along. For example, 12 parsed from readPosition and
        // 15 from ReaderState gives 15.
        readSectionCount = Math.max(readSectionCount, readSpeedSectionCount);

        // Locked books always show listening progress. Unlocked books hide the subtitle once
        // downloaded; otherwise a pirated book, a tagged book or a bookType other than 2 shows a
        // label, and bookType 2 hides it.
        if(subtitleView != null){
            if(!isLocked(shelfData)) {
                if(!isDownloaded(shelfData)){
                    if(isPirated(shelfData)){
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText("\u6765\u6e90\uff1a\u7f51\u9875");
                    }else if(hasTag(shelfData)){
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText("\u5916\u90e8\u5bfc\u5165\u5185\u5bb9");
                    }else if(2 != shelfData.bookType){
                        subtitleView.setVisibility(View.VISIBLE);
                        //提示已读完的文案
                        if(readSectionCount >= totalSectionCount){
                            subtitleView.setText("\u5df2\u8bfb\u5b8c");
                        }else{
                            subtitleView.setText(String.valueOf((totalSectionCount - readSectionCount)+
                                    "\u7ae0\u672a\u8bfb"));
                        }
                    }else{
                        subtitleView.setVisibility(View.GONE);
                    }
                }else{
                    subtitleView.setVisibility(View.GONE);
                }
            }else {
                subtitleView.setVisibility(View.VISIBLE);
                //提示已听完的文案
                if (readSectionCount < totalSectionCount) {
                    subtitleView.setText((totalSectionCount - readSectionCount) + "\u7ae0\u672a\u542c");
                } else {
                    subtitleView.setText("\u5df2\u542c\u5b8c");
                }
            }
        }

        // Runs after title, cover and subtitle are set. bindData gets the same book with true as
        // its flag.
        refreshState(shelfData);

        bindData(shelfData, true);
    }

    /**
     * Showing the checkbox switches to mode 416, unless maxCoverHeight is already 416, and
     * replaces the subtitle with the novel_newest string. Hiding it calls setMode with the current
     * maxCoverHeight whenever that value is not 416.
     */
    @Override
    public void setShowCheckBox(boolean showCheckBox) {
        super.setShowCheckBox(showCheckBox);
        if(showCheckBox){
            if(maxCoverHeight != 416){
                setMode(416);
                if(subtitleView != null){
                    subtitleView.setText(R.string.novel_newest);
                }
            }
        }else{
            int mode = maxCoverHeight;
            if(mode != 416){
                setMode(mode);
            }
        }
    }
}
