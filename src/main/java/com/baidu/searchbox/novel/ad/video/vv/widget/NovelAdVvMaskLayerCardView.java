/*
 * Deprecated card laid over a video ad, with an app icon, name, title, action button and close
 * icon. findViews looks the children up, and onBind makes this view the click listener of five of
 * them. onClick hides the whole card only when the close icon is tapped. refreshAppearance picks
 * the background, text colours and close icon from the global night mode. It sets the icon image
 * from imageUrl when that is non-empty.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.theme.NightMode;

@Deprecated
public class NovelAdVvMaskLayerCardView extends BaseNovelCustomView {

    public RelativeLayout rootLayout;
    public NovelContainerImageView iconImage;
    public TextView nameText;
    public TextView titleText;
    public ImageView closeIcon;

    public String imageUrl;

    public NovelAdVvMaskLayerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttrs(AttributeSet attrs) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void findViews() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        this.iconImage = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        this.nameText = (TextView) findViewById(R.id.tv_name);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        NovelDownloadBtnDefaultView novelDownloadBtnDefaultView =
                (NovelDownloadBtnDefaultView) findViewById(R.id.card_btn);
        this.closeIcon = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public void onBind() {
        // Requires findViews to have found all five views; a missing one throws
        // NullPointerException here. refreshAppearance, by contrast, checks each view.
        this.rootLayout.setOnClickListener(this);
        this.iconImage.setOnClickListener(this);
        this.nameText.setOnClickListener(this);
        this.titleText.setOnClickListener(this);
        this.closeIcon.setOnClickListener(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_mask_layer_card;
    }

    @Override
    public void onClick(View view) {
        // The earlier conditions are implied by view == closeIcon. Taps on the root, icon, name or
        // title therefore fall through without any action here.
        if (view != this.rootLayout && view != this.iconImage && view != this.nameText
                && view != this.titleText && view == this.closeIcon) {
            setVisibility(GONE);
        }
    }

    @Override
    public void refreshAppearance() {
        // Reads the app-wide NightMode instead of the view's own isNightMode, which the other
        // views in this package use.
        boolean isNightMode = NightMode.isNightMode();
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundResource(isNightMode ?
                    R.drawable.novel_bg_shape_color_ff222222_corners_8_5 :
                    R.drawable.novel_bg_shape_color_f2ffffff_corners_8_5);
        }
        // An empty or null imageUrl keeps whatever the icon already shows.
        if (this.iconImage != null && !TextUtils.isEmpty(this.imageUrl)) {
            this.iconImage.setImageURI(this.imageUrl);
        }
        if (this.nameText != null) {
            this.nameText.setTextColor(
                    isNightMode ? 0xff666666 : -16777216);
        }
        if (this.titleText != null) {
            this.titleText.setTextColor(
                    isNightMode ? 0xff444444 : 0xff333333);
        }
        if (this.closeIcon != null) {
            this.closeIcon.setImageResource(isNightMode ?
                    R.drawable.novel_ic_video_card_close_icon_night :
                    R.drawable.novel_ic_video_card_close_icon_day);
        }
    }
}
