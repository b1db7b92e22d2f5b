/*
 * Builds the ad view that a reader page hosts and fills it, tracking progress in adState (0 empty,
 * 1 preparing, 2 ready, as the log in setAdState says). makeAdView inflates the root, finds the
 * containers and creates the two video controllers. bindAdData later reads adModel and tries a
 * vertical video, a large video, a banner and a factory-built view, in that order. On success it
 * refreshes colors and marks the state ready; otherwise it records a failure and hides the layout.
 * Static accessors let the listener classes read and write fields, and releaseResources clears
 * static player state in both video controllers.
 */
package ad.reader.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.elririx.view.R;

import java.util.List;

import app.browser.bridge.AppEnv;
import app.eventbus.EventBusFactory;
import app.novel.ad.AdConfig;
import app.novel.ad.NovelAdHelper;
import app.novel.detail.NovelLog;
import app.novel.reader.DownloadPlaceholder;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelUtility;
import app.reader.manager.ReaderManager;
import app.shelf.model.ShelfItem;
import app.shelf.model.ShelfOptions;
import app.shelf.model.ShelfSnapshot;
import ad.data.bean.AdCompose;
import ad.data.bean.AdDetail;
import ad.data.bean.AdInfo;
import ad.data.bean.AdMaterialItem;
import ad.data.bean.AdResponse;
import ad.data.bean.RewardInfo;
import app.novel.ad.inner.video.NovelAdDetailController;
import app.ad.view.AdViewFactory;
import app.callback.AdViewCallback;
import novel.ad.encourage.video.EncourageVideoLoader;
import novel.sdk.app.stat.ad.model.AdEventType;
import novel.ad.video.vv.click.NovelAdVideoManager;
import novel.ad.util.NovelUiUtils;
import app.util.text.builder.TextBuilder;
import novel.shelf.guide.NovelHelper;
import app.theme.NightMode;
import novel.util.AdListener;

public class ReaderAdViewProcessor implements View.OnClickListener, AdViewCallback {
    /**
     * A static subscriber key shared by every processor. subscribeLockVideoEvent registers it and
     * releaseResources unregisters it.
     */
    public static final Object syncLock = new Object();
    public String pageTag;
    public AdConfig adConfig;
    public NovelAdRootView rootView;
    public View adRootLayout;
    public RelativeLayout adViewContainer;
    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextLayout;
    /**
     * Marked volatile so that a write from one thread is seen by reads on another. It is changed
     * only through setAdState.
     */
    public volatile int adState;
    /**
     * A second container that receives a parallel "bitmap" layout next to each video layout. It is
     * null-checked before each use.
     */
    public RelativeLayout adViewContainerBitmap;

    public AdResponse adModel;
    /**
     * The current item of this snapshot supplies the title passed to both video controllers, the
     * data for the factory-built view, and the result of getAdDisplayItem.
     */
    public ShelfSnapshot adResult;
    /**
     * Set once by showBannerAd and reused after that. onChanged reloads bannerUrl into this view
     * whenever the theme changes.
     */
    public NovelContainerImageView bannerImage;
    public String bannerUrl;

    public NovelAdDetailController largeVideoPlayer;
    public NovelAdVideoManager downloadVideoPlayer;
    /**
     * Created with this processor at construction, to receive AdResponse results.
     */
    public AdListener<AdResponse> adLoadCallback = new AdDataCallback(this);
    /**
     * When true, the "illegal" layout variants are chosen, the reward text and root invalidation
     * are skipped, and both video controllers are built with false.
     */
    public boolean isRestricted = false;
    public AdStateListener stateListener;
    /**
     * Both fields are static, so the debounce in reportPageView applies across all processors, not
     * per instance.
     */
    public static long lastPvTime;
    public static String lastPageId;

    /**
     * Returns false here; because the method is not final, a subclass can override it.
     */
    public boolean shouldSkipAd() {
        return false;
    }

