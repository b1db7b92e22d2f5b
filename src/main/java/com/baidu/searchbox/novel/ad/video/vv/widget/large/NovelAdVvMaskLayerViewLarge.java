/*
 * Runs the middle mask layer over a vertical video ad: a play icon, a voice toggle and a bottom
 * card, plus timed tasks on them. A tap on the voice view unmutes videoPlayer and refreshes its
 * icon. Any other tap on this view clears the paused flag and reports the ad end through
 * NovelAdVideoManager, then opens a URL picked from the callback's targetUrl, actionUrl or
 * sourceName and reports the click. setHandlerEvent cancels earlier tasks, then posts a
 * MaskLayerDismissTask after 3000 ms and a LargeMaskAnimTask after 7500 ms, both built from this
 * view.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvRemainTimeView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvVoiceView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import ad.data.bean.AdDetail;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.ad.util.NovelUiUtils;
import novel.ad.video.vv.click.NovelAdVideoManager;
import novel.ad.action.DetailAdAction;
import novel.ad.action.SimpleAdAction;
import app.novel.ad.video.buttons.large.LargeMaskAnimTask;
import app.novel.ad.video.buttons.large.MaskLayerDismissTask;
import app.novel.detail.NovelLog;
import app.common.contract.stub.InfoSource;

/**
 * 视觉竖版的中区（蒙层）组件，{@link #setHandlerEvent(AdDownloadTask)} 会在三秒后执行中区消失任务，
 * 7.5秒后执行中区动画任务
 */
public class NovelAdVvMaskLayerViewLarge extends BaseNovelCustomView {

    public InfoSource adModel;
    public NovelAdVvBottomViewLarge bottomView;
    public NovelAdVvCardViewLarge cardView;
    public DetailAdAction detailAction;
    /**
     * Each task is kept with the Handler that posted it so the next setHandlerEvent can remove a
     * run that is still pending.
     */
    public Runnable hideTask;
    public Handler hideHandler;
    public Runnable endTask;
    public Handler endHandler;

    /**
     * Every tap other than the voice tap needs this; while it is null those taps do nothing.
     */
    public SimpleAdAction callback;
    public NovelBaseVideoPlayer videoPlayer;

    public ImageView playIcon;
    public NovelAdVvVoiceView voiceView;

    public NovelAdVvMaskLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static accessors return the fields as they stand, so each can return null before
     * findViews or before a caller sets the field.
     */
    public static NovelAdVvBottomViewLarge getBottomView(NovelAdVvMaskLayerViewLarge view) {
        return view.bottomView;
    }

    public static InfoSource getAdModel(NovelAdVvMaskLayerViewLarge view) {
        return view.adModel;
    }

    public static NovelAdVvCardViewLarge getCardView(NovelAdVvMaskLayerViewLarge view) {
        return view.cardView;
    }

    public static DetailAdAction getDetailAction(NovelAdVvMaskLayerViewLarge view) {
        return view.detailAction;
    }

    @Override
    public void parseAttrs(AttributeSet attrs) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onStart() {
        // 注册点击监听
        this.setOnClickListener(this);
        if (this.voiceView != null) {
            this.voiceView.setOnClickListener(this);
        }
    }

    @Override
    public void onStop() {
        // 注册点击监听
        this.setOnClickListener(this);
        if (this.voiceView != null) {
            this.voiceView.setOnClickListener(this);
        }
    }

