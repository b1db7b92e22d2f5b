/*
 * Keeps one ad video player, cover view and tracker in static fields, and binds an ad's poster,
 * download info and bottom banner to a root view. bindAd has to run first: it creates the tracker
 * and records the model, root view and source id that startPlayback and onViewShown later read.
 * onViewShown posts an AdRefreshTask to the main thread, which calls startPlayback with the stored
 * root view. startPlayback resumes or starts the shared player inside the layout_player container,
 * and logs any exception. Static helpers pause the player and report events through the shared
 * tracker.
 */
package novel.ad.video.vv.click;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvCoverView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvDownloadAppInfoView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.baidu.searchbox.novel.ad.video.vv.widget.small.NovelAdVvBottomViewSmall;
import com.example.novelaarmerge.R;

import app.shelf.model.ShelfOptions;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;
import app.info.AdBottomViewData;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import novel.reader.core.ad.ui.download.builder.AdBottomViewDataBuilder;
import novel.ad.action.DetailAdAction;
import novel.ad.action.SimpleAdAction;
import novel.ad.action.TailAdAction;
import novel.ad.action.VideoAdAction;
import ad.data.bean.AdDetail;
import novel.util.NovelUtils;
import app.novel.ad.core.AdConfig;
import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;

public class NovelAdVideoManager {

    /**
     * Root view from the last bindAd or startPlayback call; onViewShown acts only when handed this
     * same instance.
     */
    public View rootView;

    /**
     * Static, so it is shared by all instances; startPlayback compares it by reference to decide
     * whether the requested ad differs from the current one.
     */
    public static AdDetail currentModel;

    /**
     * Source id from the last bindAd call, reused by startPlayback when building play data and ad
     * actions.
     */
    public static String adSourceId;

    /**
     * Replaced on each bindAd and read by the static report helpers and by CoverClickListener.
     */
    public static VideoAdAction tracker;

    public ShelfOptions dataCallback;

    /**
     * Its Boolean tag records whether a show was reported for the current binding: bindAd and a
     * pause set it to false, and startPlayback sets it to true once and reports the show.
     */
    public static NovelAdVvCoverView coverView;

    /**
     * Shared player; each method here checks it for null before use, and startPlayback releases
     * and clears it when a different ad is requested.
     */
    public static NovelAdVvPlayer player;

    /**
     * Passed to the cover views and to each ad action this manager creates.
     */
    public boolean autoPlay;

    public NovelAdVideoManager(final boolean autoPlay) {
       this.autoPlay = autoPlay;
    }

