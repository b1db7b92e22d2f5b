/*
 * Binds a video ad into a reader detail layout and drives its player. Most state lives in static
 * fields that every controller instance shares: config, ad data, player, video action, cover,
 * buttons and the hide timer. bindAd must run first; it builds the AdVideoAction, fills cover,
 * title, name and buttons, wires listeners, and tags the cover false. bindAdData, called directly,
 * through rebindAd or after postBindAd, then reports the show for a false tag and schedules the
 * hide. It also replaces the player when the data object changes and, on Wi-Fi, attaches and
 * starts or resumes it. stopAd, onPlayerStateChanged and reportExit wind the ad down.
 */
package app.novel.ad.inner.video;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;
import com.example.novelaarmerge.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.browser.bridge.AppEnv;
import app.novel.ad.core.AdConfig;
import ad.data.bean.AdDetail;
import novel.util.NovelUtils;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import app.shelf.model.ShelfOptions;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;
import novel.ad.inner.widget.template.AdDownloadHelper;
import novel.ad.detail.action.AdButtonAction;
import novel.ad.detail.action.AdTailAction;
import novel.ad.detail.action.AdVideoAction;
import app.novel.detail.NovelLog;

public class NovelAdDetailController {

    /**
     * Passed into every action this controller creates and into setCover, so it picks the feed or
     * non-feed reporting path.
     */
    public boolean fromFeed;
    /**
     * Set by bindAd. scheduleHide reads autoSync and sortOrder from it, and it is handed to
     * AdButtonAction.
     */
    public static ShelfOptions adConfig;
    /**
     * bindAdData compares this by reference to decide whether the player must be rebuilt.
     */
    public static AdDetail adData;
    /**
     * One player shared by all controllers. It is created lazily in bindAdData and replaced when
     * the bound data object changes.
     */
    public static NovelAdHvPlayer player;
    /**
     * Replaced on every bindAd. Its reported and startTime fields gate and time reportExit.
     */
    public static AdVideoAction detailAction;
    /**
     * The nid given to bindAd. It is used as extraParams and play source for the actions and play
     * data.
     */
    public static String sourceUrl;
    public static AtomicBoolean isShown = new AtomicBoolean(false);
    public View rootView;
    /**
     * Its tag holds a Boolean: false means the show has not yet been reported for the current
     * binding; true means it has.
     */
    public static NovelAdHvCoverView coverView;
    public static NovelAdInnerDetailBtnView detailBtnView;
    public static NovelAdInnerDownloadBtnView downloadBtnView;
    /**
     * Created on the calling thread by scheduleHide and cleared by stopAd(true) after its pending
     * hide is cancelled.
     */
    public static Handler handler;
    public static Runnable hideRunnable;

    /**
     * Does nothing unless the player reports it is playing, paused or full screen. Only when cleanAd
     * is true does it also mark the cover as not shown, cancel the pending hide, reset both
     * buttons and report the exit.
     */
    public static void stopAd(boolean cleanAd) {
        if (player == null) {
            return;
        }
        if (player.isPlaying() || player.isPaused() || (player.getPlayMode() == 1)) {
            // cleanAd is passed through to pause, so the player learns whether this is a full
            // teardown.
            player.pause(cleanAd);
            if (cleanAd) {
                if (coverView != null) {
                    coverView.setTag(false);
                }
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                // Cleared only after removeCallbacks. Otherwise the queued hide would still fire
                // after the ad is stopped.
                handler = null;

                if (detailBtnView != null) {
                    detailBtnView.resetView();
                }
                if (downloadBtnView != null) {
                    downloadBtnView.resetView();
                }
                // Does nothing if this action already reported its exit.
                reportExit(AdClickArea.TITLE);
            }
        }
    }