    @Override
    public void findViews() {
        this.playIcon = (ImageView) findViewById(R.id.iv_play_icon);
        this.voiceView = (NovelAdVvVoiceView) findViewById(R.id.voice_view);
        NovelAdVvRemainTimeView remain = (NovelAdVvRemainTimeView) findViewById(R.id.video_remain_time_view);
        this.bottomView = (NovelAdVvBottomViewLarge) findViewById(R.id.mask_bottom_view);
        this.cardView = (NovelAdVvCardViewLarge) findViewById(R.id.mask_bottom_card);
        RelativeLayout parentView = (RelativeLayout) findViewById(R.id.mask_bottom_card_layout);
        if (parentView != null) {
            // Animates children being added, removed or changed inside the card layout over 750
            // ms.
            LayoutTransition transition = new LayoutTransition();
            transition.setDuration(750);
            parentView.setLayoutTransition(transition);

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_mask_layer_large;
    }

    @Override
    public void refreshAppearance() {
        boolean isNightMode = isNightMode();

        if (playIcon != null) {
            playIcon.setImageResource(isNightMode ? R.drawable.novel_ic_video_play_icon_night : R.drawable.novel_ic_video_play_icon_day);
        }
    }

    public void resetVoice() {
        if (voiceView != null) {
            voiceView.updateVoiceIcon();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v == voiceView) {
            if (videoPlayer != null) {
                // clearMuteState is a static call, so the mute state it clears belongs to the
                // player class rather than to this one player.
                NovelBaseVideoPlayer.clearMuteState();
                videoPlayer.setVoiceOpened(true);
            }
            // The icon refreshes even when there is no player, so it shows whatever voice state is
            // current.
            resetVoice();
            if (this.callback != null) {
                this.callback.reportAfdClick("openvoice");
            }
        } else if (this.callback != null) {

            // With no player both values are 0, which sends darkMode taps without a targetUrl to
            // the sourceName branch.
            int totalCurrentTimeSeconds = videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
            int totalDurationSeconds = videoPlayer != null ? videoPlayer.getDuration() : 0;

            AdDetail item = this.callback.itemData;
            // Both calls run before any URL check, so they happen even when a branch below returns
            // without opening anything.
            NovelAdVideoManager.setPlaybackPaused(false);
            NovelAdVideoManager.reportAdEnd(AdClickArea.BUTTON);
            // 优先打开详情链接；开启 darkMode 时播放过半打开 actionUrl，否则打开广告链接 (the ad's
            // landing page, kept by the action as sourceName from the ad's lp_real_url)
            if (this.callback.callback != null && this.callback.callback.darkMode) {
                // When darkMode is on, a non-empty targetUrl still wins; playback progress decides
                // only when targetUrl is empty.
                if (TextUtils.isEmpty(this.callback.targetUrl)) {
                    // This is an integer test for "more than half played". Position 31 of duration
                    // 60 gives 62 > 60 and opens actionUrl. Position 30 gives 60, which is not
                    // greater, so sourceName is used.
                    if (totalCurrentTimeSeconds * 2 > totalDurationSeconds) {
                        if (!TextUtils.isEmpty(this.callback.actionUrl)) {
                            NovelUiUtils.openUrl(this.callback.actionUrl);
                        }
                        // The "addetailurl" report is sent even when actionUrl is empty and
                        // nothing was opened.
                        this.callback.reportAfdClick("addetailurl");
                    } else {
                        if (TextUtils.isEmpty(this.callback.sourceName)) {
                            // An empty sourceName returns here and skips reportClick below; the
                            // same applies at the matching return further down.
                            return;
                        }
                        NovelUiUtils.openUrl(this.callback.sourceName);
                        this.callback.reportAfdClick("adurl");
                    }
                } else {
                    NovelUiUtils.openUrl(this.callback.targetUrl);
                    this.callback.reportAfdClick("addetailurl");
                }

            } else {
                if (TextUtils.isEmpty(this.callback.targetUrl)) {
                    if (TextUtils.isEmpty(this.callback.sourceName)) {
                        return;
                    }
                    NovelUiUtils.openUrl(this.callback.sourceName);
                    this.callback.reportAfdClick("adurl");
                } else {
                    NovelUiUtils.openUrl(this.callback.targetUrl);
                    this.callback.reportAfdClick("addetailurl");
                }
            }

            // Reached only after a URL branch ran, and the click is always logged as the VIDEO
            // area under the NOVELDETAIL entrance.
            this.callback.reportClick(AdEntrance.NOVELDETAIL, AdClickArea.VIDEO);

        }
    }

    public void setHandlerEvent(AdDownloadTask task) {
        try {
            // Removes a pending dismiss from an earlier call, so repeated calls restart the 3 s
            // countdown instead of stacking runs.
            if (hideHandler != null && hideTask != null) {
                hideHandler.removeCallbacks(hideTask);
            }
            hideTask = new MaskLayerDismissTask(this);
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one; otherwise the constructor throws and the catch below only logs
            // the error.
            hideHandler = new Handler();
            hideHandler.postDelayed(hideTask, 3000);

            if (endHandler != null && endTask != null) {
                endHandler.removeCallbacks(endTask);
            }
            endTask = new LargeMaskAnimTask(this, task);
            endHandler = new Handler();
            endHandler.postDelayed(endTask, 7500);
        } catch (Exception e) {
            // Any exception is logged and swallowed, which can leave a task cancelled without a
            // new one posted.
            NovelLog.logErrorMessage(e.toString());
        }
    }
}
