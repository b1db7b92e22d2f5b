/*
 * Replay button shown over a finished ad video. initViews looks up the icon and label in this
 * view's layout, and refreshAppearance switches the icon drawable and label colour between the day
 * and night themes.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * 视频播放完成后自带的重播按钮布局
 */
public class NovelAdVvReplayBtnView extends BaseNovelCustomView {

    public ImageView replayIcon;
    public TextView replayText;

    public NovelAdVvReplayBtnView(Context context, AttributeSet attrs) {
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
        // These lookups search the layout named by getLayoutResId, and refreshAppearance
        // null-checks both fields in case an id is absent from that layout.
        replayIcon = (ImageView) findViewById(R.id.iv_replay_icon);
        replayText = (TextView) findViewById(R.id.tv_replay_text);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_replay_btn;
    }

    @Override
    public void refreshAppearance() {
        boolean night = isNightMode();
        if (replayIcon != null) {
            replayIcon.setImageResource(night ? R.drawable.novel_ic_vv_replay_btn_night : R.drawable.novel_ic_vv_replay_btn_day);
        }
        if (replayText != null) {
            // At night the text is white with alpha 0x7F, about half opacity. By day it is opaque
            // white.
            replayText.setTextColor(night ? 0x7FFFFFFF : Color.WHITE);
        }
    }

}
