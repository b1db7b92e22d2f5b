/*
 * Ad tag inside the bottom card. refreshAppearance tints the card background and the tag text for
 * the current theme, skipping either view if it was not found in the layout.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * 视频播放界面底部卡片广告标签
 */
public class NovelAdVvBottomCardAdTagViewLarge extends BaseNovelCustomView {

    public RelativeCardView cardRoot;
    public TextView tagText;

    public NovelAdVvBottomCardAdTagViewLarge(Context context, AttributeSet attrs) {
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
        cardRoot = (RelativeCardView) findViewById(R.id.bottom_card_ad_tag_root_layout);
        tagText = (TextView) findViewById(R.id.tv_ad_tag);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_bottom_card_ad_tag_large;
    }

    @Override
    public void refreshAppearance() {
        boolean night = isNightMode();
        if (cardRoot != null) {
            // Both backgrounds use alpha 0x0F, only a faint wash: white over the dark night theme
            // and black over the light day theme.
            cardRoot.setCardBackgroundColor(night ? 0x0FFFFFFF : 0x0F000000);
        }
        if (tagText != null) {
            // Grey text in both themes, darker at night (0x44 per channel) than by day (0x99 per
            // channel).
            tagText.setTextColor(night ? 0xFF444444 : 0xFF999999);
        }
    }

}