    /**
     * Binds the ad model to the given root view.
     */
    public synchronized void bindAd(final AdDetail adDetail, final View rootView, String LDId, ShelfOptions dataCallback) {
        // A missing view or model leaves all earlier state, including the tracker, as it was.
        if (rootView == null || adDetail == null) {
            return;
        }
        // The tracker is rebuilt first so that later static reports count against this ad.
        tracker = new VideoAdAction(this.autoPlay, adDetail, LDId);
        adSourceId = LDId;
        this.dataCallback = dataCallback;
        this.rootView = rootView;
        this.currentModel = adDetail;
        // Without videoInfo, only the tracker, source id, callback, root view and model are
        // updated, and no views are bound.
        if (this.currentModel.videoInfo != null) {
            NovelAdVvCoverView bitmapLayout = rootView.findViewById(R.id.cover_view_bitmap);
            coverView = rootView.findViewById(R.id.cover_view);
            if (coverView != null) {
                // False means no show has been reported yet for this binding; startPlayback
                // reports once and then sets it to true.
                coverView.setTag(false);
            }
            // The bitmap layout and the live cover get the same poster; either may be absent from
            // the layout.
            if (bitmapLayout != null) {
                bitmapLayout.setCover(this.autoPlay, adDetail.videoInfo.posterImage);
            }
            if (coverView != null) {
                coverView.setCover(this.autoPlay, currentModel.videoInfo.posterImage);
                coverView.setOnClickListener(new CoverClickListener(this));
            }
            bindDownloadView(rootView, this.currentModel, LDId);
            // The banner's type decides which bind call runs; both branches pass the same
            // arguments.
            View templateBottomView = rootView.findViewById(R.id.mask_bottom_view_bitmap);
            if (templateBottomView != null) {
                if (templateBottomView instanceof NovelAdVvBottomViewSmall) {
                    NovelAdVvBottomViewSmall bottomView = (NovelAdVvBottomViewSmall) templateBottomView;
                    AdBottomViewData buttonAdBottomViewData = null;
                    // Only this style gets a download button; for any other style the download
                    // task argument is null.
                    if ("largeVideoDownloadVertical".equals(adDetail.style)) {
                        AdBottomViewDataBuilder builder = new AdBottomViewDataBuilder();
                        builder.titleText = adDetail.name;
                        builder.iconUrl = adDetail.userImg;
                        builder.downloadUrl = adDetail.downloadUrl;
                        builder.packageName = adDetail.apkName;
                        builder.appId = adDetail.docId;
                        builder.refer = LDId;
                        buttonAdBottomViewData = new AdBottomViewData(builder);
                    }
                    AdDetail.VideoInfo videoInfo = adDetail.videoInfo;
                    bottomView.bind(true, videoInfo.bannerIcon, videoInfo.bannerBrandName, videoInfo.bannerTitle, buttonAdBottomViewData == null ? null : new AdDownloadTask(buttonAdBottomViewData), null, null, null, null);
                } else if (templateBottomView instanceof NovelAdVvBottomViewLarge) {
                    NovelAdVvBottomViewLarge bottomView = (NovelAdVvBottomViewLarge) templateBottomView;
                    AdBottomViewData buttonAdBottomViewData = null;
                    if ("largeVideoDownloadVertical".equals(adDetail.style)) {
                        AdBottomViewDataBuilder builder = new AdBottomViewDataBuilder();
                        builder.titleText = adDetail.name;
                        builder.iconUrl = adDetail.userImg;
                        builder.downloadUrl = adDetail.downloadUrl;
                        builder.packageName = adDetail.apkName;
                        builder.appId = adDetail.docId;
                        builder.refer = LDId;
                        buttonAdBottomViewData = new AdBottomViewData(builder);
                    }
                    AdDetail.VideoInfo videoInfo = adDetail.videoInfo;
                    bottomView.bind(true, videoInfo.bannerIcon, videoInfo.bannerBrandName, videoInfo.bannerTitle, buttonAdBottomViewData == null ? null : new AdDownloadTask(buttonAdBottomViewData), null, null, null, null);
                }
            }
            // Because currentModel was just set to this ad, a later startPlayback with the same
            // object takes the resume or start path instead of the new-ad path.
            if (player != null) {
                player.setVideoSeries(AdConfig.buildPlayData(adDetail, LDId));
            }
        }
    }

    /**
     * Reports once per tracker, with isVideoStarted as the guard, which is set even when
     * tracker.enabled is false. If startTime is still 0 it is set to now, so the reported duration
     * is about zero: startTime 0 becomes now, and now minus now is 0.
     */
    public static void reportAdEnd(AdClickArea area) {
        if (tracker != null && !tracker.isVideoStarted) {
            tracker.isVideoStarted = true;
            if (tracker.startTime == 0) {
                tracker.startTime = System.currentTimeMillis();
            }
            if (tracker.enabled) {
                ActionTracker.trackDuration(AdEntrance.NOVELDETAIL, area, tracker.extra, System.currentTimeMillis() - tracker.startTime);
            }
        }
    }

    /**
     * Builds one NovelInfoViewBinder from the ad's appInfo and position and gives it to both the
     * live container and the bitmap container. If the binder is not ready, neither container is
     * touched; a container or inner info view missing from the layout is skipped.
     */
    public final void bindDownloadView(final View rootView, final AdDetail adDetail, final String position) {
        if (adDetail == null) {
            return;
        }
        NovelInfoViewBinder novelAdDownloadViewManager = new NovelInfoViewBinder(adDetail.appInfo, position);
        if (!novelAdDownloadViewManager.isReady()) {
            return;
        }
        View downloadInfoView = rootView.findViewById(R.id.ad_view_container);
        View downloadInfoViewBitmap = rootView.findViewById(R.id.ad_view_container_bitmap);
        if (downloadInfoView != null) {
            NovelAdVvDownloadAppInfoView infoView = downloadInfoView.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
            if (infoView != null) {
                infoView.setNovelAdDownloadViewManager(novelAdDownloadViewManager);
            }
        }
        if (downloadInfoViewBitmap != null) {
            NovelAdVvDownloadAppInfoView infoView = downloadInfoViewBitmap.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
            if (infoView != null) {
                infoView.setNovelAdDownloadViewManager(novelAdDownloadViewManager);
            }
        }
    }

    /**
     *
     * @param pause
     *            playback paused or resumed
     */
    public static void setPlaybackPaused(boolean pause) {
        // Acts only when the player is playing, paused, or in play mode 1; otherwise the call does
        // nothing.
        if (player != null && (player.isPlaying() || player.isPaused() || player.getPlayMode() == 1)) {
            player.pause(pause);
            // Pausing resets the cover tag so the next startPlayback reports a show again, then
            // reports under the TITLE area.
            if (pause) {
                if(coverView != null){
                    coverView.setTag(false);
                }
                reportAdEnd(AdClickArea.TITLE);
            }
        }
    }

