/*
 * Next-page button for ad video overlays: a single text view whose outlined background and text
 * color follow day or night mode each time refreshView runs.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * 广告视频下一页按钮视图
 */
public class NovelAdHvNextPageBtnView extends BaseNovelCustomView {

    public TextView nextPageText;

    public NovelAdHvNextPageBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean needInitOnCreate() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_next_page_btn;
    }

    @Override
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void initViews() {
        nextPageText = findViewById(R.id.tv_next_page);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshView() {
        boolean isNight = isNightMode();

        if (nextPageText != null) {
            // At night both the stroke drawable and the text use white at alpha 0x7F (127 of 255);
            // by day both use fully opaque white.
            nextPageText.setBackgroundResource(isNight ?
                    R.drawable.novel_bg_shape_stroke_color_7fffffff_corners_4 :
                    R.drawable.novel_bg_shape_stroke_color_ffffffff_corners_4
            );
            nextPageText.setTextColor(isNight ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }

}
