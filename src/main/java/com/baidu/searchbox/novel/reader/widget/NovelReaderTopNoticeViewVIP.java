/*
 * VIP banner variant that caches its views and requests the banner background once, in bindViews,
 * by passing the day drawable name to the shelf-image loader. applyTheme leaves the banner alone;
 * it only sets the placeholder colour for each mode and toggles the night mask. It must therefore
 * follow bindViews to have fields to style.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.offline.NovelBackgroundLoader;

public class NovelReaderTopNoticeViewVIP extends NovelReaderTopNoticeBaseView {
    public View placeholderView;
    public RelativeLayout bannerLayout;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public View nightMask;

    public NovelReaderTopNoticeViewVIP(Context context, AttributeSet attrs) {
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

        // This is placed after the lookups so bannerLayout already holds the found view when it is
        // passed to the loader.
        NovelBackgroundLoader loader = new NovelBackgroundLoader();
        loader.loadShelfImage(getContext(), getResources(), bannerLayout,
                "novel_bg_reader_top_notice_view_vip_day");
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_vip;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();

        if (placeholderView != null) {
            int colorInt = isNight ? 0xFF100A08 : 0xFFFDF0EB;
            placeholderView.setBackgroundColor(colorInt);
        }

        if (nightMask != null) {
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
