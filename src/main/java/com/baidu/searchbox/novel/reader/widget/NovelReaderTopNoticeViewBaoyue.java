/*
 * Banner variant that keeps no night-mask field and instead restyles its content directly.
 * bindViews caches the placeholder, banner, texts, button and icon. Each applyTheme call then
 * picks the placeholder colour and banner background by mode and reapplies the text colours,
 * button background and icon drawable through NovelUiUtils resource lookups.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;
import app.novel.offline.NovelBackgroundLoader;

public class NovelReaderTopNoticeViewBaoyue extends NovelReaderTopNoticeBaseView {
    public View placeholderView;
    public RelativeLayout bannerLayout;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public ImageView iconView;

    public NovelReaderTopNoticeViewBaoyue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        bannerLayout = findViewById(R.id.rl_banner_layout);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        buttonView = findViewById(R.id.tv_button);
        findViewById(R.id.v_night_mask);

        iconView = findViewById(R.id.iv_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_baoyue;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();

        if (placeholderView != null) {
            // This pair of placeholder literals differs from the pair the other variants use.
            int colorInt = isNight ? 0xFF0E0B07 : 0xFFFDF2E4;
            placeholderView.setBackgroundColor(colorInt);
        }

        if (bannerLayout != null) {
            if (isNight) {
                bannerLayout.setBackgroundResource(R.drawable.novel_bg_reader_top_notice_view_baoyue_night);
            } else {
                // The day background goes through the loader by name; the night background is a
                // local drawable.
                NovelBackgroundLoader loader = new NovelBackgroundLoader();
                loader.loadReaderBackground(getContext(), getResources(), bannerLayout,
                        "novel_bg_reader_top_notice_view_baoyue_day");
            }
        }

        if (titleView != null) {
            // Text, button and icon styling is applied the same way in both modes. Whether the
            // result differs by mode depends only on what the resource lookups return.
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.NC217));
        }

        if (descView != null) {
            descView.setTextColor(NovelUiUtils.getColorById(R.color.NC217));
        }

        if (buttonView != null) {
            buttonView.setTextColor(NovelUiUtils.getColorById(R.color.NC217));
        }

        if (buttonView != null) {
            // Each view is guarded separately, so a layout without one of them still gets the
            // others styled.
            buttonView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_bg_reader_top_notice_baoyue_button));
        }

        if (iconView != null) {
            iconView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_ic_reader_top_notice_view_baoyue));
        }
    }
}
