/*
 * Renders one bookshelf ad entry in linear layout and turns taps on its parts into ad click
 * reports. findViews caches the child views by id from the layout given by getLayoutId. The
 * chainable setters fill in text or toggle the download row. applyTheme colors the views and picks
 * day or night icons. initListeners makes this object the click and long-click handler for each
 * part and for the item itself, so onClick can tell by reference which part was tapped and pass
 * the matching AdClickArea to the inherited adHolder.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import app.image.ImageLoader;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelAdShelfItemView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.ad.util.NovelUiUtils;
import novel.sdk.app.report.AdConfig;

public class NovelLinearAdShelfItemView extends AbsNovelAdShelfItemView{

    /**
     * Both are null until findViews assigns them, which is why every setter and listener step
     * below checks for null first.
     */
    public TextView nameView, signView;
    public ImageView downloadIcon;
    public TextView downloadDesc;
    public View downloadLayout;
    public View downloadClickArea;

    public NovelLinearAdShelfItemView(Context context,
                                         AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes to the inherited titleView and returns this so several setters can be chained in one
     * expression.
     */
    @Override
    public NovelLinearAdShelfItemView setTitle(String title) {
        if(titleView != null){
            titleView.setText(title);
        }
        return this;
    }

    @Override
    public NovelLinearAdShelfItemView createAdItem(String name) {

        if(nameView != null){
            nameView.setText(name);
        }
        return this;
    }

    @Override
    public NovelLinearAdShelfItemView createCachedAdItem(String sign) {
        if(signView != null){
            signView.setText(sign);
        }
        return this;
    }

    @Override
    public NovelLinearAdShelfItemView createPlaceholderItem(boolean is3d) {
        if(downloadLayout != null){
            downloadLayout.setVisibility(is3d ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    @Override
    public void findViews() {
        coverImageView = (NovelContainerImageView) findViewById(R.id.ad_shelf_pic_bg);
        templateCover = (NovelTemplateImageCover) findViewById(R.id.ad_shelf_pic);
        tagIcon = (ImageView) findViewById(R.id.ad_shelf_video_sign);
        nameView = (TextView) findViewById(R.id.ad_shelf_name);
        titleView = (TextView) findViewById(R.id.ad_shelf_desc);
        signView = (TextView) findViewById(R.id.ad_shelf_sign);
        // downloadLayout is the row shown or hidden by createPlaceholderItem, while
        // downloadClickArea is the separate view whose taps are reported as BUTTON.
        downloadLayout = findViewById(R.id.ll_ad_shelf_download_layout);
        downloadIcon = (ImageView) findViewById(R.id.ad_shelf_download_icon);
        downloadDesc = (TextView) findViewById(R.id.ad_shelf_download_desc);
        downloadClickArea = findViewById(R.id.ad_shelf_download_click_area);
    }

    @Override
    public void initListeners() {
        if(templateCover != null){
            templateCover.setOnClickListener(this);
            templateCover.setOnLongClickListener(this);
        }
        if(nameView != null){
            nameView.setOnClickListener(this);
            nameView.setOnLongClickListener(this);
        }
        if(titleView != null){
            titleView.setOnClickListener(this);
            titleView.setOnLongClickListener(this);
        }
        if(signView != null){
            signView.setOnClickListener(this);
            signView.setOnLongClickListener(this);
        }
        if(downloadClickArea != null){
            downloadClickArea.setOnClickListener(this);
            downloadClickArea.setOnLongClickListener(this);
        }
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_linear_shelf_item;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if(templateCover != null){
            templateCover.setStrokeColor(NovelUiUtils.getColorById(R.color.GC59));
            // The inherited imageUrl goes into both image views, but coverImageView is only loaded
            // when templateCover was also found.
            templateCover.setImageURI(imageUrl);
            if(coverImageView != null){
                ImageLoader.load(coverImageView, imageUrl, true);
            }
        }
        if(nameView != null) {
            nameView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if(titleView != null) {
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if(signView != null) {
            signView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }
        if(downloadIcon != null) {
            downloadIcon.setImageResource(
                    isNight ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day);
        }
        if(downloadDesc != null) {
            downloadDesc.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
        }
        // The video tag icon is only refreshed while tagVisible is set, so a hidden tag keeps
        // whatever image it had.
        if(tagVisible && tagIcon != null){
            tagIcon.setImageResource(
                    isNight ? R.drawable.novel_ic_ad_shelf_video_sign_night : R.drawable.novel_ic_ad_shelf_video_sign_day);
        }
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        AdClickArea clickArea;
        if (v == templateCover) {
            if(adHolder == null){
                return;
            }
            clickArea = tagVisible ? AdClickArea.VIDEO : AdClickArea.IMAGE;
            adHolder.handleAdClick(this, clickArea);
        } else if (v == nameView) {
            if(adHolder == null){
                return;
            }
            clickArea = AdClickArea.USERNAME;
            adHolder.handleAdClick(this, clickArea);
        } else if (v == titleView) {
            if(adHolder == null){
                return;
            }
            clickArea = AdClickArea.TITLE;
            adHolder.handleAdClick(this, clickArea);
        } else if (v == signView) {
            if(adHolder == null){
                return;
            }
            clickArea = AdClickArea.ICON;
            adHolder.handleAdClick(this, clickArea);
        } else if (v == downloadClickArea){
            if(adHolder == null){
                return;
            }
            clickArea = AdClickArea.BUTTON;
            adHolder.handleAdClick(this, clickArea);
        } else {
            if(adHolder == null){
                return;
            }
            clickArea = AdClickArea.HOT_AREA;
            adHolder.handleAdClick(this, clickArea);
        }
    }

}
