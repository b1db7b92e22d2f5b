/*
 * Add-to-shelf variant of the reader top banner. It caches its views, including an icon, and
 * applyTheme switches the placeholder colour, banner drawable and night mask between day and
 * night. applyTheme depends on bindViews having filled the fields.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class NovelReaderTopNoticeViewAddShelf extends NovelReaderTopNoticeBaseView {
    public View placeholderView;
    public RelativeLayout bannerLayout;
    public TextView titleView;
    public TextView descView;
    public TextView  buttonView;
    public View nightMask;
    public NovelContainerImageView iconView;

    public NovelReaderTopNoticeViewAddShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        bannerLayout = findViewById(R.id.rl_banner_layout);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        buttonView = findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        iconView = findViewById(R.id.sdv_icon);
        // The icon's global colour filter flag is cleared once, at bind time, and only when the
        // icon exists in the layout.
        if (iconView != null) {
            iconView.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_add_shelf;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();

        if (placeholderView != null) {
            int colorInt = isNight ? 0xFF100A08 : 0xFFFDF0EB;
            placeholderView.setBackgroundColor(colorInt);
        }
        if (bannerLayout != null) {
            // Unlike the 800 variant, both the day and night banners come straight from local
            // drawables, so no loader is involved.
            bannerLayout.setBackgroundResource(isNight ? R.drawable.novel_bg_reader_top_notice_view_800_night : R.drawable.novel_bg_reader_top_notice_view_800_day);
        }

        if (nightMask != null) {
            // With no mask in the layout, only the placeholder and banner change between modes.
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
