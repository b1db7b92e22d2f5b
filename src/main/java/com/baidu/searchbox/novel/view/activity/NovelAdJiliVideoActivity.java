/*
 * Plays a reward video ad over the reader. onCreate leaves early if the reader is not ready,
 * pauses voice playback, and reads the launch parameters from the intent. It then chooses by
 * sourceType how the NovelAdJiliVideoView gets its ad data. Code 1000 uses a passed AdDataHolder,
 * posted to the main thread, or else material from EvaMaterialManager. The other known codes use a
 * passed AdResponse. Later lifecycle calls are forwarded to the video view, and onDestroy releases
 * it and unregisters this activity from the event bus.
 */
package com.baidu.searchbox.novel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import app.eventbus.EventBusFactory;
import novel.lib.core.feature.page.listener.AdJiliVideoCallback;
import novel.lib.core.feature.page.listener.AdJiliVideoClickListener;
import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import novel.shelf.guide.NovelHelper;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdEntrance;
import app.novel.guide.style.LightGuideStyle;
import novel.sdk.core.ad.video.reward.AdDataHolder;
import novel.sdk.core.ad.video.reward.AdResponse;
import app.novel.core.business.common.ad.EvaMaterialManager;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.example.novelaarmerge.R;

public class NovelAdJiliVideoActivity extends LightGuideStyle {
    static final Object mAdInfoLock = new Object();
    public AdDataHolder adVideoInfo;
    public String callback;
    public String bookId;
    public NovelAdJiliVideoView videoView;
    public int reward;
    public String chapterId;
    public String signAdReward;
    /**
     * With no extra the value stays 0, which matches no branch in onCreate, so no ad data is set.
     */
    public int sourceType = 0;
    public int chapterPrice;
    public String ubcValue;
    public AdResponse noAdDataInfo;

    /**
     * Applies a passed ad holder later on the main thread, and shows the error state when the
     * holder or the view cannot be used.
     */
    public class AdInfoDispatchTask implements Runnable {
        public AdDataHolder adInfo;
        public AdInfoDispatchTask(AdDataHolder adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void run() {
            // showLoadError runs only when applyAdInfo returns false.
            if (!applyAdInfo(this.adInfo) && videoView != null) {
                videoView.showVideoError();
            }
        }
    }

    public class VideoStopTask implements Runnable {
        public VideoStopTask(AdJiliVideoCallback callback) {

        }
        @Override
        public void run() {
            if (videoView != null) {
                videoView.showVideoError();
            }
        }
    }

    /**
     * Returns true only when both the holder's response and the view exist. adInfo itself must not
     * be null.
     */
    public final boolean applyAdInfo(final AdDataHolder adInfo) {
        if (adInfo.response != null && videoView != null) {
            videoView.setNovelAdDataInfo(adInfo.response);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // When false, the page closes before any view exists, and onDestroy checks again so it
        // skips teardown.
        if(!isReaderReady()) {
            finish();
            return;
        }

        // Voice playback is paused both when it is playing and when it is already in the
        // PAUSE_PLAYING state.
        if (ReaderState.getInstance().isPlaying() || ReaderState.getInstance().playState == PlaybackState.PAUSE_PLAYING) {
            VoicePlayerController.getInstance().pauseVoice();
        }
        // Missing string extras become null and missing int extras become 0.
        Intent intent = getIntent();
        if (intent != null) {
            this.callback = intent.getStringExtra("callback");
            this.bookId = intent.getStringExtra("bookid");
            this.chapterId = intent.getStringExtra("chapterID");
            this.signAdReward = intent.getStringExtra("sign_ad_reward");
            this.reward = intent.getIntExtra("reward", 0);
            this.sourceType = intent.getIntExtra("source_invoke_encourage_video", 0);
            this.chapterPrice = intent.getIntExtra("chapter_price", 0);
            this.ubcValue = intent.getStringExtra("ubcValue");
            // A serializable extra of another type makes this cast throw ClassCastException.
            this.adVideoInfo = (AdDataHolder) intent.getSerializableExtra("novel_ad_video_info");
            this.noAdDataInfo = (AdResponse) intent.getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        }
        setContentView(R.layout.activity_jili_video_player);

        this.videoView = findViewById(R.id.novel_ad_jili_video_view);
        if (this.sourceType == 1000) {
            if (this.adVideoInfo != null) {
                // The task runs only after onCreate returns, because onCreate itself runs on the
                // main thread.
                NovelHelper.postToMainThread(new AdInfoDispatchTask(this.adVideoInfo));
                NovelHelper.registerListener(this, NovelAdJiliVideoView.RewardFinishEvent.class, new AdJiliVideoClickListener(this));
            } else {
                final AdJiliVideoCallback adCallback = new AdJiliVideoCallback(this);
                // The reward-video material comes from the ad SDK's material service: an empty
                // answer means no material (the video page stops), a prepared one is shown.
                EvaMaterialManager.getInstance().prepare(new app.novel.detail.ad.AdResponseListener() {
                    @Override
                    public void onResponse(String adResponse) {
                        // A string answer goes to onFailure and an object answer to onSuccess of
                        // the same callback.
                        adCallback.onFailure(adResponse);
                    }

                    @Override
                    public void onResponse(Object result) {
                        adCallback.onSuccess(result);
                    }
                }, this.chapterPrice, null, null, false);
                // Both 1000 paths register the same reward-finish listener.
                NovelHelper.registerListener(this, NovelAdJiliVideoView.RewardFinishEvent.class, new AdJiliVideoClickListener(this));
            }
        } else if (this.sourceType == 2000) {
            if (this.noAdDataInfo != null && this.videoView != null) {
                this.videoView.setNovelAdDataInfo(this.noAdDataInfo);
            }
        } else if (this.sourceType == 4000 || this.sourceType == 6000) {
            if (this.noAdDataInfo != null && this.videoView != null) {
                this.videoView.setNovelAdDataInfo(this.noAdDataInfo);
            }
        } else if (this.sourceType == 5000 || this.sourceType == 7000) {
            if (this.noAdDataInfo != null && this.videoView != null) {
                this.videoView.setNovelAdDataInfo(this.noAdDataInfo);
            }
        } else if (this.sourceType == 3000 && this.noAdDataInfo != null && this.videoView != null) {
            this.videoView.setNovelAdDataInfo(this.noAdDataInfo);
            this.videoView.setNovelAdExitDialogTitle(this.signAdReward);
            this.videoView.setCallback(this.callback);
            this.videoView.setUbcValue(this.ubcValue);
            NovelHelper.reportAdStat(AdReport.getFrom(true), "click", "afd", "1313", null, null, "encourage");
        }
        // Tracked for every sourceType, including ones that match no branch.
        ActionTracker.track(AdEntrance.ENTRANCE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isReaderReady()) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.destroy();
        }
        EventBusFactory.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the video view decides whether the page closes; with no view,
        // back does nothing.
        if (this.videoView != null) {
            this.videoView.handleClose(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused in onPause, while the view's own onPause runs only in onStop.
        if (this.videoView != null) {
            this.videoView.pausePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.videoView != null) {
            this.videoView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.videoView != null) {
            this.videoView.onPause();
        }
    }

    /**
     * A null activity throws NullPointerException in each of these accessors.
     */
    public static String getBookId(NovelAdJiliVideoActivity view) {
        return view.bookId;
    }

    public static String getChapterId(NovelAdJiliVideoActivity view) {
        return view.chapterId;
    }

    public static int getReward(NovelAdJiliVideoActivity view) {
        return view.reward;
    }
}