    /**
     * Shows the ad in the layout_player container of rootView. Every exception, including the ones
     * thrown explicitly below, is caught and logged, so callers never receive one. A null player,
     * or a model that is not the same object as currentModel, ends in that logged path.
     */
    public final void startPlayback(final AdDetail adDetail, final View rootView) {
        if (adDetail == null || rootView == null) {
            return;
        }
        try {
            ViewGroup layout = rootView.findViewById(R.id.layout_player);
            if (layout == null) {
                return;
            }
            // Compared by reference: an equal but distinct AdDetail object counts as a new ad.
            boolean isNewAd = currentModel != adDetail;
            currentModel = adDetail;
            // Recorded before the later returns so that onViewShown compares against this view.
            this.rootView = rootView;
            if (coverView != null) {
                Object tag = coverView.getTag();
                if (tag != null && tag instanceof Boolean) {
                    // Reports the show once per binding; the tag set to true blocks repeats until
                    // bindAd or a pause resets it.
                    if (!(boolean) tag) {
                        coverView.setTag(true);
                        if(tracker != null) {
                            tracker.reportShow();
                        }
                    }
                }
            }
            if (player == null) {
                // No player is created on this path; the failure is logged below.
                AppEnv.getAppContext();
                throw new NullPointerException();
            }
            // The old ad is paused, stopped and released, in that order, before the shared
            // reference is cleared.
            if (isNewAd) {
                if (player.isPlaying()) {
                    player.pause(true);
                }
                player.stop();
                player.release();
                player = null;
                // No player is created on this path; the failure is logged below.
                AppEnv.getAppContext();
                throw new NullPointerException();
            } else {
                // If the player is already playing, nothing changes, and the container is not
                // attached again.
                if (player.isPlaying()) {
                    return;
                }
                // Attaching first means both network branches work on a player that sits inside
                // this layout.
                player.attachToContainer(layout);
                // On Wi-Fi the player is resumed or started; otherwise it only receives handlers,
                // and its play state is set to false.
                if (NovelUtils.isWifiConnected()) {
                    if (!(player.getPlayMode() == 1)) {
                        // A paused player keeps its play data and is replayed and resumed instead
                        // of being rebuilt.
                        if(player.isPaused()) {
                            AdConfig.applyPlaySource(player.getSession());
                            player.getSession();
                            player.replay();
                            player.resume();
                        }else{
                            // Fresh start: resume is allowed, play data is reloaded for this ad
                            // and source id, action handlers and the tail action are installed,
                            // and then playback starts.
                            player.setCanResume(true);
                            AdConfig.applyPlaySource(player.getSession());
                            player.getSession();
                            player.setVideoSeries(AdConfig.buildPlayData(adDetail, adSourceId));
                            player.handleEvent(new SimpleAdAction(autoPlay,adDetail,adSourceId ,dataCallback), new DetailAdAction(autoPlay,adDetail,adSourceId), new ReplayHandler(this));
                            player.onAdVideoEvent(new TailAdAction(autoPlay,adDetail,adSourceId));
                            player.start();
                        }
                    }
                } else {
                    // Handlers are installed only when the player is neither in mode 1 nor paused,
                    // but its play state is set to false in every case off Wi-Fi.
                    if (!(player.getPlayMode() == 1) && !player.isPaused()) {
                        player.handleEvent(new SimpleAdAction(autoPlay,adDetail,adSourceId,dataCallback), new DetailAdAction(autoPlay,adDetail,adSourceId), new CompleteHandler(this));
                    }
                    player.updatePlayState(false);
                }
            }
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.getMessage());
        }
    }

    /**
     * Only the root view bound last triggers a refresh; a different or null view is ignored. The
     * posted task runs startPlayback on the main thread with the stored root view and the given
     * model.
     */
    public void onViewShown( final AdDetail adDetail, final View rootView) {
        if(rootView != null && rootView == this.rootView){
            NovelHelper.postToMainThread(new AdRefreshTask(this, adDetail));
        }

    }

    /**
     * Only a playing player is paused, and the completion and pause callbacks then go to the
     * tracker; both run when both flags are true. If the player is already paused or stopped,
     * nothing is reported.
     */
    public static void onPlayerStateChanged(boolean isCompleted, boolean isPause) {
        if(player != null && player.isPlaying()) {
            player.pause();
            if (isCompleted && tracker != null) {
                tracker.onVideoCompleted(player);
            }
            if (isPause && tracker != null) {
                tracker.onVideoPause(player);
            }
        }
    }


}
