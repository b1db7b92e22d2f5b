/*
 * Runs a full-screen, vertically paged feed. A VerticalViewPager shows items from a DrawAdapter,
 * and a DrawPresenter loads, refreshes and pages data, handing results back through onDataLoaded.
 * Setup runs in a set order: setInitParams and setDrawParams are called first, handleArguments
 * resolves the scene key and ad parameters and queues cached preload items, initViews builds the
 * pager and its callbacks, and onViewReady chooses the first data source. The flags reloading,
 * needReload, loadedMore, firstLoad, resumed and pageReported decide when the queued items are
 * shown, when delayed message 100 swaps them in, and when network changes trigger loads. The
 * comment, report, more-dialog and dislike flows pause, advance or remove pages and forward events
 * to the host listeners in drawParams.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.act.DPReportActivity;
import com.bytedance.sdk.dp.act.NetworkChangeListener;
import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.core.view.DPDrawGuideView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.core.vod.VideoPreloader;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.api.DislikeApi;
import com.bytedance.sdk.dp.proguard.fragment.BaseWidget;
import com.bytedance.sdk.dp.proguard.fragment.BaseContract;
import com.bytedance.sdk.dp.proguard.fragment.BaseFragment;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.internal.AppActivateTracker;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.internal.DebugHelper;
import com.bytedance.sdk.dp.proguard.internal.LuckHelper;
import com.bytedance.sdk.dp.proguard.dialog.MoreDialog;
import com.bytedance.sdk.dp.proguard.event.DrawRefreshEvent;
import com.bytedance.sdk.dp.proguard.event.FirstVideoEvent;
import com.bytedance.sdk.dp.proguard.event.ItemShowEvent;
import com.bytedance.sdk.dp.proguard.event.NextEpisodeEvent;
import com.bytedance.sdk.dp.proguard.event.SceneChangeEvent;
import com.bytedance.sdk.dp.proguard.host.PageHost;
import com.bytedance.sdk.dp.proguard.luck.LuckState;
import com.bytedance.sdk.dp.proguard.bridge.LuckUtils;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.UserInfo;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.report.ReportFragment;
import com.bytedance.sdk.dp.proguard.response.BaseResponse;
import com.bytedance.sdk.dp.proguard.scroll.ScrollNotifier;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;
import com.bytedance.sdk.dp.proguard.util.ClipboardUtils;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.DeviceUtils;
import com.bytedance.sdk.dp.proguard.util.FeatureUtils;
import com.bytedance.sdk.dp.proguard.util.GuideManager;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.MainThreadHandler;
import com.bytedance.sdk.dp.proguard.util.NetworkUtils;
import com.bytedance.sdk.dp.proguard.util.SceneUtils;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements DrawContract.IView so the presenter can read the cursor, item count and items and
 * push results in; implements HandlerCallback so delayed messages from the main-thread handler
 * arrive in onMessage.
 */
