package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import novel.sdk.app.report.AdConfig;

/**
 * 视频播放界面声音按钮
 */
public class NovelAdVvVoiceView extends BaseNovelCustomView {

    /**
     * May still be null when refreshAppearance first runs, so it is passed as is to
     * AdConfig.syncVoiceState.
     */
    public NovelBaseVideoPlayer videoPlayer;

    public ImageView voiceIcon;

    public NovelAdVvVoiceView(Context context, AttributeSet attrs) {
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
        voiceIcon = (ImageView) findViewById(R.id.iv_voice_icon);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_voice;
    }

    @Override
    public void refreshAppearance() {
        updateVoiceIcon();
    }

    public void updateVoiceIcon() {
        // Voice state is synced before the icon is set, and this runs on every appearance refresh
        // as well as when a player is assigned.
        // The player follows the shared mute state of the ad videos.
        if (videoPlayer != null) {
            videoPlayer.setVoiceOpened(!NovelBaseVideoPlayer.muted);
        }
        boolean night = isNightMode();
        if (voiceIcon != null) {
            voiceIcon.setImageResource(night ? R.drawable.novel_ic_video_voice_icon_night : R.drawable.novel_ic_video_voice_icon_day);
        }
    }

    /**
     * Assigning the player redraws the icon at once, so the button reflects the new player without
     * waiting for a night-mode change.
     */
    public void setVideoPlayer(NovelBaseVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        updateVoiceIcon();
    }

}
