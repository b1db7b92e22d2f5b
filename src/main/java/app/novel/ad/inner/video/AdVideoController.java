/*
 * Binds one ad's data to views looked up under a root view, and drives one shared video player for
 * that ad. Nearly all state is static: the player, the current ad, the hide handler and task, the
 * book context, and the cover and button views. Every instance therefore shares them. bindAd
 * should run first. It stores the book name, keywords and categories that playAd passes into the
 * player actions. It also sets the cover tag that playAd reads to report a show, and creates the
 * AdVideoAction that playAd and notifyPlayerEvent report through. dismissAd and notifyPlayerEvent
 * pause the player from outside the bind/play path.
 */
package app.novel.ad.inner.video;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvBlurBgView;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;
import com.example.novelaarmerge.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.novel.ad.core.AdConfig;
import ad.data.bean.AdDetail;
import novel.util.NovelUtils;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import novel.ad.inner.widget.template.AdDownloadHelper;
import novel.ad.detail.action.AdButtonAction;
import novel.ad.detail.action.AdTailAction;
import novel.ad.detail.action.AdVideoAction;
import app.novel.detail.NovelLog;
import app.browser.bridge.AppEnv;

// 广告视频控制器
public class AdVideoController {
    /**
     * Orientation flag, passed to both cover views and to every action this controller builds
     * (AdVideoAction, AdButtonAction, AdTailAction).
     */
    public boolean isVertical;

    /**
     * Last root view given to bindAd or playAd; bindAd looks up every child view through it.
     */
    public View rootView;

    /**
     * Replaced on every bindAd call. playAd reports the show through it, and notifyPlayerEvent
     * forwards pause and completion to it.
     */
    public static AdVideoAction downloadHelper;

    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * The single player shared by all instances: created lazily in playAd and replaced there
     * whenever a different ad object is played.
     */
    public static NovelAdHvPlayer player;
    /**
     * Recreated on each scheduleAutoHide call and set to null by a fullscreen dismissAd.
     */
    public static Handler handler;
    /**
     * The pending AdReleaseRunnable, kept so the next scheduleAutoHide or a fullscreen dismissAd
     * can remove it from the handler.
     */
    public static Runnable hideTask;
    /**
     * Compared by reference in playAd to detect an ad change. Because bindAd also sets it,
     * playAd(ad) right after bindAd(ad) counts as unchanged.
     */
    public static AdDetail currentAd;
    /**
     * Set by bindAd and read by playAd when it builds play data and actions; these stay null until
     * bindAd has run.
     */
    public static String bookName;
    public static List<String> keywords;
    public static List<String> categories;

    /**
     * Its tag holds a Boolean: false means the show for the current binding has not been reported
     * yet. bindAd sets false, playAd flips it to true, and a fullscreen dismissAd sets it back to
     * false.
     */
    public static NovelAdHvCoverView coverView;
    /**
     * Both button views are kept static so that dismissAd can reset them without a root view.
     */
    public static NovelAdInnerDownloadBtnView downloadBtnView;
    public static NovelAdInnerDetailBtnView detailBtnView;
    