public class DrawFragment extends BaseFragment implements
        MainThreadHandler.HandlerCallback, DrawContract.IView {
    /**
     * Screen size in pixels, -1 until updateScreenSize runs from initViews; being static, it is
     * shared by every instance and overwritten by each one's initViews.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;

    private VerticalViewPager viewPager;
    private DrawAdapter adapter;
    private TextView pageIndicator;
    private ImageView closeButton;
    private DPErrorView errorView;
    private DPDrawGuideView guideView;
    private ProgressBar progressBar;
    private DPRefreshLayout refreshLayout;

    /**
     * Set by setInitParams, which also copies its sceneMode, scene and position into fields;
     * onViewReady may later null its feedList.
     */
    private DrawInitParams initParams;
    private DPWidgetDrawParams drawParams;
    private DownloadHelper adLoader;
    /**
     * Filled lazily in updateSeriesItem with the same list object as initParams.feedList, so
     * episodes appended here are appended to that list too.
     */
    private List<FeedItem> seriesItems;

    private AppActivateTracker pageTracker;
    /**
     * Only assigned when the luck feature is enabled and LuckUtils returns a host; it may stay
     * null and is passed to DownloadHelper either way.
     */
    private PageHost adManager;

    private DrawCommentFragment commentFragment;
    private ReportFragment reportController;
    private MoreDialog moreDialog;

    /**
     * True only when the PageHost supplied a view that was added to the container; it adds an
     * extra toast when the guide is dismissed.
     */
    private boolean hasLocalAd = false;
    private String sceneKey;
    private String sceneName;
    /**
     * Copied from initParams; the code compares it against 0, 2, 3 and 4, and several refresh and
     * load paths are skipped when it is 2.
     */
    private int sceneMode = 0;
    /**
     * Position from initParams, passed on to the adapter, the comment fragment and the dislike
     * stats.
     */
    private int feedPosition;
    private AdParams adParams;
    /**
     * Last position that got past the early return in notifyPageSelected; used for the indicator,
     * report and adapter callbacks.
     */
    private int currentPosition;
    private boolean reportShowing = false;
    /**
     * True between onResume and onPause; notifyPageSelected uses it to ignore page 0 before the
     * first resume.
     */
    private boolean resumed = false;
    /**
     * Starts true; cleared by onResume or by selecting a video holder, and re-armed when a refresh
     * result arrives in onDataLoaded.
     */
    private boolean firstLoad = true;
    /**
     * True while the preload-cache items in pendingItems are on screen; cleared once a non-empty
     * list arrives in onDataLoaded.
     */
    private boolean reloading = false;
    /**
     * Set once the first non-empty result arrives while reloading, so the network listener and
     * page selection stop calling loadMore for the reload.
     */
    private boolean loadedMore = false;
    private boolean needReload = false;
    /**
     * Set on the first item-show callback; once true, message 100 no longer replaces the adapter
     * contents with pendingItems.
     */
    private boolean pageReported = false;
    /**
     * Snapshot of the personal recommendation setting; onResume compares it to the current value
     * to detect a change made on the privacy page.
     */
    private int lastConfigValue = FeedConfig.getInstance().getPersonalRec();

    /**
     * Written by the DPReportActivity callback and consumed once by onShow, which shows a success
     * or failure toast and clears reportDone.
     */
    private boolean reportDone = false;
    private boolean reportSuccess = false;
    /**
     * Filled from DrawPreloadCache in handleArguments; onViewReady shows these at once for network
     * types other than 1 and 5, otherwise message 100 may show them.
     */
    private final List<FeedItem> pendingItems = new ArrayList<>();

    /**
     * Bound to the main looper so onMessage runs on the UI thread; onDestroy clears its queue.
     */
    private MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper(), this);
    private DrawStats statsTracker = new DrawStats();

    /**
     * Registered in handleArguments and unregistered in onDestroy; a DrawRefreshEvent is forwarded
     * to the presenter, ignored if none exists yet.
     */
    private EventListener videoListener = new EventListener() {
        @Override
        public void onEvent(BusEvent event) {
            if (event instanceof DrawRefreshEvent) {
                if (presenter != null) {
                    ((DrawPresenter) presenter).handleRefreshEvent();
                }
            }
        }
    };

    /**
     * Registered in initViews right after the adapter is built; shows the progress bar while the
     * adapter is empty and hides it once it has items, doing nothing when the activity is gone or
     * finishing.
     */
    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter == null) {
                return;
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (adapter.getCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Added in onResume, removed in onPause and onDestroy, and also called directly from
     * onViewReady with equal old and new types to set the initial error view state.
     */
    private final NetworkChangeListener globalReceiver = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int oldType, int newType) {
            // While offline, a nonzero old type hides the error view; otherwise the error view is
            // shown only when the adapter is empty.
            if (!NetworkUtils.isConnected(getContextSafe())) {
                if (oldType != 0) {
                    errorView.show(false);
                } else {
                    if (adapter != null && adapter.getCount() <= 0) {
                        errorView.show(true);
                    }
                }
                return;
            }
            // needReload stays true only when the new type is neither 5 nor 1; loadMore still runs
            // once here for any type, unless a reload result already arrived or the mode is 2.
            if (needReload) {
                needReload = !(newType == 5 || newType == 1);
                if (!loadedMore && sceneMode != 2) {
                    ((DrawPresenter) presenter).loadMore();
                }
            }
            errorView.show(false);
            // The custom toast layout is shown for every connected type except 1.
            if (newType != 1) {
                ToastUtils.show(getActivity(), View.inflate(getActivity(), R.layout.ttdp_view_toast_draw, null),
                        getResources().getString(R.string.ttdp_str_no_wifi_tip));
            }
            // Refreshes only on a real type change with an empty adapter; the onViewReady call
            // passes equal types, so this never fires from there.
            if (oldType != newType && adapter != null && adapter.getCount() <= 0
                    && NetworkUtils.isConnected(getContextSafe()) && sceneMode != 2) {
                ((DrawPresenter) presenter).refresh();
            }
        }
    };

    /**
     * Scene 0 returns val unchanged. Any other scene uses the configured fling distance, or 20
     * when the config gives zero or less, plus 16 when the device has a visible notch; scene 1
     * with config 0 and a visible notch gives 36.
     */
    public static int resolveFlingDistance(int scene, int val) {
        int flingVal = val;
        if (scene != 0) {
            if (FeedConfig.getInstance().getFlingDistance() <= 0) {
                flingVal = 20;
            } else {
                flingVal = FeedConfig.getInstance().getFlingDistance();
            }
            if (DeviceUtils.hasNotch() && !DeviceUtils.isNotchHidden())
                flingVal += 16;
        }

        return flingVal;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Delegates to buildPresenter so the presenter is built from this fragment's current field
        // values.
        return buildPresenter();
    }

    public void setDrawParams(DPWidgetDrawParams params) {
        this.drawParams = params;
    }

    /**
     * initParams must be non-null since it is dereferenced at once; call it before the presenter
     * is built so the mode and scene reach it.
     */
    public void setInitParams(DrawInitParams initParams) {
        this.initParams = initParams;
        this.sceneMode = this.initParams.sceneMode;
        this.sceneName = this.initParams.scene;
        this.feedPosition = this.initParams.position;
    }

    /**
     * Uses whatever the fields hold at call time; updateScene later pushes the category and
     * adParams again, so values filled in afterwards still reach the presenter.
     */
    protected DrawPresenter buildPresenter() {
        DrawPresenter presenter = new DrawPresenter();
        presenter.setDrawParams(drawParams);
        presenter.setAdParams(adParams);
        presenter.setSceneMode(this.sceneMode);
        presenter.setCategory(this.sceneKey);
        presenter.setScene(this.sceneName);
        presenter.setExtra(initParams != null ? initParams.extra : null);
        return presenter;
    }

    @Override
    protected Object getContentView() {
        return R.layout.ttdp_frag_draw;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // An empty sceneName falls back to drawParams.mScene, or to an empty string when there are
        // no drawParams.
        if (TextUtils.isEmpty(sceneName)) {
            sceneName = drawParams == null ? "" : drawParams.mScene;
        }
        VideoCacheInitializer.getInstance().register(videoListener);

        // updateScene must run first: loadAdConfig reads sceneKey for the ad category.
        updateScene();
        loadAdConfig();

        // Created once per fragment, keyed by sceneKey; updateScene later retags it if the key
        // changes.
        if (pageTracker == null) {
            pageTracker = new AppActivateTracker(rootView, sceneKey, "immersion");
        }

        // Cached preload items are queued only when personal recommendation is 1, luck is not
        // blocked and the mode is not 2; the list entries are added to pendingItems, not the
        // cache's list itself.
        if (FeedConfig.getInstance().getPersonalRec() == 1 && !LuckState.isBlocked() && this.sceneMode != 2) {
            List<FeedItem> items = DrawPreloadCache.getInstance().getItems();
            if (items != null) {
                pendingItems.addAll(items);
            }
        }
    }

    /**
     * Maps sceneName to a category, using "hotsoon_video_detail_draw" when the mapping is empty,
     * then pushes it to whichever of adParams, presenter, adapter, tracker and stats already
     * exist, resetting the stats. Runs from handleArguments and again on each SceneChangeEvent.
     */
    private void updateScene() {
        this.sceneKey = SceneUtils.toCategory(sceneName);
        if (TextUtils.isEmpty(this.sceneKey)) {
            this.sceneKey = "hotsoon_video_detail_draw";
        }
        if (adParams != null) {
            adParams.setCategory(this.sceneKey);
        }
        if (this.presenter != null) {
            ((DrawPresenter) this.presenter).setCategory(this.sceneKey);
            ((DrawPresenter) this.presenter).setAdParams(this.adParams);
        }
        if (this.adapter != null) {
            this.adapter.setCategory(this.sceneKey);
            this.adapter.setAdParams(this.adParams);
        }
        if (this.pageTracker != null) {
            this.pageTracker.setTag(this.sceneKey);
        }
        if (this.statsTracker != null) {
            this.statsTracker.reset();
            this.statsTracker.setScene(sceneName, this.sceneKey);
        }
    }

    /**
     * Ad code ids come from drawParams when present, else from initParams, else empty.
     * FeatureUtils.useNativeAdCode then picks type 4 with the native id, otherwise type 1 with the
     * regular id.
     */
    private void loadAdConfig() {
        String appId;
        if (drawParams == null) {
            appId = initParams == null ? "" : initParams.adCodeId;
        } else {
            appId = drawParams.mAdCodeId;
        }
        String nativeAppId;
        if (drawParams == null) {
            nativeAppId = initParams != null ? initParams.nativeAdCodeId : "";
        } else {
            nativeAppId = drawParams.mNativeAdCodeId;
        }
        int adType;
        String adCodeId;
        if (FeatureUtils.useNativeAdCode(appId, nativeAppId)) {
            adType = 4;
            adCodeId = nativeAppId;
        } else {
            adType = 1;
            adCodeId = appId;
        }

        // With no drawParams the hash and offset stay 0; destroy releases the AdManager entry by
        // drawParams.hashCode only when drawParams is set, matching the hash stored here.
        int hash = 0;
        int adOffset = 0;
        if (drawParams != null) {
            adOffset = drawParams.mAdOffset;
            hash = drawParams.hashCode();
        }
        // The width is the screen width converted from pixels to dp, and the host offset is passed
        // through DrawAdHelper.resolveOffset before use.
        this.adParams = AdParams.obtain(this.sceneName)
                .setCodeId(adCodeId)
                .setHash(hash)
                .setCategory(this.sceneKey)
                .setWidth(DensityUtils.pxToDp(DensityUtils.getScreenWidth(AppContext.getContext())))
                .setOffset(DrawAdHelper.resolveOffset(adOffset));

        AdManager.getInstance()
                .init(adType, this.adParams, drawParams == null ? null : drawParams.mAdListener);

        // Preloading starts at index 0 unless FeatureUtils forbids ads for this mode; the
        // AdManager init with the same arguments is done both before and after this step.
        if (!FeatureUtils.isAdForbidden(this.sceneMode)) {
            AdManager.getInstance().preload(adParams, 0);
        }

        AdManager.getInstance()
                .init(adType, this.adParams, drawParams == null ? null : drawParams.mAdListener);
    }

    @Override
    protected void initViews(View view) {
        // Refreshes the static screen size before any views are built here.
        updateScreenSize();
        initPageIndicator();

        // The luck view uses the draw scene in mode 0 and the play-activity scene in every other
        // mode.
        int sceneType = DPLuck.SCENE_DRAW;
        if (this.sceneMode != 0) {
            sceneType = DPLuck.SCENE_PLAY_ACTIVITY;
        }
        addToContainer(LuckHelper.createView(getContextSafe(), sceneType));
        // The PageHost view is added only when the feature is on and the host returns a view; its
        // listener has no overrides.
        if (FeatureUtils.isLuckEnabled()) {
            adManager = LuckUtils.getDrawView(getContextSafe());
            if (adManager != null) {
                if (adManager.getView() != null) {
                    hasLocalAd = true;
                    addToContainer(adManager.getView());
                }
                adManager.setListener(new PageHost.HostListener() {
                });
            }
        }
        adLoader = new DownloadHelper(adManager);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_draw_refresh);
        // Pull-to-refresh and the second floor are off, so the only gesture left is load-more,
        // which calls the presenter; setLoadEnabled toggles it.
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((DrawPresenter) presenter).loadMore();
            }
        });
        progressBar = (ProgressBar) findView(R.id.ttdp_draw_progress);
        closeButton = (ImageView) findView(R.id.ttdp_draw_close);
        // The default close icon is replaced only when the config does not ask for the new one.
        if (!FeedConfig.getInstance().isNewCloseIcon()) {
            closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ttdp_close));
        }
        // A host close listener replaces the default of finishing the activity; onDPClose is sent
        // in both cases, and each host callback's exceptions are logged so the other call still
        // runs.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawParams != null && drawParams.mCloseListener != null) {
                    try {
                        drawParams.mCloseListener.onClick(v);
                    } catch (Throwable throwable) {
                        LogUtils.debug("DPDrawFragment", "error occurred: IDPDrawListener.mCloseListener.onClick()", throwable);
                    }
                } else if (getActivity() != null) {
                    getActivity().finish();
                }

                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPClose();
                    } catch (Throwable throwable) {
                        LogUtils.debug("DPDrawFragment", "error occurred: IDPDrawListener.onDPClose()", throwable);
                    }
                }
            }
        });
        if (drawParams != null && drawParams.mIsHideClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        errorView = (DPErrorView) findView(R.id.ttdp_draw_error_view);
        // Retry refreshes only when connected; offline it leaves the error view up and shows a
        // toast.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(AppContext.getContext())) {
                    errorView.show(false);
                    ((DrawPresenter) presenter).refresh();
                } else {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });

        // The adapter receives the same mode, position, scene, category, ad and draw params as the
        // presenter so its holders and ad loading agree with it.
        adapter = new DrawAdapter(getContextSafe());
        adapter.setSceneMode(sceneMode);
        adapter.setPosition(feedPosition);
        adapter.setScene(sceneName);
        adapter.setCategory(this.sceneKey);
        adapter.setAdParams(adParams);
        adapter.setDrawParams(drawParams);
        adapter.setCallback(new DrawAdapter.DrawCallback() {
            @Override
            public void onItemShow() {
                // Set before any guard, so message 100 will not swap in pendingItems once any item
                // is shown, even when no guide appears.
                pageReported = true;
                // 展示引导
                if (viewPager == null || viewPager.getCurrentItem() != 0) {
                    return;
                }
                if (!isFragmentAdded()) {
                    return;
                }
                if (GuideManager.getInstance().hasShown()) {
                    return;
                }
                if (drawParams != null && !drawParams.mIsShowGuide) {
                    return;
                }
                // Guide creation errors are swallowed so a failed guide does not break item
                // display.
                try {
                    if (guideView == null) {
                        guideView = new DPDrawGuideView(getContextSafe());
                        guideView.setListener(new DPDrawGuideView.Listener() {
                            @Override
                            public void onGuideDismiss() {
                                if (hasLocalAd) {
                                    ToastUtils.show(getContextSafe(), getResources().getString(R.string.ttdp_red_first_tip));
                                }
                            }
                        });
                        guideView.show(true, (ViewGroup) rootView);
                    }
                } catch (Throwable ignored) {

                }
            }

            @Override
            public void onCommentClick(View itemView, final FeedItem feedItem) {
                // hasFragment picks between the support fragment (getFragment) and the framework
                // fragment (getFragment2) for the comment panel.
                DrawCommentFragment commentHelper = DrawCommentFragment.newInstance(hasFragment(),
                        feedItem.getCommentCount(), feedItem.getCommentUrl(), feedItem.getGroupId(), sceneKey);
                commentHelper.setItem(feedItem)
                        .setSceneMode(sceneMode)
                        .setCategory(sceneKey)
                        .setScene(sceneName)
                        .setPosition(feedPosition)
                        .setDrawParams(drawParams)
                        .setListener(new DrawCommentFragment.Listener() {
                            // commentFragment is tracked while the panel is up; it blocks
                            // auto-advance in onVideoComplete and back press in canBackPress.
                            @Override
                            public void onShow(BaseWidget fragment) {
                                if (fragment instanceof DrawCommentFragment) {
                                    commentFragment = (DrawCommentFragment) fragment;
                                }
                            }

                            @Override
                            public void onDismiss(BaseWidget fragment) {
                                if (fragment instanceof DrawCommentFragment) {
                                    if (commentFragment != null) {
                                        commentFragment = null;
                                    }
                                }
                            }
                        });

                // Replacing under a fixed tag means a new comment panel takes the old one's place
                // in the frame. Framework fragments use the child manager on API 17 and up,
                // otherwise the manager the fragment belongs to; commitAllowingStateLoss lets the
                // commit go through after state is saved.
                if (hasFragment()) {
                    if (fragment != null) {
                        fragment.getChildFragmentManager().beginTransaction()
                                .replace(R.id.ttdp_draw_comment_frame, commentHelper.getFragment(), "dp_draw_comment_tag")
                                .commitAllowingStateLoss();
                    }
                } else {
                    if (legacyFragment != null) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            legacyFragment.getChildFragmentManager().beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame, commentHelper.getFragment2(), "dp_draw_comment_tag")
                                    .commitAllowingStateLoss();
                        } else {
                            legacyFragment.getFragmentManager().beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame, commentHelper.getFragment2(), "dp_draw_comment_tag")
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            }

            @Override
            public void onShareClick(View itemView, final FeedItem feedItem) {
                // Only one more-dialog at a time; a second tap while it shows is ignored.
                if (moreDialog != null && moreDialog.isShowing()) {
                    return;
                }
                moreDialog = MoreDialog.create(getActivity());
                moreDialog.setActionListener(new MoreDialog.ActionListener() {
                    @Override
                    public void onAction(String actionKey) {
                        // The action key maps to a type code that the switch below handles;
                        // unknown keys map to -1 and do nothing.
                        int type;
                        switch (actionKey) {
                            case "report":
                                type = 0;
                                break;
                            case "copy_link":
                                type = 1;
                                break;
                            case "privacy_setting":
                                type = 2;
                                break;
                            case "dislike":
                                type = 3;
                                break;
                            default:
                                type = -1;
                        }
                        switch (type) {
                            case 0:
                                // The report page gets the pager's current index and the FeedItem
                                // at currentPosition, or null; its result is stored and toasted in
                                // onShow.
                                DPReportActivity.start(drawParams,
                                        viewPager.getCurrentItem(),
                                        sceneKey,
                                        (adapter != null && adapter.getItemAt(currentPosition) instanceof FeedItem) ? ((FeedItem) adapter.getItemAt(currentPosition)) : null,
                                        new DPReportActivity.ReportCallback() {
                                            @Override
                                            public void onResult(boolean isSuccess) {
                                                reportDone = true;
                                                reportSuccess = isSuccess;
                                            }
                                        });
                                break;
                            case 1:
                                // Copies the current page's share URL; an empty URL ends the
                                // action without a toast, and any error is swallowed.
                                try {
                                    Object adapterItem = adapter.getItemAt(viewPager.getCurrentItem());
                                    if (adapterItem instanceof FeedItem) {
                                        String url = ((FeedItem) adapterItem).getShareUrl();
                                        if (TextUtils.isEmpty(url)) {
                                            break;
                                        }
                                        ClipboardUtils.copyToClipboard(AppContext.getContext(), url);
                                        Context context = AppContext.getContext();
                                        ToastUtils.show(getActivity(), context.getResources().getString(R.string.ttdp_str_copy_success));
                                    }
                                } catch (Throwable ignored) {

                                }

                                break;
                            case 2:
                                // Snapshots the setting before the privacy page opens so onResume
                                // can refresh when it changes.
                                lastConfigValue = FeedConfig.getInstance().getPersonalRec();
                                DPPrivacySettingActivity.start();
                                break;
                            case 3:
                                // Offline, a toast is shown, and the dislike handling below still
                                // runs.
                                if (!NetworkUtils.isConnected(AppContext.getContext())) {
                                    ToastUtils.show(getActivity() == null ? AppContext.getContext() : getActivity(),
                                            AppContext.getContext().getString(R.string.ttdp_report_no_network_tip));
                                }
                                // dislike check
                                Object target = adapter.getItemAt(viewPager.getCurrentItem());
                                if (target instanceof FeedItem) {
                                    FeedItem feedItem = (FeedItem) target;

                                    // Ad FeedItems and the two ad item types go through
                                    // performDislike's ad dislike UI. Video items are removed at
                                    // once, recorded in stats and sent to DislikeApi. Other
                                    // FeedItems reach the break with no action, and any other
                                    // target returns.
                                    if (feedItem.isAd()) {
                                        performDislike();
                                        return;
                                    }

                                    if (feedItem.isVideo()) {
                                        removeCurrentItem();
                                        ToastUtils.show(getActivity() == null ? AppContext.getContext() : getActivity(), AppContext.getContext().getString(R.string.ttdp_dislike_video));
                                        statsTracker.onDislike(feedItem, sceneMode, feedPosition);

                                        // While reloading, the current pages came from
                                        // DrawPreloadCache, so the disliked item is also removed
                                        // from that cache.
                                        if (reloading) {
                                            DrawPreloadCache.getInstance().remove(feedItem);
                                        }

                                        // The item is already gone locally; the request result
                                        // does not change the page either way.
                                        DislikeApi.dislike(
                                                sceneKey,
                                                feedItem.getGroupId(),
                                                feedItem.getGroupSource(),
                                                new ResponseCallback<BaseResponse>() {
                                                    @Override
                                                    public void onFailure(int code, String msg, BaseResponse data) {
                                                        // response failed
                                                    }

                                                    @Override
                                                    public void onSuccess(BaseResponse data) {
                                                        // response success
                                                    }
                                                });
                                    }
                                } else if (target instanceof DrawAdItem || target instanceof DrawNativeAdItem) {
                                    performDislike();
                                } else {
                                    return;
                                }
                                break;
                        }
                    }
                });
                // The privacy entry is hidden in mode 2; the report entry needs a non-null feed
                // item.
                moreDialog.setShowPrivacy(sceneMode != 2);
                moreDialog.setShowReport(feedItem != null);
                moreDialog.show();
            }

            @Override
            public void onUserInfoChanged(UserInfo userInfo) {
                // Errors while updating users are swallowed so a bad item does not break the
                // callback.
                try {
                    if (userInfo == null) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    // Scans every adapter position; non-feed items and items with no user are
                    // skipped.
                    int childCount = adapter.getCount();
                    for (int i = 0; i < childCount; i++) {
                        Object adapterItem = adapter.getItemAt(i);
                        if (!(adapterItem instanceof FeedItem)) {
                            continue;
                        }
                        FeedItem feedItem = (FeedItem) adapterItem;
                        if (feedItem.getUser() == null) {
                            continue;
                        }
                        // Every item whose author matches has its UserInfo updated. The empty-id
                        // check sits inside the loop, so an empty id skips every item.
                        if (TextUtils.isEmpty(userInfo.getUserId())) {
                            continue;
                        }
                        if (userInfo.getUserId().equals(feedItem.getUser().getUserId())) {
                            feedItem.setUser(userInfo);
                        }
                    }
                } catch (Throwable ignored) {

                }
            }

            @Override
            public void onVideoComplete(boolean manual) {
                // Auto-advance is held off while the comment panel, report page or more-dialog is
                // up. After that, a manual completion always advances and an automatic one
                // advances only when isAutoNext is set.
                if (commentFragment != null) {
                    return;
                }
                if (reportController != null && reportShowing) {
                    return;
                }
                if (moreDialog != null && moreDialog.isShowing()) {
                    return;
                }

                if (manual || FeedConfig.getInstance().isAutoNext()) {
                    if (viewPager != null) {
                        viewPager.scrollToNext(true);
                    }
                }
            }

            @Override
            public int getCurrentPosition() {
                // Gives the adapter the page last accepted by notifyPageSelected.
                return currentPosition;
            }

            @Override
            public DownloadHelper getDownloadHelper() {
                return adLoader;
            }
        });
        // Registered after the callback is set so the first data change already toggles the
        // progress bar.
        adapter.registerDataSetObserver(adapterObserver);

        viewPager = (VerticalViewPager) findView(R.id.ttdp_draw_pager);
        viewPager.setAdapter(adapter);
        // Keeps one neighbour page on each side; fling and scroll thresholds come from the feed
        // config.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setMinFlingDistance(FeedConfig.getInstance().getMinFlingDistance());
        viewPager.setMinFlingVelocity(FeedConfig.getInstance().getMinFlingVelocity());
        viewPager.setMinScrollDistance(FeedConfig.getInstance().getMinScrollDistance());
        viewPager.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            // lastPosition gives the scroll direction for preloading; firstScroll turns the first
            // settled scroll callback into one onPageSelected call.
            private int lastPosition = -1;
            private boolean firstScroll = true;

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
                // Only a fully settled first callback (offset 0 and 0 px) counts; firstScroll is
                // still true during that call, so the needReload load below is skipped for it.
                if (firstScroll && offset == 0 && offsetPx == 0) {
                    onPageSelected(position);
                    firstScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Activation is reported only in mode 0.
                if (pageTracker != null && sceneMode == 0) {
                    pageTracker.reportActivate(sceneName);
                }
                notifyPageSelected(position);

                if (adLoader != null) {
                    adLoader.onPageSelected(position);
                }

                // Loading starts when within two pages of the end: with 10 items, positions 8 and
                // 9 trigger it. Otherwise, after the first scroll, a pending reload loads once
                // until a result arrives.
                if (position >= adapter.getCount() - 2) {
                    ((DrawPresenter) presenter).loadMore();
                } else if (!firstScroll && needReload && !loadedMore) {
                    ((DrawPresenter) presenter).loadMore();
                }

                // 预加载滑动方向上的下一个视频
                int preloadPosition = -1;
                // Preloads the next page in the direction of travel: 3 to 4 preloads 5, 4 to 3
                // preloads 2, and the first call (lastPosition -1) at 0 preloads 1. An unchanged
                // position preloads nothing.
                if (position > lastPosition) {
                    preloadPosition = position + 1;
                } else if (position < lastPosition) {
                    preloadPosition = position - 1;
                }
                // Only in-range, non-ad FeedItems are preloaded, with a size of 200 * 4 * 1024 =
                // 819,200 bytes.
                if (preloadPosition > -1 && preloadPosition < adapter.getCount()) {
                    Object adapterItem = adapter.getItemAt(preloadPosition);
                    if (adapterItem instanceof FeedItem) {
                        FeedItem item = (FeedItem) adapterItem;
                        if (item.isAd() != true) {
                            VideoPreloader.preload(item, 200 * 4 * 1024L);
                        }
                    }
                }
                lastPosition = position;

                // The host gets two callbacks: position only, then position with a map holding
                // group_id and extra (empty when the item is not a FeedItem); exceptions are
                // logged.
                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPPageChange(position);

                        HashMap<String, Object> map = new HashMap<>();
                        Object adapterItem = adapter.getItemAt(position);
                        if (adapterItem instanceof FeedItem) {
                            map.put("group_id", ((FeedItem) adapterItem).getGroupId());
                            map.put("extra", ((FeedItem) adapterItem).getExtra());
                        }
                        drawParams.mListener.onDPPageChange(position, map);
                    } catch (Throwable throwable) {
                        LogUtils.debug("DPDrawFragment", "error occurred: IDPDrawListener.onDPPageChange()", throwable);
                    }
                }

                updatePageIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is treated as idle; every other state counts as scrolling.
                if (state == 0) {
                    ScrollNotifier.onScrollIdle(getContextSafe());
                } else {
                    ScrollNotifier.onScrolling(getContextSafe());
                }
            }
        });
    }

    /**
     * The series check runs first while the item is still at its position. A single item is just
     * removed. Otherwise the pager moves to a neighbour first: with 5 items, removing index 4
     * moves to 3, and removing index 2 moves to 3 so the next item slides into index 2 after the
     * removal.
     */
    private void removeCurrentItem() {
        final int position = viewPager.getCurrentItem();
        updateSeriesItem(position);
        if (adapter.getCount() == 1) {
            adapter.removeItem(position);
            return;
        }
        // 自动切页
        if (position == adapter.getCount() - 1) {
            viewPager.setCurrentItem(position - 1);
        } else {
            viewPager.setCurrentItem(position + 1);
        }
        adapter.removeItem(position);
    }

    /**
     * If the page's group id appears in the series list, posts a NextEpisodeEvent carrying it and
     * the next non-ad FeedItem after it. The next item is used only if it is not in the series
     * list yet, and it is then appended so later removals do not report it again.
     */
    private void updateSeriesItem(int position) {
        if (seriesItems == null) {
            seriesItems = initParams == null ? null : initParams.feedList;
        }
        Object adapterItem = adapter.getItemAt(position);
        if (!(adapterItem instanceof FeedItem)) {
            return;
        }
        if (seriesItems == null || seriesItems.isEmpty()) {
            return;
        }

        boolean isEpisode = false;
        for (FeedItem item : seriesItems) {
            if (item == null) {
                continue;
            }
            if (item.getGroupId() == ((FeedItem) adapterItem).getGroupId()) {
                isEpisode = true;
                break;
            }
        }
        if (!isEpisode) {
            return;
        }

        // 插入下一个分集
        NextEpisodeEvent episode = new NextEpisodeEvent();
        episode.setCurrent((FeedItem) adapterItem);

        List<Object> adapterItems = adapter.getItems();
        FeedItem nextEpisode = null;
        // Non-FeedItem entries are skipped, and ad FeedItems are reset to null so the scan
        // continues past them.
        for (int i = position + 1; i < adapterItems.size(); i++) {
            Object adapterObj = adapterItems.get(i);
            if (adapterObj instanceof FeedItem) {
                nextEpisode = (FeedItem) adapterObj;
                if (!nextEpisode.isAd()) {
                    break;
                }
                nextEpisode = null;
            }
        }

        FeedItem item = nextEpisode;
        if (nextEpisode != null) {
            for (FeedItem it : seriesItems) {
                if (it == null) {
                    continue;
                }
                if (it.getGroupId() == nextEpisode.getGroupId()) {
                    item = null;
                    break;
                }
            }
        }
        if (item != null) {
            seriesItems.add(item);
        }

        episode.setNext(item);
        VideoCacheInitializer.getInstance().post(episode);
    }

    /**
     * Finds the visible child whose holder position matches the current page and opens its ad
     * dislike UI, which needs an activity; choosing an option removes that page, while show and
     * cancel do nothing.
     */
    private void performDislike() {
        final int cc = viewPager.getChildCount();
        for (int i = 0; i < cc; i++) {
            View itemView = viewPager.getChildAt(i);
            Object tag = itemView.getTag();
            if (tag instanceof BaseItemHolder) {
                BaseItemHolder itemHolder = (BaseItemHolder) tag;
                if (viewPager.getCurrentItem() == itemHolder.getPosition() && getActivity() != null) {
                    itemHolder.showDislike(getActivity(), new AdItem.DislikeCallback() {

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int resultState, String resultMessage) {
                            removeCurrentItem();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        }
    }

    /**
     * The indicator may be null if DebugHelper adds none; updatePageIndicator checks for it.
     */
    private void initPageIndicator() {
        if (rootView instanceof ViewGroup) {
            pageIndicator = DebugHelper.addDebugTextView((ViewGroup) rootView);
        }
    }

    private void updatePageIndicator() {
        try {
            if (pageIndicator != null) {
                // Shows the current position over the item count, such as "3/10".
                String text = currentPosition + "/" + adapter.getCount();
                pageIndicator.setText(text);
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Without an activity, sizes come from the app context. API 17 and up uses real metrics, which
     * include system bars; older devices try getRawWidth/getRawHeight by reflection and fall back
     * to getWidth/getHeight on any exception.
     */
    private void updateScreenSize() {
        if (getActivity() == null) {
            screenWidth = DensityUtils.getScreenWidth(AppContext.getContext());
            screenHeight = DensityUtils.getScreenHeight(AppContext.getContext());
            return;
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width;
        int height;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        } else {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawW.invoke(display);
                height = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                width = display.getWidth();
                height = display.getHeight();
            }
        }

        screenHeight = height;
        screenWidth = width;
    }

    private void notifyPageSelected(int position) {
        // Page 0 before the first resume is ignored while firstLoad is set; onResume calls this
        // again for page 0.
        if (position == 0 && !resumed && firstLoad) {
            return;
        }
        // Unless already reloading, each call schedules message 100 for 3000 ms later, where
        // pendingItems may replace the list if no item has been shown.
        if (!reloading) {
            handler.sendEmptyMessageDelayed(100, 3000);
        }
        currentPosition = position;
        int childCount = viewPager.getChildCount();
        Object item = adapter.getItemAt(position);
        // Finds the laid-out holder for the position; firstLoad clears only when it is a video
        // holder, and the ItemShowEvent is sent even when no holder matched.
        for (int i = 0; i < childCount; i++) {
            View childView = viewPager.getChildAt(i);
            if (childView.getTag() instanceof BaseItemHolder) {
                BaseItemHolder holder = (BaseItemHolder) childView.getTag();
                if (position == holder.getPosition()) {
                    if (adapter != null) {
                        adapter.onPageSelected(position, holder, reportShowing);
                    }
                    if (holder instanceof DrawVideoHolder) {
                        firstLoad = false;
                    }
                    break;
                }
            }
        }
        if (item instanceof FeedItem) {
            ItemShowEvent.create().setItem(((FeedItem) item)).send();
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Registered here and unregistered in onDestroy so SceneChangeEvent reapplies updateScene.
        VideoCacheInitializer.getInstance().register(videoStateListener);

        int netType = NetworkUtils.getNetworkType(getContextSafe());
        // For network types other than 5 and 1, queued items are shown at once. The feedList is
        // nulled so the feed-list branch below is skipped, and the reload flags are set.
        if (netType != 5 && netType != 1) {
            if (!pendingItems.isEmpty()) {
                if (adapter != null) {
                    adapter.addItems((List) pendingItems);
                }
                if (this.initParams != null && this.initParams.feedList != null) {
                    this.initParams.feedList = null;
                }
                reloading = true;
                needReload = true;
            }
        }
        if (initParams != null
                && initParams.hasFeedList()) {
            // Mode 3 hands the list to the presenter, mode 2 adds it as given, and other modes add
            // the presenter's filtered copy.
            if (sceneMode == 3) {
                ((DrawPresenter) presenter).loadWithItems(initParams.feedList);
            } else if (sceneMode == 2) {
                adapter.addItems((List) initParams.feedList);
                int pos = 0;
                // Searching from the end means the last selected item wins; with none selected the
                // pager opens at 0.
                for (int i = initParams.feedList.size() - 1; i >= 0; i--) {
                    if (initParams.feedList.get(i).isSelected()) {
                        pos = i;
                        break;
                    }
                }
                viewPager.jumpTo(pos, false);
            } else {
                adapter.addItems(((DrawPresenter) presenter).filterItems(initParams.feedList));
            }
        } else if (sceneMode != 2) {
            FeedItem temp = null;
            if (!reloading) {
                temp = DrawFirstItemCache.getInstance().takeItem();
            }
            if (temp != null) {
                List<FeedItem> items = new ArrayList<>();
                items.add(temp);
                ((DrawPresenter) presenter).loadWithFirst(items);
            } else {
                ((DrawPresenter) presenter).refresh();
            }
        }
        // Passing equal types sets the error view and toast for the current network without the
        // type-change refresh.
        globalReceiver.onNetworkChanged(netType, netType);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The report result from the share menu is toasted once when the page shows again.
        if (reportDone) {
            if (reportSuccess) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_report_success_tip));
            } else {
                ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_report_fail_tip));
            }
            reportDone = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        DPGlobalReceiver.addListener(globalReceiver);

        // On the first resume, the page-0 notification skipped earlier is sent now; later resumes
        // restart playback unless a report page is open.
        if (firstLoad) {
            firstLoad = false;
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                notifyPageSelected(0);
            }
        } else if (adapter != null && reportController == null && !reportShowing) {
            adapter.resume();
        }

        if (pageTracker != null && sceneMode == 0) {
            pageTracker.startTracking(sceneName);
        }

        // Refreshes an empty feed on resume when connected, not in mode 2 and with no feed list
        // given.
        if (NetworkUtils.isConnected(getContextSafe())) {
            if (adapter != null && adapter.getCount() <= 0 && sceneMode != 2 && presenter != null) {
                if (initParams == null || !initParams.hasFeedList()) {
                    ((DrawPresenter) presenter).refresh();
                }
            }
        }
        // A change to the personal recommendation setting since the snapshot triggers a refresh
        // and a new snapshot.
        if (sceneMode != 2 && lastConfigValue != FeedConfig.getInstance().getPersonalRec()) {
            if (presenter != null) {
                ((DrawPresenter) presenter).refresh();
            }
            lastConfigValue = FeedConfig.getInstance().getPersonalRec();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears resumed and stops network updates, playback and tracking while paused.
        resumed = false;
        DPGlobalReceiver.removeListener(globalReceiver);
        if (adapter != null) {
            adapter.pause();
        }
        if (pageTracker != null) {
            pageTracker.stopTracking();
        }
    }

    @Override
    public void onDataLoaded(boolean hasMore, List list) {
        if (hasMore) {
            if (drawParams != null && drawParams.mListener != null) {
                try {
                    drawParams.mListener.onDPRefreshFinish();
                } catch (Throwable throwable) {
                    LogUtils.debug("DPDrawFragment", "error occurred: IDPDrawListener.onDPRefreshFinish()", throwable);
                }
            }
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // The first non-empty result while pending items are shown records the insert point after
        // the current page in the stats.
        if (reloading && list != null && !list.isEmpty() && !loadedMore) {
            loadedMore = true;
            int pos = adapter.getInsertPosition(currentPosition + 1);
            statsTracker.onPendingInserted(((DrawPresenter) presenter).getRequestInfo(), pendingItems.size(), pos);
        }

        if (hasMore) {
            firstLoad = true;
            if (list != null && !list.isEmpty()) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.jumpTo(0, false);
                }
                if (reloading && !loadedMore) {
                    adapter.addItems(list);
                } else {
                    adapter.setItems(list);
                }
                if (viewPager.getCurrentItem() == 0) {
                    notifyPageSelected(viewPager.getCurrentItem());
                }
            }
        } else {
            if (list != null && !list.isEmpty()) {
                adapter.addItems(list);
            }
        }

        if (adapter != null) {
            // The error view tracks whether the adapter is empty after each load.
            errorView.show(adapter.getCount() <= 0);
        }
        // A non-empty result ends the pending-item reload state.
        if (list != null && !list.isEmpty()) {
            reloading = false;
            needReload = false;
        }

        // In modes 3 and 4 without a given feed list, each load posts a FirstVideoEvent with the
        // first video FeedItem in the adapter.
        if (initParams != null && !initParams.hasFeedList() && adapter.getCount() != 0) {
            boolean isFollowFeed = sceneMode == 3 || sceneMode == 4;
            if (isFollowFeed) {
                List<Object> items = adapter.getItems();
                FeedItem item = null;
                for (Object i : items) {
                    if (!(i instanceof FeedItem)) {
                        continue;
                    }
                    if (!((FeedItem) i).isVideo()) {
                        continue;
                    }
                    item = (FeedItem) i;
                    break;
                }
                if (item != null) {
                    VideoCacheInitializer.getInstance().post(new FirstVideoEvent(item));
                }
            }
        }

        updatePageIndicator();
    }

    @Override
    public long getLastCursor() {
        if (adapter != null) {
            for (int i = adapter.getCount() - 1; i >= 0; i--) {
                Object o = adapter.getItemAt(i);
                if (o instanceof FeedItem) {
                    FeedItem item = (FeedItem) o;
                    if (item.isAd() || item.isInserted()) {
                        continue;
                    }
                    return item.getCursor();
                }
            }
        }
        return 0;
    }

    @Override
    public void setLoadEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setLoadEnable(enable);
        }
    }

    @Override
    public int getContentCount() {
        if (adapter != null) {
            return adapter.getContentCount();
        }
        return 0;
    }

    @Override
    public Object getItemAt(int pos) {
        if (adapter != null) {
            return adapter.getItemAt(pos);
        }
        return null;
    }

    @Override
    public Fragment getReportFragment() {
        return createReportController().getFragment();
    }

    @Override
    public android.app.Fragment getReportFragment2() {
        return createReportController().getFragment2();
    }

    private ReportFragment createReportController() {
        // setReportType receives the pager's current index, and the item comes from
        // currentPosition when it is a FeedItem.
        ReportFragment controller = ReportFragment.newInstance(hasFragment())
                .setDrawParams(drawParams)
                .setReportType(viewPager.getCurrentItem())
                .setListener(new ReportFragment.ReportFragmentListener() {
                    @Override
                    public void onFragmentShow(BaseWidget fragment) {
                        // Playback pauses while the report page shows; reportController blocks
                        // back press and auto-advance until it hides.
                        reportShowing = true;
                        if (adapter != null) {
                            adapter.pause();
                        }
                        if (fragment instanceof ReportFragment) {
                            reportController = (ReportFragment) fragment;
                        }
                    }

                    @Override
                    public void onFragmentHide(BaseWidget fragment) {
                        reportShowing = false;
                        if (adapter != null) {
                            adapter.resume();
                        }
                        if (fragment instanceof ReportFragment) {
                            if (reportController != null) {
                                reportController = null;
                            }
                        }
                    }

                    @Override
                    public void onReportResult(boolean success) {
                        if (success) {
                            ToastUtils.show(getActivity() == null ? AppContext.getContext() : getActivity(), getResources().getString(R.string.ttdp_report_success_tip));
                        } else {
                            ToastUtils.show(getActivity() == null ? AppContext.getContext() : getActivity(), getResources().getString(R.string.ttdp_report_fail_tip));
                        }
                    }
                });
        if (adapter != null) {
            Object adapterItem = adapter.getItemAt(currentPosition);
            if (adapterItem instanceof FeedItem) {
                FeedItem item = (FeedItem) adapterItem;
                controller.setItem(this.sceneKey, item);
            }
        }
        return controller;
    }

    @Override
    public void refresh() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (sceneMode != 2) {
            ((DrawPresenter) presenter).refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late message 100 from touching the released adapter.
        handler.removeCallbacksAndMessages(null);
        VideoCacheInitializer.getInstance().unregister(videoStateListener);
        VideoCacheInitializer.getInstance().unregister(videoListener);
        if (adapter != null) {
            adapter.release(viewPager);
        }
        if (this.moreDialog != null) {
            if (this.moreDialog.isShowing()) {
                this.moreDialog.dismiss();
            }
            // Clearing the action listener stops a dialog callback from reaching this fragment
            // after destroy.
            this.moreDialog.setActionListener((MoreDialog.ActionListener) null);
            this.moreDialog = null;
        }
        DPGlobalReceiver.removeListener(globalReceiver);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        if (pageTracker != null) {
            pageTracker.stopTracking();
        }
    }

    @Override
    public boolean canBackPress() {
        // Back press is allowed only when neither the comment panel nor the report page is open.
        return (commentFragment == null || !commentFragment.isInterceptBack()) && commentFragment == null && reportController == null;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (drawParams != null) {
            // Releases AdManager state under the same drawParams hash that loadAdConfig stored.
            AdManager.getInstance().release(drawParams.hashCode());
        }
    }

    /**
     * Reapplies updateScene on each SceneChangeEvent so the category reaches the presenter,
     * adapter, tracker and stats.
     */
    private final EventListener videoStateListener = new EventListener() {
        @Override
        public void onEvent(BusEvent stateEvent) {
            if (stateEvent instanceof SceneChangeEvent) {
                updateScene();
            }
        }
    };

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // Message 100 comes from notifyPageSelected. If no item-show callback has happened
                // and queued items exist, the adapter list is replaced with them and reloading is
                // set.
                if (!pageReported && !pendingItems.isEmpty()) {
                    reloading = true;
                    if (adapter != null) {
                        adapter.setItems((List) pendingItems);
                    }
                }
                break;
            default:
                break;
        }
    }
}
