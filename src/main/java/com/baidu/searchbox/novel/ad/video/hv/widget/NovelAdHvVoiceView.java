/*
 * Volume icon for ad videos, drawn per day or night mode and tied to an optional player. Each icon
 * update, whether from refreshView or from attaching a player, first sets that player's voice from
 * the static NovelBaseVideoPlayer.muted flag, so the player has sound on exactly when the flag is
 * false.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;


/**
 * 广告视频音量视图
 */
public class NovelAdHvVoiceView extends BaseNovelCustomView {

    /**
     * Null until setVideoPlayer is called; while null, updates skip the sync and only redraw the
     * icon.
     */
    public NovelBaseVideoPlayer videoPlayer;
    public ImageView voiceIconView;

    public NovelAdHvVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean needInitOnCreate() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_voice;
    }

    @Override
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void initViews() {
       voiceIconView = findViewById(R.id.iv_voice_icon);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshView() {
        updateVoiceIcon();
    }

    public void updateVoiceIcon() {
        // The voice state is checked against the player before the icon is redrawn; the icon
        // itself depends only on night mode.
        // The player follows the shared mute state of the ad videos.
        if (videoPlayer != null) {
            videoPlayer.setVoiceOpened(!NovelBaseVideoPlayer.muted);
        }
        boolean isNight = isNightMode();
        if (voiceIconView != null) {
            voiceIconView.setImageResource(isNight ?
                    R.drawable.novel_ic_video_voice_icon_night :
                    R.drawable.novel_ic_video_voice_icon_day
            );
        }
    }

    public void setVideoPlayer(NovelBaseVideoPlayer videoPlayer) {
        // The sync runs immediately on attach, so a player set after the last refreshView still
        // picks up the current mute state.
        this.videoPlayer = videoPlayer;
        updateVoiceIcon();
    }

}
