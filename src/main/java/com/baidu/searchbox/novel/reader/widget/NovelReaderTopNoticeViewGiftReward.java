/*
 * Gift-reward banner variant whose banner background is requested once, in bindViews, by passing
 * the day drawable name to the shelf-image loader. applyTheme later changes only the placeholder
 * colour and the night mask. At night the banner therefore differs only through the mask toggle,
 * not through a swapped background.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.offline.NovelBackgroundLoader;

public class NovelReaderTopNoticeViewGiftReward extends NovelReaderTopNoticeBaseView {
    public View placeholderView;
    public TextView titleView;
    public TextView buttonView;
    public NovelContainerImageView iconView;
    public RelativeLayout bannerLayout;
    public View nightMask;

    public NovelReaderTopNoticeViewGiftReward(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        titleView = findViewById(R.id.tv_title);
        buttonView = findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        iconView = findViewById(R.id.sd_icon);
        bannerLayout = findViewById(R.id.rl_banner_layout);
        // The icon's colour-filter flag is cleared only when the icon was found.
        if (iconView != null) {
            iconView.setUseGlobalColorFilter(false);
        }

        // This runs after the lookups, so bannerLayout already holds the found view. Unlike the
        // 800 variant, it uses loadShelfImage and ignores the current mode.
        NovelBackgroundLoader backgroundLoader = new NovelBackgroundLoader();
        backgroundLoader.loadShelfImage(getContext(), getResources(), bannerLayout,
                "novel_bg_reader_top_notice_view_gift_reward_day");
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_gift_reward;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();

        if (placeholderView != null) {
            int colorInt = isNight ? 0xFF100A08 : 0xFFFDF0EB;
            placeholderView.setBackgroundColor(colorInt);
        }

        if (nightMask != null) {
            // Apart from the placeholder colour, mask visibility is the only change that depends
            // on night mode.
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