    /**
     * Only one hide is ever pending: the previous runnable is cancelled first. The new one runs
     * after 3000 ms, or after adConfig.sortOrder ms when autoSync is true (e.g. sortOrder 5000
     * gives 5 s). new Handler() binds to the calling thread's Looper; on a thread without one it
     * throws, and the catch only logs.
     */
    public static void scheduleHide() {
        try {
            if (handler != null && hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
            hideRunnable = new ResetViewsRunnable();
            handler = new Handler();
            int delayMillis = 3 * 1000;
            if (adConfig != null && adConfig.autoSync) {
                delayMillis = adConfig.sortOrder;
            }
            handler.postDelayed(hideRunnable, delayMillis);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }


    /**
     * Requires a prior bindAd for detailAction, sourceUrl and adConfig. A null argument or a
     * layout without layout_player returns before any state changes, so adData keeps its old
     * value.
     */
    public final void bindAdData(AdDetail data, View rootView) {
        if (data == null || rootView == null) {
            return;
        }

        try {
            final ViewGroup videoViewContainer = (ViewGroup) rootView
                    .findViewById(R.id.layout_player);
            if (videoViewContainer == null) {
                return;
            }
            // Reference comparison: an equal but distinct AdDetail still counts as changed and
            // forces a fresh player.
            boolean changed = (adData != data);
            adData = data;
            this.rootView = rootView;

            if (coverView != null) {
                Object tag = coverView.getTag();
                // Only an explicit false tag triggers the show report. Setting it to true makes
                // later binds skip the report until bindAd or stopAd(true) resets it to false.
                if (tag != null && tag instanceof Boolean && !((boolean) tag)) {
                    coverView.setTag(true);
                    if (detailAction != null) {
                        detailAction.reportShow();
                    }
                    scheduleHide();
                }
            }

            // With no player, or with new data, a new player is made for the data.
            if (player == null) {
                player = new NovelAdHvPlayer(AppEnv.getAppContext());
            }

            if (changed) {
                if (player.isPlaying()) {
                    player.pause(true);
                }
                // The old player is paused, stopped and released before it is dropped, so its
                // resources are freed before the replacement is built.
                player.stop();
                player.release();
                player = null;
                player = new NovelAdHvPlayer(AppEnv.getAppContext());
            }
            // When the player is already playing, nothing is rebound or restarted.
            if (player.isPlaying()) {
                return;
            }
            // Without Wi-Fi the player is neither attached nor started, although adData and
            // rootView are already updated.
            if (NovelUtils.isWifiConnected()) {
                player.attachToContainer(videoViewContainer);
                // Mode 1 is full screen, as AdVideoAction.reportVideoState reads it. In that mode
                // the container is attached but playback is left alone.
                if (!(player.getPlayMode() == 1)) {
                    // When paused the player is restarted from position 0; otherwise it gets fresh
                    // play data, button and tail actions, then starts.
                    if (player.isPaused()) {
                        AdConfig.applyPlaySource(player.getSession());
                        player.getSession();
                        player.replay();
                        player.resume();
                    } else {
                        player.setCanResume(true);
                        AdConfig.applyPlaySource(player.getSession());
                        player.getSession();
                        player.setVideoSeries(AdConfig.buildPlayData(adData, sourceUrl));
                        player.onAdDataChanged(new AdButtonAction(fromFeed, false, adData, sourceUrl, null, null, adConfig),
                                new AdControllerListener(this));
                        player.setListener(new AdTailAction(fromFeed, false, adData, sourceUrl, null, null));
                        player.start();
                    }
                }
            }
        } catch (Exception e) {
            // Every failure in binding ends here and is only logged; the message may be null.
            NovelLog.logErrorMessage(e.getMessage());
        }

    }

    /**
     * Acts only while playing. Both flags may be true, in which case a pause event is reported and
     * then a completion event.
     */
    public static void onPlayerStateChanged(boolean paused, boolean cancel) {
        if (player != null && player.isPlaying()) {
            player.pause();
            if (paused && detailAction != null) {
                detailAction.onVideoPause(player);
            }
            if (cancel && detailAction != null) {
                detailAction.onVideoCompleted(player);
            }
        }
    }

    /**
     * The reported flag makes this run at most once per AdVideoAction. The flag is set even when
     * no duration is sent because the action is not from the feed.
     */
    public static void reportExit(AdClickArea area) {
        if (detailAction != null && !detailAction.reported) {
            detailAction.reported = true;
            // With no recorded show, startTime is set to now, so the duration reported is 0.
            // Example: a show at 1000 ms and an exit at 4500 ms report 3500 ms.
            if (detailAction.startTime == 0) {
                detailAction.startTime = System.currentTimeMillis();
            }
            if (detailAction.isFromFeed) {
                long duration = System.currentTimeMillis() - detailAction.startTime;
                ActionTracker.reportDuration(AdEntrance.NOVELDETAIL, area, detailAction.extraParams,
                        duration);
            }
        }
    }


    /**
     * The flag is stored as fromFeed and reaches every action this controller builds.
     */
    public NovelAdDetailController(boolean flag) {
        fromFeed = flag;
    }

    /**
     * Overwrites the shared static state. The new AdVideoAction starts with reported false and
     * startTime 0, so one more exit can be reported. Views are filled only when the data has
     * videoInfo; ids missing from the layout are skipped one by one.
     */
    public synchronized void bindAd(AdDetail data, View view, String nid, ShelfOptions options) {
        if (view == null || data == null) {
            return;
        }

        detailAction = new AdVideoAction(fromFeed, false, data, nid, null, null);
        sourceUrl = nid;
        adConfig = options;
        rootView = view;
        adData = data;
        // The fields above are updated even when videoInfo is null; only the view binding is
        // skipped.
        if (this.rootView != null && data.videoInfo != null) {

            View root = rootView.findViewById(R.id.inner_ad_root_layout);
            if (root != null) {
                root.setOnClickListener(new PrimaryClickListener(this));
            }

            // The _bitmap views mirror the content of the live views but get no click listeners.
            NovelAdHvCoverView cover_bitmap = (NovelAdHvCoverView) rootView
                    .findViewById(R.id.cover_view_bitmap);

            coverView = (NovelAdHvCoverView) rootView.findViewById(R.id.cover_view);
            // The layout may lack cover_view. The false tag lets bindAdData report the show.
            if (coverView != null) {
                coverView.setTag(false);
            }

            if (cover_bitmap != null) {
                cover_bitmap.setCover(fromFeed, data.videoInfo.posterImage);
            }
            if (coverView != null) {
                coverView.setCover(fromFeed, data.videoInfo.posterImage);
                coverView.setOnClickListener(new SecondaryClickListener(this));
            }

            // 设置title
            NovelAdInnerTitleView titlebitmap = (NovelAdInnerTitleView) rootView
                    .findViewById(R.id.inner_ad_title_bitmap);
            NovelAdInnerTitleView title = (NovelAdInnerTitleView) rootView
                    .findViewById(R.id.inner_ad_title);
            if (titlebitmap != null) {
                titlebitmap.setTitle(data.title);
            }
            if (title != null) {
                title.setTitle(data.title);
                title.setOnClickListener(new TertiaryClickListener(this));
            }

            // 设置昵称
            NovelAdInnerSignView signBitmap = (NovelAdInnerSignView) rootView
                    .findViewById(R.id.inner_ad_sign_bitmap);
            NovelAdInnerSignView sign = (NovelAdInnerSignView) rootView
                    .findViewById(R.id.inner_ad_sign);
            if (signBitmap != null) {
                signBitmap.setName(data.name);
            }
            if (sign != null) {
                sign.setName(data.name).setListener(new SignViewListener(this));
            }

            // Stored statically so stopAd can reset it later.
            detailBtnView = (NovelAdInnerDetailBtnView) rootView
                    .findViewById(R.id.inner_detail_btn_view);
            if (detailBtnView != null) {
                detailBtnView.setOnClickListener(new CoverClickListener(this));
                detailBtnView.setCallback(new DetailBtnListener(this));
            }

            // 设置DownloadBtn
            NovelAdInnerDownloadBtnViewBitmap downloadView1 = (NovelAdInnerDownloadBtnViewBitmap)
                    rootView.findViewById(R.id.inner_download_btn_view_bitmap);
            downloadBtnView = (NovelAdInnerDownloadBtnView) rootView
                    .findViewById(R.id.inner_download_btn_view);
            // The download wiring, including the bitmap copy below, is done only when the live
            // download button exists.
            if (downloadBtnView != null) {
                String subtitle = null;
                // The subtitle stays null unless both operate and its desc are present.
                if (data.operate != null && data.operate.desc != null) {
                    subtitle = data.operate.desc.text;
                }
                NovelInfoViewBinder novelInfoViewBinder = new NovelInfoViewBinder(data.appInfo,
                        nid);
                AdDownloadHelper downloadHelper = new AdDownloadHelper(novelInfoViewBinder);
                // The task is set on the button first and only then resumed.
                AdDownloadTask agentDownloadTask = AdConfig
                        .buildDownloadTask(data.name, data.userImg, data.apkName, data.docId,
                                data.downloadUrl, nid, subtitle);
                downloadBtnView.setDownloadMode(agentDownloadTask);
                downloadBtnView.setNovelAdInnerDownloadHelper(downloadHelper);
                agentDownloadTask.resume();
                downloadBtnView.setListener(new DownloadBtnListener(this));

                if (downloadView1 != null) {
                    downloadView1.setDownloadBtnSubTitle(subtitle);
                    downloadView1.setNovelAdInnerDownloadHelper(downloadHelper);
                }

                downloadBtnView.setCallback(new DownloadBtnCallback(this));
            }
        }
    }

    /**
     * Binds only when the view is the same object last stored by bindAd; any other view is
     * ignored. The work is posted through NovelHelper rather than run at once.
     */
    public void postBindAd(AdDetail data, View view) {
        if (view != null && view == rootView) {
            NovelHelper.post(new BindAdViewRunnable(this, data));
        }
    }


    /**
     * Static entry point that runs bindAdData on the given controller.
     */
    public static void rebindAd(NovelAdDetailController controller, AdDetail data, View rootView) {
        controller.bindAdData(data, rootView);
    }

    public static View getRootView(NovelAdDetailController controller) {
        return controller.rootView;
    }

}
