/*
 * Builds and fills the ad slot shown at the end of a chapter. makeAdView inflates the container
 * and then does one of two things: it binds a reward text stored in preferences, or it moves
 * adState to preparing and hands a queued response to adDataCallback. The tasks posted by that
 * callback later set adData and adConfig and call handleAdData. handleAdData renders a large video
 * or a plain ad into the container and marks the state ready, or it hides the root view. The
 * public fields are shared mutable state, which the listener and task classes in this package read
 * and write through their host references.
 */
package novel.reader.tailad;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

import ad.bookshelf.hypertext.AdLoadController;
import ad.data.bean.AdDetail;
import ad.data.bean.AdInfo;
import ad.data.bean.AdMaterialItem;
import ad.data.bean.AdResponse;
import ad.data.bean.RewardInfo;
import ad.reader.view.AdStateListener;
import ad.reader.view.AdStatsReporter;
import novel.sdk.app.stat.ad.model.AdEventType;
import app.ad.view.AdViewFactory;
import app.browser.bridge.AppEnv;
import app.novel.ad.AdConfig;
import app.novel.ad.NovelAdHelper;
import app.novel.ad.inner.video.AdVideoController;
import app.novel.detail.NovelLog;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelUtility;
import app.reader.manager.ReaderManager;
import app.shelf.model.ShelfSnapshot;
import app.shelf.prefs.PrefsStore;
import novel.ad.encourage.video.EncourageVideoLoader;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;
import app.util.text.builder.TextBuilder;

public class ChapterTailAdController {
    /**
     * Values of adState; the log in setAdState names 0 as empty, which is the default on a new
     * controller.
     */
    public static final int AD_STATE_PREPARING = 1;
    public static final int AD_STATE_READY = 2;

    /**
     * Declared volatile so that a value written by setAdState is seen by reads on other threads.
     */
    public volatile int adState;

    public NovelAdRootView adRootView;
    public RelativeLayout adViewContainer;
    /**
     * Receives the bitmap variant of the large video layout, and only when the inflated root
     * contains this container.
     */
    public RelativeLayout adViewContainerBitmap;

    public AdResponse adData;
    public AdConfig readerParams;
    /**
     * Key under which CacheAdDataTask stores the response in the shared AdCacheManager map.
     */
    public String cacheKey;

    public AdListener<AdResponse> adDataCallback;

    public AdStateListener stateListener;

    public AdVideoController adStrategy;
    /**
     * Built by CacheAdDataTask from adData and readerParams. Its current entry supplies the book
     * name and tag lists for the video ad and decides whether the plain ad view is built.
     */
    public ShelfSnapshot adConfig;

    /**
     * Shared registration key for the not-complete listener, so that listener can be unregistered
     * through the static getter without a controller reference.
     */
    public static final Object PLACEHOLDER = new Object();
    /**
     * When set, makeAdView shows the reward text from preferences instead of requesting an ad.
     */
    public boolean jiliTextMode;
    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextLayout;
    public RewardInfo jiliAdData;
    /**
     * Selects the illegal layout variants, flips the flag passed to AdVideoController and changes
     * which show event is reported.
     */
    public boolean isIllegal = false;

    public ChapterTailAdController() {
        // The callback keeps this controller so that its posted tasks can write adData back to it.
        this.adDataCallback = new AdDataCallback(this);
    }

