/*
 * Shows a reward ad video screen. onCreate copies book, chapter, reward and ad data from the
 * launching intent and inflates the layout. It then feeds ad data to NovelAdVideoView according to
 * sourceInvokeType. For 1000 it either posts a task that applies prefetched ad data and starts
 * playback, or requests an ad from ChapterList, and it registers an AdEventListener in both cases.
 * Other types set a response on the view directly. Lifecycle and back-press callbacks are
 * forwarded to the view, and static accessors expose the extras and the view to other classes.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.example.novelaarmerge.R;

import app.eventbus.EventBusFactory;
import novel.sdk.core.ad.video.reward.AdDataHolder;
import app.novel.detail.ad.AdEventListener;
import app.novel.detail.ad.AdRequestCallback;
import novel.sdk.core.ad.video.reward.AdResponse;
import app.novel.reader.ChapterList;
import app.novel.guide.style.LightGuideStyle;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;

/**
 * @Info 广告视频页面
 */

public class NovelAdVideoActivity extends LightGuideStyle {
    /**
     * Filled from the intent in onCreate; each keeps null or 0 when the intent is null or the
     * extra is absent.
     */
    public String callback;
    public String bookId;
    public String chapterId;
    public String adRewardSign;
    public String ubcValue;
    public int reward;
    public int sourceInvokeType;
    public int chapterPrice;
    /**
     * Looked up after setContentView; it stays null if onCreate finished early, which is why every
     * callback checks it.
     */
    public NovelAdVideoView adVideoView;
    public AdResponse noAdDataInfo;
    public AdDataHolder adVideoInfo;
    /**
     * Posted to the main thread so ad data is applied and playback starts after onCreate returns;
     * play runs even when applyAdInfo found no response.
     */
    public class ApplyAdInfoTask implements Runnable {
        public AdDataHolder adInfo;

        public ApplyAdInfoTask(AdDataHolder adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void run() {
            applyAdInfoOf(NovelAdVideoActivity.this, adInfo);
            if (adVideoView != null) {
                adVideoView.play();
            }
        }
    }

    /**
     * Returns false without touching the view when the holder's response or the view is null;
     * adInfo itself must not be null.
     */
    public final boolean applyAdInfo(AdDataHolder adInfo) {
        if (adInfo.response != null && adVideoView != null) {
            adVideoView.setNovelAdDataInfo(adInfo.response);
            return true;
        }
        return false;
    }

    /**
     * When run, starts playback of the view if it exists.
     */
    public class PlayVideoTask implements Runnable{

        public PlayVideoTask(AdRequestCallback adRequestCallback) {
        }

        @Override
        public void run() {
            if(adVideoView != null){
                adVideoView.play();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ready reader the activity closes before reading extras or inflating the
        // layout, so all fields keep their defaults.
        if (!isReaderReady()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            callback = intent.getStringExtra("callback");
            bookId = intent.getStringExtra("bookid");
            chapterId = intent.getStringExtra("chapterID");
            adRewardSign = intent.getStringExtra("sign_ad_reward");
            reward = intent.getIntExtra("reward", 0);
            sourceInvokeType = intent.getIntExtra("source_invoke_encourage_video", 0);
            chapterPrice = intent.getIntExtra("chapter_price", 0);
            ubcValue = intent.getStringExtra("ubcValue");

            // The prefetched holder is used only by type 1000; the response is used by every other
            // type handled below.
            adVideoInfo = (AdDataHolder) intent.getSerializableExtra("novel_ad_video_info");
            noAdDataInfo = (AdResponse) intent.getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        }
        setContentView(R.layout.activity_video_player);
        adVideoView = (NovelAdVideoView) findViewById(R.id.novel_ad_video_view);

        // With no prefetched holder, an ad is requested through ChapterList using the chapter
        // price; either way the listener subscribes to the view's BaseAdEvent.
        if (sourceInvokeType == 1000) {
            if (adVideoInfo != null) {
                NovelHelper.postToMainThread(new ApplyAdInfoTask(adVideoInfo));
                NovelHelper.registerListener(this, NovelAdVideoView.BaseAdEvent.class, new AdEventListener(this));
            } else {
                ChapterList.getInstance().requestAd(new AdRequestCallback(this), chapterPrice, null, null, false);
                NovelHelper.registerListener(this, NovelAdVideoView.BaseAdEvent.class, new AdEventListener(this));
            }
        } else if (sourceInvokeType == 2000) {
            // These types only hand noAdDataInfo to the view and register no listener; 3000 also
            // passes the reward sign, callback and ubc value.
            if (noAdDataInfo != null && adVideoView != null) {
                adVideoView.setNovelAdDataInfo(noAdDataInfo);
            }
        } else if (sourceInvokeType == 4000 || sourceInvokeType == 6000) {
            if (noAdDataInfo != null && adVideoView != null) {
                adVideoView.setNovelAdDataInfo(noAdDataInfo);
            }
        } else if (sourceInvokeType == 5000 || sourceInvokeType == 7000) {
            if (noAdDataInfo != null && adVideoView != null) {
                adVideoView.setNovelAdDataInfo(noAdDataInfo);
            }
        } else if (sourceInvokeType == 3000) {
            if (noAdDataInfo != null && adVideoView != null) {
                adVideoView.setNovelAdDataInfo(noAdDataInfo);
                adVideoView.setNovelAdExitDialogTitle(adRewardSign);
                adVideoView.setCallback(callback);
                adVideoView.setUbcValue(ubcValue);
            }
        }
        // Reached on every create that did not finish early, whatever the source type.
        ActionTracker.track(AdEntrance.ENTRANCE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches onCreate's early exit: nothing was inflated then, so release and unregistering
        // are skipped.
        if (!isReaderReady()) {
            return;
        }
        if (adVideoView != null) {
            adVideoView.release();
        }
        EventBusFactory.getInstance().unregister(this);
    }

    public static String getBookId(NovelAdVideoActivity activity) {
        return activity.bookId;
    }

    /**
     * Static entry point that delegates to applyAdInfo; ApplyAdInfoTask calls it.
     */
    public static boolean applyAdInfoOf(NovelAdVideoActivity activity, AdDataHolder adInfo) {
        activity.applyAdInfo(adInfo);
        return false;
    }

    public static String getChapterId(NovelAdVideoActivity activity) {
        return activity.chapterId;
    }

    public static int getReward(NovelAdVideoActivity activity) {
        return activity.reward;
    }

    public static NovelAdVideoView getAdVideoView(NovelAdVideoActivity activity) {
        return activity.adVideoView;
    }

    /**
     * super is not called, so back does not close the activity by default; the view decides what
     * happens.
     */
    @Override
    public void onBackPressed() {
        if(adVideoView != null){
           adVideoView.handleBackPressed();
        }
    }

    /**
     * Pause, resume and stop are forwarded to the view after the base class handles each one, so
     * playback follows the activity lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(adVideoView != null){
            adVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adVideoView != null){
            adVideoView.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(adVideoView != null){
            adVideoView.stop();
        }
    }
}
