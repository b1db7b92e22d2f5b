/*
 * Operation banner variant built around image views. The background, icon and button background
 * are image views, and bindViews clears the global colour filter flag on each. applyTheme sets the
 * placeholder colour, chooses the background image by mode and toggles the night mask. The
 * background depends on imageUrl, a public field that callers must set before applyTheme for it to
 * take effect.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class NovelReaderTopNoticeViewOptA extends NovelReaderTopNoticeBaseView {
    public View placeholderView;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public NovelContainerImageView backgroundImage;
    public NovelContainerImageView iconImage;
    public NovelContainerImageView buttonBgImage;
    public View nightMask;
    /**
     * Remote background address. If it is null or empty, the background image is left untouched in
     * both modes.
     */
    public String imageUrl;

    public NovelReaderTopNoticeViewOptA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        buttonView = findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        backgroundImage = findViewById(R.id.sd_background);
        iconImage = findViewById(R.id.sd_icon);
        buttonBgImage = findViewById(R.id.sd_button_bg);

        // Each image view is checked on its own, so a layout without one of them does not stop the
        // others.
        if (backgroundImage != null) {
            backgroundImage.setUseGlobalColorFilter(false);
        }
        if (iconImage != null) {
            iconImage.setUseGlobalColorFilter(false);
        }
        if (buttonBgImage != null) {
            buttonBgImage.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_operation_a;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();

        if (placeholderView != null) {
            int colorInt = isNight ? 0xFF100A08 : 0xFFFDF0EB;
            placeholderView.setBackgroundColor(colorInt);
        }

        // Example: with imageUrl set, day mode loads that URL and night mode shows the local night
        // drawable instead. With imageUrl empty, the whole block is skipped even at night.
        if (backgroundImage != null && !TextUtils.isEmpty(imageUrl)) {
            if (isNight) {
                backgroundImage.setImageResource(R.drawable.novel_bg_reader_top_notice_operate_a_night);
            } else {
                backgroundImage.setImageURI(imageUrl);
            }
        }

        if (nightMask != null) {
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
