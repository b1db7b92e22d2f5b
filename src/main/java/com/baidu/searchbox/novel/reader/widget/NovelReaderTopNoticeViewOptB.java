/*
 * Minimal operation banner that holds just an image and a night mask. bindViews caches both and
 * clears the image's global colour filter flag. applyTheme only shows the mask at night and
 * removes it by day.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class NovelReaderTopNoticeViewOptB extends NovelReaderTopNoticeBaseView {
    public View nightMask;
    public NovelContainerImageView sdImage;
    public NovelReaderTopNoticeViewOptB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews() {
        nightMask = findViewById(R.id.v_night_mask);
        sdImage = findViewById(R.id.sd_img);
        if (sdImage != null) {
            sdImage.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_operation_b;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();

        if (nightMask != null) {
            // If the layout has no mask, applyTheme changes nothing.
            nightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        }
    }
}