    public AdVideoController(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /**
     * Restarts a 3-second timer that runs an AdReleaseRunnable. The pending task is removed from
     * the old handler first, because the handler is replaced right after and would otherwise lose
     * track of it.
     */
    public static void scheduleAutoHide() {
        try {
            if (handler != null) {
                if (hideTask != null) {
                    handler.removeCallbacks(hideTask);
                }
            }

            hideTask = new AdReleaseRunnable();

            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, and that error is only logged by the catch below.
            handler = new Handler();
            handler.postDelayed(hideTask, 3000L);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Returns early on a null argument or a missing layout_player container. It reports the show
     * once per binding. A different ad object releases and recreates the player, while the same ad
     * already playing ends the call. Otherwise, only on Wi-Fi, it attaches the player and then
     * resumes it or fully configures and starts it.
     */
    public final void playAd(AdDetail adDetail, View rootView) {
        if (adDetail == null || rootView == null) {
            return;
        }

        try {
            ViewGroup layout = (ViewGroup) rootView.findViewById(R.id.layout_player);
            if (layout == null) {
                return;
            }

            // Example: bindAd(ad) then playAd(ad, v) gives false, so the existing player is kept;
            // playAd(other, v) gives true.
            boolean changedAd = currentAd != adDetail;
            currentAd = adDetail;
            this.rootView = rootView;
            
            if (coverView != null) {
                Object playing = coverView.getTag();
                // A null or non-Boolean tag skips reporting, so no show is reported for a cover
                // that bindAd never tagged.
                if (playing != null && playing instanceof Boolean) {
                    if (!(Boolean) playing) {
                        coverView.setTag(true);
                        if (downloadHelper != null) {
                            downloadHelper.reportShow();
                        }
                        scheduleAutoHide();
                    }
                }
            }
            
            // Created here so the isPlaying check and the ad-change branch below always have an
            // instance to call.
            if (player == null) {
                player = new NovelAdHvPlayer(AppEnv.getAppContext());
            }

            // The old instance is paused, stopped and released before it is dropped, so it does
            // not keep playing behind the new one.
            if (changedAd) {
                if (player.isPlaying()) {
                    player.pause(true);
                }

                player.stop();
                player.release();
                player = new NovelAdHvPlayer(AppEnv.getAppContext());
            } else if (player.isPlaying()) {
                return;
            }
            
            // Playback only starts on Wi-Fi; otherwise the static views stay
            // as bound.
            if (NovelUtils.isWifiConnected()) {
                player.attachToContainer(layout);
                
                // When the player is not full screen, a paused player replays from position 0.
                // The other path fully reconfigures the player with data, button and tail actions
                // for this ad before starting it.
                if (!(player.getPlayMode() == 1)) {
                    if (player.isPaused()) {
                        AdConfig.applyPlaySource(player.getSession());
                        player.getSession();
                        player.replay();
                        player.resume();
                    } else {
                        player.setCanResume(true);
                        AdConfig.applyPlaySource(player.getSession());
                        player.getSession();
                        // Play data comes from the ad and the static bookName, which is null if
                        // bindAd has not run.
                        player.setVideoSeries(AdConfig.buildPlayData(adDetail, bookName));
                        // Button and tail actions are bound before start, using the context stored
                        // by bindAd.
                        player.onAdDataChanged(new AdButtonAction(isVertical,true,adDetail, bookName, keywords, categories, null), new AdCallbackAdapter(this));
                        player.setListener(new AdTailAction(isVertical,true,adDetail, bookName, keywords, categories));
                        player.start();
                    }
                } 
            }
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.getMessage());
        }
    }

    /**
     * Static bridge for callers that hold only a controller reference; it forwards unchanged.
     */
    public static void playAdFor(AdVideoController controller, AdDetail adDetail, View view) {
        controller.playAd(adDetail, view);
    }

    /**
     * Acts only when the player is playing, paused or full screen. Only a fullscreen switch resets
     * the cover tag and cancels the hide timer, so the next playAd reports the show again.
     */
    public static void dismissAd(boolean isFullscreenSwitch) {
        if (player != null) {
            if (player.isPlaying() || player.isPaused() || (player.getPlayMode() == 1)) {
                // The flag is passed through to the player's own pause.
                player.pause(isFullscreenSwitch);
                if (isFullscreenSwitch) {
                    if (coverView != null) {
                        coverView.setTag(false);
                    }

                    if (handler != null && hideTask != null) {
                        handler.removeCallbacks(hideTask);
                    }

                    // The task is already removed, so the next scheduleAutoHide skips its removal
                    // step and builds a fresh handler.
                    handler = null;
                    if (detailBtnView != null) {
                        detailBtnView.resetView();
                    }

                    if (downloadBtnView != null) {
                        downloadBtnView.resetView();
                    }
                }
            }
        }
    }

    /**
     * Pause and completion are forwarded only while the player is playing and an
     * AdVideoAction has been bound.
     */
    public static void notifyPlayerEvent(boolean playPause, boolean playComplete) {
        if (player != null && player.isPlaying()) {
            // The pause happens regardless of the flags, so notifyPlayerEvent(false, false) just
            // pauses a playing player. With both flags true, pause is forwarded before completion.
            player.pause();
            if (playPause && downloadHelper != null) {
                downloadHelper.onVideoPause(player);
            }

            if (playComplete && downloadHelper != null) {
                downloadHelper.onVideoCompleted(player);
            }
        }
    }

    // 绑定广告数据
    public synchronized void bindAd(AdDetail adDetail, View rootView, String bookName, List<String> keywords, List<String> categories) {
        if (rootView == null || adDetail == null) {
            return;
        }
        
        // Built before the videoInfo check, so even an ad without video becomes the target of
        // show, pause and completion reports.
        downloadHelper = new AdVideoAction(isVertical,true,adDetail, bookName, keywords, categories);
        AdVideoController.bookName = bookName;
        AdVideoController.keywords = keywords;
        AdVideoController.categories = categories;
        this.rootView = rootView;
        // Setting this here makes a following playAd with the same object keep the existing player
        // instead of recreating it.
        currentAd = adDetail;
        
        // An ad without videoInfo stops here, before any views are looked up, because the cover
        // and blur steps read videoInfo.posterImage.
        if (this.rootView == null || adDetail.videoInfo == null) {
            return;
        }

        final View innerRoot = this.rootView.findViewById(R.id.inner_ad_root_layout);

        if (innerRoot != null) {
            innerRoot.setOnClickListener(new AdPrimaryClickListener(this));
        }

        // Each widget has a "_bitmap" counterpart that receives the same data but no listeners;
        // the non-bitmap views also get the click handlers.
        NovelAdHvCoverView coverViewBitmap = this.rootView.findViewById(R.id.cover_view_bitmap);
        coverView = this.rootView.findViewById(R.id.cover_view);
        // False marks the show as unreported, so the next playAd reports it and starts the hide
        // timer.
        coverView.setTag(false);
        
        // One blur view is built from the poster image, and its drawable becomes the background of
        // both blur layouts.
        NovelAdHvBlurBgView blurBgView = new NovelAdHvBlurBgView(AppEnv.getAppContext(), null);
        blurBgView.setImageUrl(adDetail.videoInfo.posterImage);
        RelativeLayout blurBgViewLay = this.rootView.findViewById(R.id.novel_ad_hv_blur_bg_view);

        if (blurBgViewLay != null) {
            blurBgViewLay.setBackground(blurBgView.getDrawable());
        }

        RelativeLayout blurBgViewLayBitmap = this.rootView.findViewById(R.id.novel_ad_hv_blur_bg_view_bitmap);
        if (blurBgViewLayBitmap != null) {
            blurBgViewLayBitmap.setBackground(blurBgView.getDrawable());
        }

        if (coverViewBitmap != null) {
            coverViewBitmap.setCover(isVertical,adDetail.videoInfo.posterImage);
        }
        
        if (coverView != null) {
            coverView.setCover(isVertical,adDetail.videoInfo.posterImage);
            coverView.setOnClickListener(new AdSecondaryClickListener(this));
        }

        NovelAdInnerTitleView titleBitmap = this.rootView.findViewById(R.id.inner_ad_title_bitmap);
        NovelAdInnerTitleView title = this.rootView.findViewById(R.id.inner_ad_title);
        if (titleBitmap != null) {
            titleBitmap.setTitle(adDetail.title);
        }
        
        if (title != null) {
            title.setTitle(adDetail.title);
            title.setOnClickListener(new AdTertiaryClickListener(this));
        }

        NovelAdInnerSignView signBitmap = this.rootView.findViewById(R.id.inner_ad_sign_bitmap);
        NovelAdInnerSignView signView = this.rootView.findViewById(R.id.inner_ad_sign);
        if (signBitmap != null) {
            signBitmap.setName(adDetail.name);
        }

        if (signView != null) {
            signView.setName(adDetail.name).setListener(new AdSignListener(this));
        }

        // 详情按钮
        detailBtnView = this.rootView.findViewById(R.id.inner_detail_btn_view);
        if (detailBtnView != null) {
            detailBtnView.setOnClickListener(new AdQuaternaryClickListener(this));
            detailBtnView.setCallback(new AdDetailBtnListener(this));
        }

        NovelAdInnerDownloadBtnViewBitmap downloadBtnViewBitmap = this.rootView.findViewById(R.id.inner_download_btn_view_bitmap);
        downloadBtnView = this.rootView.findViewById(R.id.inner_download_btn_view);
        // The bitmap download button is filled only inside this block, so without the main
        // download button it stays unbound.
        if (downloadBtnView != null) {
            // desc stays null unless both operate and operate.desc exist. It feeds the download
            // task and the bitmap button's subtitle.
            String desc = null;
            if (adDetail.operate != null && adDetail.operate.desc != null) {
                desc = adDetail.operate.desc.text;
            }

            NovelInfoViewBinder infoViewBinder = new NovelInfoViewBinder(adDetail.appInfo, bookName);

            // One helper instance is given to both download button views, so they share it.
            AdDownloadHelper adDownloadHelper = new AdDownloadHelper(infoViewBinder);

            AdDownloadTask downloadTask = AdConfig.buildDownloadTask(adDetail.name, adDetail.userImg, adDetail.apkName, adDetail.docId, adDetail.downloadUrl, bookName, desc);

            downloadBtnView.setDownloadMode(downloadTask);
            downloadTask.resume();

            downloadBtnView.setNovelAdInnerDownloadHelper(adDownloadHelper);
            downloadBtnView.setListener(new AdDownloadBtnListener(this));

            if (downloadBtnViewBitmap != null) {
                downloadBtnViewBitmap.setDownloadBtnSubTitle(desc);
                downloadBtnViewBitmap.setNovelAdInnerDownloadHelper(adDownloadHelper);
            }

            downloadBtnView.setCallback(new AdDownloadAltListener(this));
        }
    }
}
