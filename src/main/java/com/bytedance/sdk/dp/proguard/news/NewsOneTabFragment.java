/*
 * Shows one news feed as a RecyclerView with pull-to-refresh and load-more, driven by a
 * ChapterCache presenter that reports results back through onDataChanged. handleArguments sets
 * category and sourceType, then builds the logger and ad request; initViews depends on those
 * fields, wires every view and listener, and sets viewCreated; onResume then starts the first load
 * through requestDataIfNeeded. Item exposure is tracked per adapter position in three maps (start
 * time, longest duration, item timestamp), reported through statsTracker when an item leaves the
 * screen or the fragment pauses. One toast bar is reused for error, update and no-update messages
 * and is hidden 1500 ms later by a main-thread handler.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPLoadingView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.core.view.rv.ItemVisibilityHelper;
import com.bytedance.sdk.dp.core.view.rv.LoadMoreScrollListener;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.adapter.AdapterCallbacks;
import com.bytedance.sdk.dp.proguard.holder.ItemHolder;
import com.bytedance.sdk.dp.proguard.decoration.ListDividerDecoration;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.MainThreadHandler;
import com.bytedance.sdk.dp.proguard.util.NetworkUtils;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.internal.AppActivateTracker;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.internal.LuckHelper;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.fragment.BaseFragment;
import com.bytedance.sdk.dp.proguard.fragment.BasePresenter;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.event.CompleteEvent;
import com.bytedance.sdk.dp.proguard.event.DownloadProgressEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsOneTabFragment extends BaseFragment implements MainThreadHandler.HandlerCallback, ReaderApp.DataCallback {
    private static final String TAG = "DPNewsOneTabFragment";
    /**
     * Delay in milliseconds before hideToastDelayed hides the toast bar.
     */
    private static final long HIDDEN_DELAYED = 1500;
    /**
     * An exposure must last strictly longer than this many milliseconds to be reported, so exactly
     * 1000 ms is not reported.
     */
    private static final long SWITCH_REPORT_VISIBLE_DURATION_INTERVAL = 1000;

    private RecyclerView recyclerView;
    private DPRefreshLayout refreshLayout;
    private DPNewsErrorView errorView;
    private DPLoadingView loadingView;
    private RelativeLayout errorToastLayout;
    private Button errorToastButton;
    private GradientDrawable toastBackground;
    private DPNewsRefreshView refreshView;
    private DPNewsLoadMoreView loadMoreView;

    private LifecycleDispatcher newsAdapter;
    private LinearLayoutManager layoutManager;
    private ChapterList statsTracker;
    private AppActivateTracker newsLogger;
    private AdParams adRequest;
    /**
     * Used only to post the delayed toast hide; onDestroy clears its queue so a pending hide does
     * not run afterwards.
     */
    private MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper(), this);

    private String category;
    /**
     * 1 when the fragment has an arguments bundle (tab page), 2 otherwise (standalone page); 2
     * selects the single-flow log label and the luck view, and makes the last presenter init
     * argument true.
     */
    private int sourceType;

    /**
     * True between onResume and onPause; markResumed and reportVisibleItems read it before it
     * changes.
     */
    private boolean resumed = false;
    /**
     * Guards the one-time initial refresh in requestDataIfNeeded; onDestroy resets it.
     */
    private boolean dataRequested = false;
    private boolean viewCreated = false;

    //记录资讯item曝光时间
    private Map<Integer, Long> exposeStartTimes = new HashMap<>();
    /**
     * Longest exposure in milliseconds recorded per position, passed with every report.
     */
    private Map<Integer, Long> maxDurations = new HashMap<>();
    /**
     * Timestamp of the FeedItem bound at each position, captured the first time that position
     * becomes visible.
     */
    private Map<Integer, Long> visibleTimes = new HashMap<>();
    /**
     * FeedConfig version snapshot taken at pause; onResume refreshes the feed when the live
     * version differs.
     */
    private int configVersion = 1;

    private DPWidgetNewsParams params;

    /**
     * With no clicked view the item is removed at once; otherwise the dislike popup removes it
     * only after the user confirms, then shows a toast.
     */
    private LifecycleDispatcher.ItemDislikeListener dislikeListener = new LifecycleDispatcher.ItemDislikeListener() {
        @Override
        public void onDislike(View clickedView, int position) {
            if (clickedView == null) {
                newsAdapter.removeItem(position);
                return;
            }

            DislikeManager.getInstance().show(getActivity(), clickedView, new DPDislikeRelativeLayout.OnDislikeListener() {
                @Override
                public void onDislike() {
                    newsAdapter.removeItem(position);
                    ToastUtils.show(getActivity(), AppContext.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    /**
     * Registered in onViewReady and unregistered in onDestroy; forwards download progress and
     * completion counts to the adapter, and ignores events while the fragment is not added.
     */
    private final EventListener adDataListener = new EventListener() {
        @Override
        public void onEvent(BusEvent event) {
            if (!isFragmentAdded()) return;
            if (event instanceof DownloadProgressEvent) {
                DownloadProgressEvent progressEvent = (DownloadProgressEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.updateProgress(progressEvent.getCurrent(), progressEvent.getTotal());
                }

            } else if (event instanceof CompleteEvent) {
                CompleteEvent completeEvent = (CompleteEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.completeProgress(completeEvent.getCurrent(), completeEvent.getTotal());
                }
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    /**
     * Re-initialises the presenter with the current params, category and statsTracker; it
     * refreshes here only when the fragment is both resumed and has views, otherwise the first
     * load comes from onResume.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        VideoCacheInitializer.getInstance().register(adDataListener);
        if (presenter != null) {
            ((ChapterCache) presenter).init(params, category, statsTracker, sourceType == 2);
            ((ChapterCache) presenter).setAdRequest(adRequest);
        }
        if (resumed && viewCreated) {
            if (presenter != null) {
                ((ChapterCache) presenter).refresh(category, sourceType);
            }
        }
    }

    /**
     * The last init argument is true only for standalone pages (sourceType 2).
     */
    protected ChapterCache createPresenterImpl() {
        ChapterCache presenter = new ChapterCache();
        presenter.init(params, category, statsTracker, sourceType == 2);
        presenter.setAdRequest(adRequest);
        return presenter;
    }

    @Override
    protected Object getContentView() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // A tab page reads its category from the "key_category" argument; a standalone page uses
        // the params channel category, or "__all__" when params is null.
        if (getArguments() != null) {
            category = getArguments().getString("key_category");
            sourceType = 1;
        } else {
            category = params == null ? "__all__" : params.mChannelCategory;
            sourceType = 2;
        }

        // Runs after category and sourceType are set, because both the tracker and the log label
        // depend on them.
        initLogger();

        // Tab pages and standalone pages build the ad request here, before initViews hands it to
        // the adapter.
        initAdapterParams();
    }

    /**
     * Ad width in dp is the screen width minus padding on both sides, for example a 360 dp screen
     * with 16 padding gives 328. The hash key is params.hashCode(), the same key destroy passes to
     * AdManager.release.
     */
    private void initAdapterParams() {
        String newsListCodeId = params == null ? "" : params.mNewsListAdCodeId;
        int key = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        String scene = params == null ? "" : params.mScene;
        adRequest = AdParams.obtain(scene)
                .setCodeId(newsListCodeId)
                .setHash(key)
                .setCategory(category)
                .setWidth(DensityUtils.pxToDp(DensityUtils.getScreenWidth(AppContext.getContext())) - padding * 2)
                .setOffset(0)
                .setType(2);
        AdManager.getInstance().init(2, adRequest, params == null ? null : params.mAdListener);
        AdManager.getInstance().preload(adRequest, 0);
    }

    /**
     * statsTracker is rebuilt on every call, but newsLogger is created only once; any failure is
     * logged and the fields keep whatever value they had.
     */
    private void initLogger() {
        // news log param -----------
        try {
            statsTracker = new ChapterList(category);
            if (newsLogger == null) {
                String label = "information_flow";
                // The condition reduces to sourceType == 2.
                if (sourceType != 1 && sourceType == 2) {
                    label = "information_flow_single";
                }
                newsLogger = new AppActivateTracker(rootView, category, label);
            }
        } catch (Throwable throwable) {
            LogUtils.info(TAG, "news log error: category");
        }
    }

    @Override
    protected void initViews(View rootView) {
        // Only standalone pages add the luck view.
        if (sourceType == 2) {
            addToContainer(LuckHelper.createView(getContextSafe(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }

        recyclerView = (RecyclerView) findView(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_news_refresh_layout);
        errorView = (DPNewsErrorView) findView(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findView(R.id.ttdp_news_error_toast_layout);
        errorToastButton = (Button) findView(R.id.ttdp_news_error_toast_text);
        // The toast methods recolour this drawable, so the button background is expected to be a
        // GradientDrawable.
        toastBackground = (GradientDrawable) errorToastButton.getBackground();

        // Pull-to-refresh is installed only when params asks for the refresh animation; the
        // load-more view and listener below are always installed.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((ChapterCache) presenter).refresh(category, sourceType);
                }
            });
            refreshView = (DPNewsRefreshView) LayoutInflater.from(getContextSafe()).inflate(R.layout.ttdp_news_refresh_view, refreshLayout, false);
            refreshLayout.setRefreshView(refreshView);
        }
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContextSafe()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((ChapterCache) presenter).loadMore(category, sourceType);
            }
        });

        // 配置 rv
        layoutManager = new LinearLayoutManager(getContextSafe(), RecyclerView.VERTICAL, false);
        // The adapter gets the adRequest built in handleArguments.
        newsAdapter = new LifecycleDispatcher(getContextSafe(), dislikeListener, adRequest, params, category);
        recyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration decoration = new ListDividerDecoration(1);
        decoration.setStartMargin(DensityUtils.dpToPx(16.0F));
        decoration.setEndMargin(DensityUtils.dpToPx(16.0F));
        decoration.setColor(getResources().getColor(R.color.ttdp_news_item_divider_color));
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(newsAdapter);

        // Visible and hidden transitions feed the exposure maps through recordExposeStart and
        // recordExposeEnd.
        ItemVisibilityHelper exposeHelper = new ItemVisibilityHelper();
        exposeHelper.attach(recyclerView, new ItemVisibilityHelper.VisibilityCallback() {

            @Override
            public void onVisibilityChanged(boolean visible, int position) {
                if (visible) {
                    NewsOneTabFragment.this.recordExposeStart(position);
                } else {
                    NewsOneTabFragment.this.recordExposeEnd(position);
                }
            }
        });
        // Load-more can be started both by this scroll listener and by the refresh layout's load
        // listener; a user scroll also reports activation to newsLogger.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected int getPreloadThreshold() {
                return 3;
            }

            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((ChapterCache) presenter).loadMore(category, sourceType);
            }

            @Override
            protected void onScrollToTop() {
                super.onScrollToTop();
                // The host listener is told about a scroll to the top, with a null argument.
                if (NewsOneTabFragment.this.params != null && NewsOneTabFragment.this.params.mListener != null) {
                    NewsOneTabFragment.this.params.mListener.onDPNewsScrollTop(null);
                }
            }

            @Override
            protected void onUserScroll() {
                super.onUserScroll();
                if (newsLogger != null) {
                    // An empty scene is used when params is null. newsLogger only exists
                    // when initLogger succeeded.
                    newsLogger.reportActivate(params == null ? "" : params.mScene);
                }
            }
        });

        newsAdapter.setOnItemClickListener(new AdapterCallbacks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, ItemHolder holder, int listPosition) {
                LogUtils.info(TAG, "onItemClick position = " + listPosition);
            }

            @Override
            public boolean onItemLongClick(View view, Object data, ItemHolder holder, int listPosition) {
                LogUtils.info(TAG, "onItemLongClick position = " + listPosition);
                return false;
            }
        });

        // When online it refreshes and hides the error view (only if a presenter exists); when
        // offline it shows the error toast and hides it after 1500 ms.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(getContextSafe())) {
                    if (presenter != null) {
                        ((ChapterCache) presenter).refresh(category, sourceType);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    hideToastDelayed();
                }
            }
        });
        // Set last, so requestDataIfNeeded sees this only after every view is bound.
        viewCreated = true;
    }

    /**
     * loadNew marks a refresh result: the host is told the refresh finished, then null items give
     * an error toast when offline or a no-update toast when online, empty gives no-update, and
     * otherwise an update toast with the count. For load-more only an offline error toast is
     * shown. Items replace the list only when non-empty, so a failed or empty refresh keeps the
     * old list; e.g. a refresh with 5 items clears the adapter and adds those 5.
     */
    @Override
    public void onDataChanged(boolean loadNew, List items) {
        if (loadNew) {
            if (params != null && params.mListener != null) {
                try {
                    params.mListener.onDPRefreshFinish();
                } catch (Throwable throwable) {
                    LogUtils.error(TAG, "error occurred: IDPNewsListener.onDPRefreshFinish()", throwable);
                }
            }
            if (items == null) {
                if (!NetworkUtils.isConnected(getContextSafe())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else {
                if (items.isEmpty()) {
                    showNoUpdateToast();
                } else {
                    showUpdateToast(items);
                }
            }
        } else {
            if (!NetworkUtils.isConnected(getContextSafe())) {
                showErrorToast();
            }
        }
        finishRefresh();
        hideToastDelayed();
        hideLoading();
        if (items != null && !items.isEmpty()) {
            if (loadNew) {
                newsAdapter.clearItems();
            }
            newsAdapter.addItems(items);
        }
    }

    /**
     * markResumed must run before resumed becomes true, because it only starts exposure timing
     * while resumed is still false.
     */
    @Override
    public void onResume() {
        super.onResume();
        markResumed();
        resumed = true;

        requestDataIfNeeded();

        if (newsLogger != null) {
            // An empty scene is used when params is null.
            newsLogger.startTracking(params == null ? "" : params.mScene);
        }
        // A config change seen while paused triggers a refresh, then the new version is stored.
        if (configVersion != FeedConfig.getInstance().getConfigVersion()) {
            if (presenter != null) {
                ((ChapterCache) presenter).refresh(category, sourceType);
            }
            configVersion = FeedConfig.getInstance().getConfigVersion();
        }
    }

    /**
     * reportVisibleItems runs while resumed is still true, since it returns early otherwise; the
     * maps are then cleared so the next resume starts timing from scratch.
     */
    @Override
    public void onPause() {
        super.onPause();
        reportVisibleItems();
        visibleTimes.clear();
        exposeStartTimes.clear();
        maxDurations.clear();
        resumed = false;
        if (newsLogger != null) {
            newsLogger.stopTracking();
        }
        configVersion = FeedConfig.getInstance().getConfigVersion();
    }

    /**
     * Only the first sighting of a position stores its timestamp, until onPause clears the map; a
     * view whose tag is not a FeedItem stores nothing, so getVisibleTime later returns -1.
     */
    private void recordItemVisible(int position) {
        if (visibleTimes.get(position) != null) return;
        if (layoutManager == null) return;

        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) return;

        Object tag = itemView.getTag();
        if (tag instanceof FeedItem) {
            long visibleTime = ((FeedItem) tag).getTimestamp();
            visibleTimes.put(position, visibleTime);
        }
    }

    /**
     * Returns -1 when no timestamp was captured for the position.
     */
    private long getVisibleTime(int position) {
        Long visibleTime = visibleTimes.get(position);
        if (visibleTime == null) return -1;
        return visibleTime;
    }

    /**
     * A stored 0 counts as no start, because recordExposeEnd writes 0 after each report; a running
     * start time is kept.
     */
    private void recordExposeStart(int position) {
        Long startTime = exposeStartTimes.get(position);
        if (startTime == null || startTime == 0) {
            exposeStartTimes.put(position, System.currentTimeMillis());
        }
        recordItemVisible(position);
    }

    private void markResumed() {
        if (!resumed) {
            if (layoutManager != null) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    recordExposeStart(i);
                }
            }
        }
    }

    /**
     * With no start time the duration is about 0. Example: start 10,000, end 12,500 gives 2500 >
     * 1000, so maxDuration becomes max(2500, stored), a report is sent and the start resets to 0.
     * An 800 ms exposure is not reported and leaves the start in place, so a later end call
     * measures from the original start.
     */
    private void recordExposeEnd(int position) {
        Long startTime = exposeStartTimes.get(position);
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            exposeStartTimes.put(position, startTime);
        }
        long duration = System.currentTimeMillis() - startTime;
        Long maxDuration = maxDurations.get(position);
        if (maxDuration == null) {
            maxDuration = duration;
            maxDurations.put(position, maxDuration);
        }
        if (duration > SWITCH_REPORT_VISIBLE_DURATION_INTERVAL) {
            maxDuration = Math.max(duration, maxDuration);
            maxDurations.put(position, maxDuration);
            statsTracker.reportVisibleDuration(getVisibleTime(position), duration, maxDuration, params == null ? "" : params.mScene);
            exposeStartTimes.put(position, 0L);
        }
    }

    /**
     * Ends exposure for each position currently on screen; does nothing unless resumed.
     */
    private void reportVisibleItems() {
        if (!resumed) return;
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                recordExposeEnd(i);
            }
        }
    }

    /**
     * Params are read in handleArguments and initViews, so a later call does not change the
     * category, ad request or adapter already built.
     */
    public void setParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    /**
     * Starts at most one initial refresh until onDestroy resets dataRequested, and needs both a
     * presenter and a resumed fragment. It refreshes when online or before views exist; otherwise
     * it shows the error view and hides the loading view.
     */
    private void requestDataIfNeeded() {
        if (presenter == null) return;
        if (dataRequested || !resumed) return;

        if (NetworkUtils.isConnected(getContextSafe()) || !viewCreated) {
            errorView.setVisibility(View.GONE);
            ((ChapterCache) presenter).refresh(category, sourceType);
            dataRequested = true;
        } else {
            errorView.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

    /**
     * No messages are sent to this handler; it only runs posted runnables.
     */
    @Override
    public void onMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoCacheInitializer.getInstance().unregister(adDataListener);
        dataRequested = false;
        viewCreated = false;
        handler.removeCallbacksAndMessages(null);
        if (newsLogger != null) {
            newsLogger.stopTracking();
        }
    }

    /**
     * Text, size and colours come from resources and FeedConfig; Color.parseColor throws on a
     * malformed colour string.
     */
    private void showErrorToast() {
        errorToastButton.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastButton.setTextColor(Color.parseColor(FeedConfig.getInstance().getErrorTextColor()));
        toastBackground.setColor(Color.parseColor(FeedConfig.getInstance().getErrorBackgroundColor()));
        showToast(true);
    }

    /**
     * The item count is formatted into the update text, e.g. 8 items put 8 into the string; null
     * items fall back to the error toast.
     */
    private void showUpdateToast(List items) {
        if (items == null) {
            showErrorToast();
            return;
        }
        if (items.isEmpty()) {
            showNoUpdateToast();
        }
        errorToastButton.setText(String.format(getResources().getString(R.string.ttdp_news_update_toast_text), items.size()));
        errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastButton.setTextColor(Color.parseColor(FeedConfig.getInstance().getUpdateTextColor()));
        toastBackground.setColor(Color.parseColor(FeedConfig.getInstance().getUpdateBackgroundColor()));
        showToast(true);
    }

    private void showNoUpdateToast() {
        errorToastButton.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastButton.setTextColor(Color.parseColor(FeedConfig.getInstance().getUpdateTextColor()));
        toastBackground.setColor(Color.parseColor(FeedConfig.getInstance().getUpdateBackgroundColor()));
        showToast(true);
    }

    private void hideToastDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(false);
            }
        }, HIDDEN_DELAYED);
    }

    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * When params is present and disables the refresh animation the bar always stays hidden;
     * otherwise, including null params, it follows show.
     */
    private void showToast(boolean show) {
        if (params == null || params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            errorToastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored while the activity is missing or finishing.
     */
    @Override
    public void refresh() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((ChapterCache) presenter).refresh(category, sourceType);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Releases ads registered under params.hashCode(), the key set by initAdapterParams.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            AdManager.getInstance().release(params.hashCode());
        }
    }

}
