/*
 * Ad tag label at the top of the video screen; its only themed property is the text colour, set in
 * refreshAppearance.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * 视频播放界面顶部广告标签
 */
public class NovelAdVvTopAdTagView extends BaseNovelCustomView {

    public TextView tagText;

    public NovelAdVvTopAdTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isNightModeSupported() {
        return true;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        tagText = (TextView) findViewById(R.id.tv_ad_tag);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_top_ad_tag;
    }

    @Override
    public void refreshAppearance() {
        boolean night = isNightMode();
        if (tagText != null) {
            // Uses the same colours as the replay label: white at alpha 0x7F at night, opaque
            // white by day.
            tagText.setTextColor(night ? 0x7FFFFFFF : Color.WHITE);
        }
    }

}