    /**
     * Returns at once when the ad is ready. Otherwise it inflates a fresh root view on every call,
     * replacing the views found by earlier calls.
     */
    public void makeAdView(){
        NovelLog.logDebugWithTag("adinside", "step1.1 in host: makeAdView");
        if (adState == AD_STATE_READY) {
            return;
        }

        int containerId = getContainerLayoutId();
        LayoutInflater inflater = LayoutInflater.from(AppEnv.getAppContext());
        // Inflated without a parent, so the root's own layout params are not applied here.
        adRootView = (NovelAdRootView) inflater.inflate(containerId, null);

        // If inflation yields null, the child view fields keep the values from any earlier call.
        if (adRootView != null) {
            adViewContainer = (RelativeLayout) adRootView.findViewById(R.id.ad_view_container);
            adViewContainerBitmap = (RelativeLayout) adRootView.findViewById(R.id.ad_view_container_bitmap);
            jiliTextView = (NovelAdInnerJiliTextView) adRootView.findViewById(R.id.ad_jili_text_view);
            jiliTextLayout = (RelativeLayout) adRootView.findViewById(R.id.ad_jili_text_view_layout);
        }

        if (jiliTextMode) {
            SharedPreferences preferences = PrefsStore.getInstance("NOVEL_SP_READER").prefs;
            // A missing key yields an empty string, which leaves jiliAdData null and returns
            // before any view is touched.
            String jiliAdJsonData = preferences.getString("key_legal_content_jili_text_data", "");
            jiliAdData = null;
            if (!TextUtils.isEmpty(jiliAdJsonData)) {
                JSONObject object = null;
                try {
                    object = new JSONObject(jiliAdJsonData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                jiliAdData = object != null ? new RewardInfo(object) : null;

            }

            if (jiliAdData == null) {
                return;
            }

            String doc = jiliAdData.doc;
            EncourageVideoLoader loader = new EncourageVideoLoader(true, jiliAdData, readerParams != null ? readerParams.label : "");
            // This path never changes adState, so every later call repeats the preference read and
            // binding.
            jiliTextView.bindDoc(doc).bindLoader(loader);
            jiliTextLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Setting preparing before popping the queue stops repeated calls from starting more loads
        // until the state changes.
        if (adState != AD_STATE_PREPARING) {
            adStrategy = new AdVideoController(!isIllegal);

            setAdState(AD_STATE_PREPARING);

            // hand a queued ad, if any, to the callback and request the next one
            AdLoadController loadController = AdLoadController.getInstance();
            Stack<AdResponse> pendingAds = loadController.pendingLoads;
            AdResponse cachedAd = null;
            // With nothing queued, cachedAd stays null and onSuccess(null) posts the hide task, so
            // the slot stays hidden until a later ready response.
            if (pendingAds != null && !pendingAds.isEmpty()) {
                cachedAd = loadController.pendingLoads.pop();
            }
            // Starts a new load with maxRetained on every preparing pass, whether or not an ad was
            // taken from the queue.
            loadController.startLoad(AdLoadController.maxRetained);
            if (adDataCallback != null) {
                adDataCallback.onSuccess(cachedAd);
            }
        }
    }

    /**
     * Renders host.adData according to adTypeNew; a null adData does nothing. Type 1 takes the
     * first material item of the first ad. It tries the large video layout for the styles
     * largeVideo and largeVideoDownload and falls back to the plain ad view. Success sets the
     * state to ready and failure posts HideAdViewTask. Type 2 logs a show, asks the reader engine
     * to hide the tail ad and returns before the state listener is set. Any other type only
     * reaches the listener setup.
     */
    public static void handleAdData(ChapterTailAdController host) {
        if (host.adData != null) {
            boolean show = false;
            int adType = host.adData.adTypeNew;
            // Called for every non-null response, before the type is checked.
            AdStatsReporter.deferStartEvent();
            if (adType == 1) {
                AdInfo adInfo = NovelAdUtils.getFirstAdItem(host.adData);
                if (adInfo != null) {
                    List<AdMaterialItem> adInfo2List = adInfo.adItems;
                    boolean hasAdItems = adInfo2List != null && adInfo2List.size() != 0;
                    if (hasAdItems) {
                        AdMaterialItem adInfo2 = adInfo2List.get(0);
                        if (adInfo2 != null) {
                            boolean isLargeVideo = "largeVideo".equals(adInfo2.style)
                                    || "largeVideoDownload".equals(adInfo2.style);
                            boolean suc = false;
                            if (isLargeVideo) {
                                AdDetail detail = adInfo2.getDetail();
                                if (detail != null) {
                                    // renderLargeVideoAd chooses its layout from detail.style, so
                                    // the item's style and position are copied onto the detail
                                    // first.
                                    detail.style = adInfo2.style;
                                    detail.position = adInfo2.position;
                                    suc = host.renderLargeVideoAd(detail);
                                }
                            }
                            // A failed video render falls through to the plain ad view. Rendering
                            // fails when there is no root view, in day mode or when the detail is
                            // missing.
                            if (!suc) {
                                ShelfSnapshot adConfig = host.adConfig;
                                // the plain ad view is built only for a source without detail
                                boolean error = adConfig == null
                                        || adConfig.current == null
                                        || adConfig.current.source == null
                                        || adConfig.current.source.getDetail() != null
                                        ;
                                // The plain view also needs the root and the container. If either
                                // is null, suc stays false and the view is hidden.
                                if (!error) {
                                    if (host.adRootView != null && host.adViewContainer != null) {
                                        host.adViewContainer.addView(AdViewFactory.createAdView(host.adViewContainer.getContext(), !host.isIllegal, true, adConfig));
                                        suc = true;
                                    }
                                }
                            }
                            show = suc;
                        }
                    }
                }

                if (show) {
                    host.setAdState(ChapterTailAdController.AD_STATE_READY);
                    // Dispatches updateAdBitmap with an empty payload only while the reader is
                    // inactive and the ad is not illegal.
                    if (!NovelUtility.isReaderActive() && !host.isIllegal) {
                        TextBuilder.dispatch("updateAdBitmap", "");
                    }

                    NovelLog.logDebugWithTag("adinside", "step1 in host: make AFD ad suc");
                } else {
                    NovelHelper.postToMainThread(new HideAdViewTask(host));
                }
            } else if (adType == 2) {
                NovelAdUtils.logAdEvent(AdEventType.SHOW);

                ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY", null);
                return;
            }

            // Reached for type 1 on both success and failure, and for types other than 1 and 2.
            host.stateListener = new ChapterTailAdStateListener(host);
            if (!host.isIllegal && host.adRootView != null) {
                host.adRootView.invalidate();
            }
        }
    }

    /**
     * Returns true only after it adds the video layout to adViewContainer. It returns false when
     * the root or the data is null, or when night mode is off.
     */
    public final boolean renderLargeVideoAd(AdDetail data) {
        if(adRootView != null && data != null){
            // In day mode it sends notifyAdState(3) and returns false, so handleAdData falls back
            // to the plain view.
            if (!NovelUiUtils.isNightMode()) {
                NovelAdHelper.notifyAdState(3);
                return false;
            }

            int viewId;
            int viewBitmapId;
            // For example, style largeVideoDownload with isIllegal false inflates
            // novel_view_ad_inner_large_video_download plus its bitmap layout. Every other style
            // uses the large_video layouts.
            if("largeVideoDownload".equals(data.style)){
                viewId = isIllegal ? R.layout.novel_view_ad_inner_large_video_download_illegal : R.layout.novel_view_ad_inner_large_video_download;
                viewBitmapId = R.layout.novel_view_ad_inner_large_video_download_bitmap;
            }else{
                viewId = isIllegal ? R.layout.novel_view_ad_inner_large_video_illegal : R.layout.novel_view_ad_inner_large_video;
                viewBitmapId = R.layout.novel_view_ad_inner_large_video_bitmap;
            }

            adViewContainer.addView(LayoutInflater.from(AppEnv.getAppContext()).inflate(viewId, null));
            if (adViewContainerBitmap != null) {
                adViewContainerBitmap.addView(LayoutInflater.from(AppEnv.getAppContext()).inflate(viewBitmapId, null));
            }
            // adStrategy is created only in the preparing branch of makeAdView; without it the
            // layouts are added but no ad is bound to them.
            if (adStrategy != null) {
                List<String> tags = null;
                List<String> blockedTags = null;
                String bookName = null;
                if (adConfig != null && adConfig.current != null) {
                    bookName = adConfig.current.title;
                    tags = adConfig.current.tags;
                    blockedTags = adConfig.current.blockedTags;
                }
                adStrategy.bindAd(data, adRootView, bookName, tags, blockedTags);
            }
            // Illegal ads report a show event, while other ads defer the close event.
            if (isIllegal) {
                NovelAdUtils.reportAdEvent("show", "yunyingencodechapter");
            } else {
                AdStatsReporter.deferCloseEvent();
            }
            return true;
        }
        return false;
    }

    /**
     * makeAdView inflates this container on each pass.
     */
    public final int getContainerLayoutId() {
        return R.layout.novel_inner_chapter_tail_ad_container_portrait_layout;
    }

    public static Object getPlaceholder() {
        return PLACEHOLDER;
    }

    /**
     * Also called from handleAdData on the main-thread path of the callback.
     */
    public void setAdState(int adState) {
        NovelLog.logDebugWithTag("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + adState);
        this.adState = adState;
    }

    /**
     * Keyed by this controller. RewardAdShowListener and TailAdAttachListener later unregister it
     * by the same key.
     */
    public final void registerRewardListener(RewardInfo jiliAdData) {
        NovelHelper.registerListener(this, NovelAdJiliVideoView.RewardFinishEvent.class, new RewardAdShowListener(this, jiliAdData));
    }

    /**
     * Keyed by PLACEHOLDER, so RewardNotCompleteListener can unregister it through the static
     * getter alone.
     */
    public final void registerRewardNotCompleteListener() {
        NovelHelper.registerListener(PLACEHOLDER, NovelAdJiliVideoView.AdStateEvent.class, new RewardNotCompleteListener(this));
    }


}