    public void makeAdView(Context context) {
        NovelLog.logDebugWithTag("adinside", "step1.1 in host: makeAdView");
        // Once the state is 2 (ready), the call returns early, so the root and its bound views are
        // not replaced.
        if (adState == 2) {
            return;
        }
        int layoutRes = getAdLayoutRes();
        // Inflated with the application context and no parent. This means the layout params
        // declared on the root in XML are not applied at this point.
        Object layoutView = LayoutInflater.from(AppEnv.getAppContext()).inflate(layoutRes, null);
        // Assumes the inflated root is a NovelAdRootView. Any other root type throws
        // ClassCastException on this cast.
        rootView = (NovelAdRootView) layoutView;
        if (rootView != null) {
            rootView.setAdViewProcessor(this);
            adRootLayout = rootView.findViewById(com.example.novelaarmerge.R.id.ad_root_layout);

            adViewContainer = rootView
                    .findViewById(com.example.novelaarmerge.R.id.ad_view_container);
            if (adViewContainer != null) {
                // The tag lets other code find the container with findViewWithTag.
                adViewContainer.setTag("ad_view_container");
            }
            adViewContainerBitmap = rootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container_bitmap);

            jiliTextView = rootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view);
            jiliTextLayout = rootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view_layout);
        }
        if (adRootLayout != null) {
            adRootLayout.setOnClickListener(this);
        }


        // This attach listener is registered before the state check below, so it is added even
        // when the state is already 1.
        AdLifecycleListener lifecycleListener = new AdLifecycleListener(this);
        rootView.addOnAttachStateChangeListener(new AdViewRegistryAttachListener(this, lifecycleListener));

        // State 1 means a build is already under way. From any other state, the controllers are
        // created and the state moves to 1 and then to 2.
        if (adState != 1) {
            largeVideoPlayer = new NovelAdDetailController(!isRestricted);
            downloadVideoPlayer = new NovelAdVideoManager(!isRestricted);

            setAdState(1);

            if (rootView != null) {
                // The resource id is used only as the tag key.
                rootView.setTag(R.color.BC134, true);
            }
            // When the reader is not active, the engine is asked to redraw its ad bitmap both
            // before and after onChanged applies colors. The second request is made only for
            // unrestricted processors.
            if (!NovelUtility.isReaderActive()) {
                TextBuilder.notifyEngine("updateAdBitmap", "");
            }
            onChanged(NightMode.isNightMode());

            setAdState(2);

            if (!NovelUtility.isReaderActive() && !isRestricted) {
                TextBuilder.notifyEngine("updateAdBitmap", "");
            }


            rootView.addOnAttachStateChangeListener(new AdThemeAttachListener(this));

            if (!isRestricted && rootView != null) {
                rootView.invalidate();
            }
        }
    }

    // Fills the ad view once the ad data has been loaded.
    public static void bindAdData(ReaderAdViewProcessor processor) {
        // Does nothing until adModel has been set, for example through setAdModel.
        if (processor.adModel != null) {
            RelativeLayout root = processor.rootView;
            if (root != null) {
                root.setTag(R.color.BC134, Boolean.valueOf(true));
            }
            RewardInfo rewardInfo = null;
            // Called whether or not any view ends up shown.
            AdStatsReporter.deferStartEvent();
            // The reward section is bound only when this returns true and the processor is not
            // restricted. Otherwise rewardInfo stays null and is passed that way to
            // AdAttachListener below.
            boolean adEnabled = NovelUiUtils.isNightMode();
            boolean shown = false;
            if (adEnabled && !processor.isRestricted) {
                AdResponse model = processor.adModel;
                if (model != null) {
                    AdCompose info = model.afd;
                    if (info != null) {
                        List<ad.data.bean.AdConfig> entries = info.ads;
                        // Only the first ad entry is read. A null or empty list, or a first entry
                        // without rewardInfo, leaves the reward section hidden.
                        if (entries != null && !entries.isEmpty() && entries.get(0) != null
                                && processor.adModel.afd.ads.get(0).rewardInfo != null) {
                            rewardInfo = processor.adModel.afd.ads.get(0).rewardInfo;
                            String text = rewardInfo.doc;
                            AdConfig config;
                            // The loader's label comes from adConfig, or is an empty string when
                            // adConfig is null.
                            EncourageVideoLoader handler = new EncourageVideoLoader(rewardInfo,
                                    (config = processor.adConfig) == null ? "" : config.label);
                            // jiliTextView and jiliTextLayout are used without null checks, so
                            // makeAdView must have found both in the inflated layout.
                            processor.jiliTextView.bindDoc(text).bindLoader(handler);
                            processor.jiliTextLayout.setVisibility(View.VISIBLE);
                            if (!NovelUtility.isReaderActive()) {
                                TextBuilder.notifyEngine("updateAdBitmap", "");
                            }
                        }
                    }
                }
            }
            AdResponse response = processor.adModel;
            // adTypeNew 1 builds a view. 2 only logs a SHOW event. Any other value builds nothing
            // but still registers the listeners below.
            int adType = response.adTypeNew;
            if (adType == 1) {
                // Only the first material item of the first ad is considered.
                AdInfo compose = NovelAdUtils.getFirstAdItem(response);
                if (compose != null) {
                    List<AdMaterialItem> items = compose.adItems;
                    if (items != null && items.size() != 0) {
                        AdMaterialItem item = items.get(0);
                        if (item != null) {
                            ShelfOptions options = processor.adModel.abTest;
                            AdDetail detail;
                            boolean verticalShown;
                            // getDetail() is called only once the style matches, because of
                            // short-circuit evaluation; the style is copied onto the detail
                            // before it is shown (its video extra, encourage_info, was parsed
                            // into the detail already).
                            if (("largeVideoVertical".equals(item.style) || "largeVideoDownloadVertical".equals(item.style))
                                    && (detail = item.getDetail()) != null) {
                                detail.style = item.style;
                                verticalShown = processor.showVideoAdView(detail, options);
                            } else {
                                verticalShown = false;
                            }
                            // This is the fallback chain: the first builder that returns true sets
                            // shown. For example, with style "banner" both video checks fail on
                            // style, showBannerAd succeeds, and shown becomes true.
                            if (!verticalShown) {
                                ShelfOptions largeOptions = processor.adModel.abTest;
                                AdDetail largeDetail;
                                boolean largeShown;
                                if (("largeVideo".equals(item.style) || "largeVideoDownload".equals(item.style))
                                        && (largeDetail = item.getDetail()) != null) {
                                    largeDetail.style = item.style;
                                    largeShown = processor.showLargeVideoAd(largeDetail, largeOptions);
                                } else {
                                    largeShown = false;
                                }
                                if (!largeShown && !processor.showBannerAd(item)) {
                                    ShelfSnapshot result = processor.adResult;
                                    if (result != null) {
                                        ShelfItem current = result.current;
                                        if (current != null) {
                                            AdMaterialItem source = current.source;
                                            // The factory view is added only when the snapshot's
                                            // current source has no detail and the root exists.
                                            if (source != null && source.getDetail() == null && processor.rootView != null) {
                                                RelativeLayout container = processor.adViewContainer;
                                                if (container != null) {
                                                    // The factory receives the negation of isRestricted
                                                    // and the whole snapshot.
                                                    container.addView(AdViewFactory.createAdView(container.getContext(), !processor.isRestricted, false, result));
                                                    shown = true;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    shown = true;
                                }
                            } else {
                                shown = true;
                            }
                        }
                    }
                }
                // On success, colors are applied and the state is set to 2. The engine is asked to
                // redraw only when the reader is inactive and the processor is unrestricted.
                if (shown) {
                    processor.onChanged(NightMode.isNightMode());
                    processor.setAdState(2);
                    if (!NovelUtility.isReaderActive() && !processor.isRestricted) {
                        TextBuilder.notifyEngine("updateAdBitmap", "");
                    }
                    NovelLog.logDebugWithTag("adinside", "step1 in host: make AFD ad suc");
                } else {
                    // In the active reader, the discard is logged and reported immediately.
                    // Otherwise only pendingFailEvent is set on AdStatsReporter.
                    if (NovelUtility.isReaderActive()) {
                        NovelAdUtils.logAdEvent(AdEventType.DISCARD);
                        NovelAdUtils.reportReaderShow("adcontenterror");
                    } else {
                        AdStatsReporter.pendingFailEvent = true;
                    }
                    NovelLog.logDebugWithTag("adinside", "show afd ad fail\uff0c hide ad");
                    NovelAdHelper.notifyAdState(3);
                    // The layout is hidden through a runnable posted with
                    // NovelHelper.runOnUiThread.
                    NovelHelper.runOnUiThread(new LayoutHideRunnable(processor));
                }
            } else if (adType == 2) {
                NovelAdUtils.logAdEvent(AdEventType.SHOW);
            }
            // Both listeners are installed for every adType and for failed builds too. rootView is
            // dereferenced here without a check.
            processor.stateListener = new AdStateListenerImpl(processor);
            processor.rootView.addOnAttachStateChangeListener(new AdAttachListener(processor, rewardInfo));
            if (!processor.isRestricted) {
                RelativeLayout invalidateRoot = processor.rootView;
                if (invalidateRoot != null) {
                    invalidateRoot.invalidate();
                }
            }
        }
    }

    /**
     * Counts a view only when at least 1000 ms have passed since the previous call and the page id
     * differs from the last one (TextUtils.equals treats two nulls as equal). Both statics update
     * on every call, so a rejected call still restarts the window. Example: page A at t=0, then
     * page B at t=1500, flushes; page C at t=1800 does not, since only 300 ms passed.
     */
    public final void reportPageView() {
        long now = System.currentTimeMillis();
        long delta = now - lastPvTime;
        lastPvTime = now;
        String pageId = AdCacheManager.getInstance().curPageId;
        boolean pageChanged = !TextUtils.equals(pageId, lastPageId);
        lastPageId = pageId;
        if (delta >= 1000 && pageChanged && !NovelUtility.isReaderActive() && !isRestricted) {
            AdStatsReporter.flushEvents();
            AdStatsReporter.flushVideoEvents();
            NovelLog.logDebugWithTag("bannerAls", "adinside show pv");
        }
    }

    public final void subscribeThemeChange() {
        // Unlike the video subscriptions, the first argument here is a fixed string rather than
        // this processor or syncLock.
        NovelHelper.subscribe("EVENT_TAG_THEME_CHANGE", DownloadPlaceholder.class, new AdEventCallback(this));
    }



    public final void subscribeVideoEvent(RewardInfo rewardInfo) {
        // Subscribes with this processor as the key, so each processor gets its own reward-finish
        // callback bound to the given rewardInfo.
        NovelHelper.subscribe(this, NovelAdJiliVideoView.RewardFinishEvent.class,
                new RewardAdCallback(this, rewardInfo));
    }

    public final void subscribeLockVideoEvent() {
        NovelHelper.subscribe(syncLock, NovelAdJiliVideoView.AdStateEvent.class, new RewardCallback(this));
    }

    /**
     * Returns false without touching any view when the root or the detail is missing. It also
     * returns false, after notifying ad state 3, when NovelUiUtils.isNightMode() is false.
     */
    public final boolean showVideoAdView(AdDetail display, ShelfOptions options) {
        if (rootView == null || display == null) {
            return false;
        }

        if (!NovelUiUtils.isNightMode()) {
            NovelAdHelper.notifyAdState(3);
            return false;
        }

        // Restricted always wins. Otherwise an active reader or options.notify picks the small
        // layout, and in all other cases the large one is used. The bitmap layout depends only on
        // options.notify. Example: unrestricted, reader inactive, notify false gives vv_large with
        // vv_large_bitmap.
        int videoLayout = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large;
        if (isRestricted) {
            videoLayout = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vertical_video_illegal;
        } else if (NovelUtility.isReaderActive() || (options != null && options.notify)) {
            videoLayout = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small;
        }
        int videoBitmapLayout = options != null && options.notify
                ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small_bitmap
                : com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large_bitmap;
        // adViewContainer is not null-checked, so the inflated root must contain it.
        adViewContainer.addView(LayoutInflater.from(AppEnv.getAppContext()).inflate(
                videoLayout, null));

        if (adViewContainerBitmap != null) {
            adViewContainerBitmap.addView(LayoutInflater.from(AppEnv.getAppContext()).inflate(
                    videoBitmapLayout, null));
        }

        if (downloadVideoPlayer != null) {
            // The title is null when the snapshot or its current item is missing.
            String text = adResult != null && adResult.current != null ? adResult.current.title : null;
            downloadVideoPlayer.bindAd(display, rootView, text, options);
        }

        // The tag becomes true only when options exist and either notify or wifiOnly is set.
        rootView.setTag(R.color.BC134, (options != null && (options.notify || options.wifiOnly)));

        AdStatsReporter.deferCloseEvent();

        return true;
    }

    /**
     * Takes the same early exits as showVideoAdView. The layout is chosen from display.style:
     * "largeVideoDownload" picks the download layouts, and any other style picks the plain
     * large-video layouts.
     */
    public final boolean showLargeVideoAd(AdDetail display, ShelfOptions options) {
        if (rootView == null || display == null) {
            return false;
        }

        if (!NovelUiUtils.isNightMode()) {
            NovelAdHelper.notifyAdState(3);
            return false;
        }

        int layoutRes;
        int bgLayoutRes;
        if ("largeVideoDownload".equals(display.style)) {
            layoutRes = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download;
            if (isRestricted) {
                layoutRes = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_illegal;
            }
            // The bitmap layout ignores isRestricted; only the foreground layout switches to the
            // "illegal" variant.
            bgLayoutRes = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_bitmap;
        } else {
            layoutRes = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video;
            if (isRestricted) {
                layoutRes = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_illegal;
            }
            bgLayoutRes = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_bitmap;
        }

        adViewContainer.addView(LayoutInflater.from(AppEnv.getAppContext()).inflate(layoutRes, null));
        if (adViewContainerBitmap != null) {
            adViewContainerBitmap.addView(LayoutInflater.from(AppEnv.getAppContext()).inflate(bgLayoutRes, null));
        }

        if (largeVideoPlayer != null) {
            String text = adResult != null && adResult.current != null ? adResult.current.title : null;
            largeVideoPlayer.bindAd(display, rootView, text, options);
        }

        // Restricted views preload their show URLs instead of deferring the close event.
        if (isRestricted) {
            NovelAdUtils.preloadShowUrls();
        } else {
            AdStatsReporter.deferCloseEvent();
        }

        return true;
    }

    public final boolean showBannerAd(AdMaterialItem adData) {
        if (adData == null) {
            return false;
        }
        if (!"banner".equals(adData.style)) {
            return false;
        }
        // Requires style "banner", at least one image and a root view; otherwise returns false and
        // builds nothing.
        if (adData.images == null || adData.images.size() == 0) {
            return false;
        }
        if (rootView == null) {
            return false;
        }
        NovelLog.logDebugWithTag("ReaderAdViewProcessor", "showBanner ad");
        // The banner is built only on the first call. Later calls skip this block, keep the first
        // image URL, and only report the show and reload that URL.
        if (bannerImage == null) {
            // Clears every child of the root, replacing the container layout that makeAdView
            // inflated with the banner layout.
            rootView.removeAllViews();
            rootView.setPadding(0, rootView.getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_20dp), 0, rootView.getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_4dp));
            View layoutView = LayoutInflater.from(rootView.getContext()).inflate(
                    com.example.novelaarmerge.R.layout.reader_ad_banner, rootView, false);

            bannerImage = layoutView.findViewById(com.example.novelaarmerge.R.id.ad_banner_inside);
            bannerUrl = adData.images.get(0);
            bannerImage.setOnClickListener(new AdClickListener(this, adData));

            rootView.addView(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The show event is reported on every successful call, not only on the first build.
        NovelAdUtils.reportAdEvent("show", "yunyingencodechapter");
        bannerImage.setImageURI(bannerUrl);

        return true;
    }

    public final int getAdLayoutRes() {
        // An active reader or a restricted processor gets the list-view container layout;
        // otherwise the empty container is used.
        return (NovelUtility.isReaderActive() || isRestricted) ? com.example.novelaarmerge.R.layout.novel_inner_ad_container_portrait_listview_layout : com.example.novelaarmerge.R.layout.novel_ad_empty_container;
    }

    public void resetAdState() {
        setAdState(0);
    }

    public void setAdState(int adState) {
        // Every state change is logged, including repeats of the same value.
        NovelLog.logDebugWithTag("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + adState);
        this.adState = adState;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns null when the snapshot, its current item or that item's source is missing.
     */
    public AdDetail getAdDisplayItem() {
        if (adResult != null && adResult.current != null && adResult.current.source != null) {
            return adResult.current.source.getDetail();
        }
        return null;
    }

    @Override
    public void onChanged(boolean isNight) {
        if (rootView == null) {
            return;
        }
        Context context = rootView.getContext();
        context.getResources();
        int color = NovelAdUtils.getReaderBackgroundColor(context);
        try {
            if (adRootLayout != null) {
                adRootLayout.setBackgroundColor(color);
            }
            if (bannerImage != null && !TextUtils.isEmpty(bannerUrl)) {
                // Reloading the same URL redraws the banner, and the banner's parent also takes
                // the new background color.
                bannerImage.setImageURI(bannerUrl);
                ViewParent parent = bannerImage.getParent();
                if (parent instanceof View) {
                    ((View) parent).setBackgroundColor(color);
                }
            }
            // After any color change, the reader engine is asked to redraw its ad bitmap, whatever
            // the reader state.
            ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("updateAdBitmap", "");
        } catch (Exception exp) {
            NovelLog.logException(exp);
        }
    }

    /**
     * Static accessors used by the listener classes. Each setter returns the value it assigned.
     */
    public static ShelfSnapshot setAdResult(ReaderAdViewProcessor processor, ShelfSnapshot adResult) {
        processor.adResult = adResult;
        return adResult;
    }

    public static AdResponse setAdModel(ReaderAdViewProcessor processor, AdResponse adModel) {
        processor.adModel = adModel;
        return adModel;
    }

    public static void subscribeVideoEvent(ReaderAdViewProcessor processor, RewardInfo rewardInfo) {
        processor.subscribeVideoEvent(rewardInfo);
    }

    public static boolean isRestricted(ReaderAdViewProcessor processor) {
        return processor.isRestricted;
    }

    public static AdResponse getAdModel(ReaderAdViewProcessor processor) {
        return processor.adModel;
    }

    public static void subscribeThemeChange(ReaderAdViewProcessor processor) {
        processor.subscribeThemeChange();
    }

    public static void subscribeLockVideoEvent(ReaderAdViewProcessor processor) {
        processor.subscribeLockVideoEvent();
    }

    public static ShelfSnapshot getAdResult(ReaderAdViewProcessor processor) {
        return processor.adResult;
    }

    public static AdConfig getAdConfig(ReaderAdViewProcessor processor) {
        return processor.adConfig;
    }

    public static String getPageTag(ReaderAdViewProcessor processor) {
        return processor.pageTag;
    }

    public static NovelAdDetailController getLargeVideoPlayer(ReaderAdViewProcessor processor) {
        return processor.largeVideoPlayer;
    }

    public static NovelAdVideoManager getDownloadVideoPlayer(ReaderAdViewProcessor processor) {
        return processor.downloadVideoPlayer;
    }

    public static void reportPageView(ReaderAdViewProcessor processor) {
        processor.reportPageView();
    }

    /**
     * Clears static fields shared by every NovelAdDetailController and NovelAdVideoManager, so it
     * affects all processors at once.
     */
    public static void releaseResources() {
        if (syncLock != null) {
            EventBusFactory.getInstance().unregister(syncLock);
        }

        // Each player is released before its reference is nulled, so it is not dropped while still
        // holding resources.
        NovelAdHvPlayer player = NovelAdDetailController.player;
        if (player != null) {
            player.release();
        }
        NovelAdDetailController.player = null;
        NovelAdDetailController.adData = null;
        NovelAdDetailController.detailAction = null;
        NovelAdDetailController.coverView = null;
        NovelAdDetailController.detailBtnView = null;
        NovelAdDetailController.downloadBtnView = null;
        NovelAdDetailController.adConfig = null;

        NovelAdVvPlayer vv = NovelAdVideoManager.player;
        if (vv != null) {
            vv.release();
        }
        NovelAdVideoManager.player = null;
        NovelAdVideoManager.currentModel = null;
        NovelAdVideoManager.tracker = null;
        NovelAdVideoManager.coverView = null;
    }
}
