/*
 * Shows a two-column feed of videos and inserted ads, with paging, retry, dislike, click-through
 * and per-item stay reporting. handleArguments derives the scene and ad params, and initViews
 * wires the RecyclerView, GridAdapter and listeners. onViewReady pushes params to the
 * GridPresenter and starts the first refresh, whose results come back in onDataLoaded. Visibility
 * changes of adapter positions feed three position-keyed maps that drive stay reports on scroll
 * and on hide. Bus events update the last clicked cell's like count, replace changed items, or
 * reapply the scene after a config change.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.act.NetworkChangeListener;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.core.view.rv.ItemVisibilityHelper;
import com.bytedance.sdk.dp.core.view.rv.LoadMoreScrollListener;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.model.UserInfo;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.decoration.GridItemDecoration;
import com.bytedance.sdk.dp.proguard.event.ConfigChangeEvent;
import com.bytedance.sdk.dp.proguard.event.ItemChangeEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.fragment.BaseContract;
import com.bytedance.sdk.dp.proguard.fragment.BaseFragment;
import com.bytedance.sdk.dp.proguard.internal.AppActivateTracker;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.internal.LuckHelper;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.util.ClipboardUtils;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.NetworkUtils;
import com.bytedance.sdk.dp.proguard.util.SceneUtils;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DPGridFragment
 */
public class GridFragment extends BaseFragment implements GridContract.GridContractView {

    private RecyclerView recyclerView;
    private GridAdapter adapter;
    private GridLayoutManager layoutManager;
    private DPErrorView errorView;
    private ProgressBar progressBar;
    private DPRefreshLayout refreshLayout;
    private FeedItem currentItem;

    private DPWidgetGridParams gridParams;
    private BaseViewHolder currentHolder;
    private AppActivateTracker reporter;

    private String scene;

    private AdParams adParams;

    /**
     * Keyed by adapter position: the start of the current visible span (0 once reported), the
     * longest reported stay, and the first group id seen at that position.
     */
    private Map<Integer, Long> startTimes = new HashMap<>();
    private Map<Integer, Long> durations = new HashMap<>();
    private Map<Integer, Long> groupIds = new HashMap<>();

    /**
     * Shared with both binders. A null view means the item is removed without the dislike panel,
     * which is how the ad binder reports a dislike.
     */
    private GridAdapter.GridItemListener itemListener = new GridAdapter.GridItemListener() {
        @Override
        public void onDislikeClick(View target, final int position) {
            if (target == null) {
                adapter.removeItem(position);
                return;
            }
            DislikeManager.getInstance().show(getActivity(), target, new DPDislikeRelativeLayout.OnDislikeListener() {
                @Override
                public void onDislike() {
                    adapter.removeItem(position);

                    ToastUtils.show(getActivity(), AppContext.getContext().getResources()
                            .getString(R.string.ttdp_dislike_toast));
                }
            });
        }

        @Override
        public void onAuthorOpen(FeedItem data, int position) {
            UserInfo author = data.getUser();
            if (author != null) {
                // Without grid params the author page gets null ids, a null listener and a top
                // padding of 64, the same defaults the item click uses.
                DPAuthorActivity.start(data, author.getUserId(), gridParams != null ? gridParams.mDrawAdCodeId : null, gridParams != null ? gridParams.mScene : null, gridParams != null ? gridParams.mListener : null, gridParams != null ? gridParams.mReportTopPadding : 64f);
            }
        }
    };

    private EventListener itemEventListener = new EventListener() {
        @Override
        public void onEvent(BusEvent event) {
            // This listener is registered only after a click. The like text is therefore written
            // to the holder that was clicked, using the count from the FeedItem kept since then;
            // likes on any other group id are ignored.
            if (event instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) event;
                if (currentItem == null || currentHolder == null) {
                    return;
                }
                if (likeEvent.getGroupId() == currentItem.getGroupId()) {
                    currentHolder.setText(R.id.ttdp_grid_item_like, ClipboardUtils.formatCount(currentItem.getLikeCount(), 2) + "赞");
                }
            } else if (event instanceof ItemChangeEvent) {
                ItemChangeEvent changeEvent = (ItemChangeEvent) event;
                FeedItem old = changeEvent.getOldItem();
                FeedItem news = changeEvent.getNewItem();

                if (old == null) {
                    return;
                }

                if (adapter == null) {
                    return;
                }
                // The first FeedItem with the old group id is removed, and the new item, if any,
                // goes in at the same index. E.g. old at index 5 is removed and new inserted at 5,
                // so later items keep their places. With no match nothing is inserted.
                List<Object> items = adapter.getItems();
                int removeIndex = -1;
                for (int index = 0; index < items.size(); ++index) {
                    Object item = items.get(index);
                    if (!(item instanceof FeedItem)) {
                        continue;
                    }
                    if (old.getGroupId() == ((FeedItem) item).getGroupId()) {
                        adapter.removeItem(index);
                        removeIndex = index;
                        break;
                    }
                }

                if (removeIndex < 0) {
                    return;
                }

                if (news != null) {
                    adapter.insertItem(removeIndex, news);
                }
            }
        }
    };

    /**
     * 监听 adapter 的 data 空或者不空来更新 progress 的可见性
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        // Only range-change notifications are observed. The spinner shows while the adapter is
        // empty and hides once it has items.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (adapter.getItemCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected BaseContract.Presenter createPresenter() {
        return newPresenter();
    }

    public void setGridParams(DPWidgetGridParams gridParams) {
        this.gridParams = gridParams;
    }

    protected GridPresenter newPresenter() {
        GridPresenter presenter = new GridPresenter();
        presenter.setParams(gridParams, scene);
        presenter.setAdParams(adParams);
        return presenter;
    }

    @Override
    protected Object getContentView() {
        return R.layout.ttdp_frag_grid;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // The scene must be set first because initAdParams reads it for the ad category. The
        // tracker is created once with that scene and reused afterwards.
        applyScene();

        initAdParams();

        if (reporter == null) {
            reporter = new AppActivateTracker(rootView, scene, "nine_block");
        }
    }

    private void applyScene() {
        // An empty category from SceneUtils falls back to hotsoon_video. Existing ad params,
        // presenter and adapter are then updated, so a config change can reapply this at any time.
        scene = SceneUtils.toCategory(gridParams == null ? "" : gridParams.mScene);
        if(TextUtils.isEmpty(scene)) {
            scene = "hotsoon_video";
        }
        if (adParams != null) {
            adParams.setCategory(scene);
        }
        if (presenter != null) {
            ((GridPresenter) presenter).setParams(gridParams, scene);
            ((GridPresenter) presenter).setAdParams(adParams);
        }
        if (adapter != null) {
            adapter.updateParams(gridParams, scene, adParams);
        }
    }

    private void initAdParams() {
        String codeId = (gridParams == null ? "" : gridParams.mGridAdCodeId);
        // The ad key is the grid params' hash code, or 0 without params. destroy releases ads
        // under the same hash.
        int adKey = gridParams == null ? 0 : gridParams.hashCode();
        // list 类型 信息流广告默认宽度为 1/2 屏宽
        adParams = AdParams
                .obtain((gridParams == null ? "" : gridParams.mScene))
                .setCodeId(codeId)
                .setHash(adKey)
                .setCategory(scene)
                .setWidth(DensityUtils.pxToDp(DensityUtils.getScreenWidth(AppContext.getContext()) / 2f))
                .setHeight(0);
        // Init and preload run with the params just built, so an ad can be ready before the first
        // bind asks AdManager for one.
        AdManager.getInstance().init(2, adParams, gridParams == null ? null : gridParams.mAdListener);
        AdManager.getInstance().preload(adParams, 0);
    }

    @Override
    protected void initViews(View rootView) {
        addToContainer(LuckHelper.createView(getContextSafe(), DPLuck.SCENE_GRID));

        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_grid_refresh);
        // Pull-to-refresh is disabled; the layout only drives load-more, which asks the presenter
        // for the next page.
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((GridPresenter) presenter).loadMore();
            }
        });
        progressBar = (ProgressBar) findView(R.id.ttdp_grid_progress);
        errorView = (DPErrorView) findView(R.id.ttdp_grid_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error view and refreshes only when connected; otherwise it just
                // shows the no-network toast.
                if (NetworkUtils.isConnected(AppContext.getContext())) {
                    errorView.show(false);
                    ((GridPresenter) presenter).refresh();
                } else {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });

        recyclerView = (RecyclerView) findView(R.id.ttdp_grid_recycler_view);

        // Two spans per row, matching the cell width the binders compute from the RecyclerView
        // width.
        layoutManager = new GridLayoutManager(getContextSafe(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // adParams and scene are read here, so they must already be set before this runs.
        adapter = new GridAdapter(getContextSafe(), itemListener, gridParams, recyclerView, adParams, scene);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridItemDecoration(getContextSafe()));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            // Gives LoadMoreScrollListener a threshold of 4, and its onLoadMore pages through the
            // presenter. Each user scroll also reports activation for the scene.
            @Override
            protected int getPreloadThreshold() {
                return 1 * 4;
            }

            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((GridPresenter) presenter).loadMore();
            }

            @Override
            protected void onUserScroll() {
                super.onUserScroll();
                if (reporter != null) {
                    reporter.reportActivate(gridParams == null ? "" : gridParams.mScene);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, BaseViewHolder holder, int position) {
                // Ad cells carry no FeedItem and are ignored.
                if (!(data instanceof FeedItem)) {
                    return;
                }

                FeedItem item = (FeedItem) data;
                LogUtils.debug("DPGridFragment", "click grid item, start author detail page");
                // Without grid params the player opens with empty ids, no listeners and a top
                // padding of 64.
                if (gridParams == null) {
                    DPDrawPlayActivity.startDrawPlay(item, "", "", "", null, null, 64f);
                } else {
                    DPDrawPlayActivity.startDrawPlay(item, gridParams.mDrawAdCodeId, gridParams.mDrawNativeAdCodeId, gridParams.mScene, gridParams.mListener, gridParams.mAdListener, gridParams.mReportTopPadding);
                }
                // The clicked item and holder are kept so a later LikeEvent can refresh this
                // cell's like text.
                trackClickedItem(item, holder);

                // The host's grid listener and LuckHelper's listener both receive the same map,
                // which holds only group_id.
                Map<String, Object> extraData = new HashMap<>();
                extraData.put("group_id", item.getGroupId());
                if (gridParams != null && gridParams.mListener != null) {
                    gridParams.mListener.onDPGridItemClick(extraData);
                }
                if(LuckHelper.gridListener != null){
                    LuckHelper.gridListener.onDPGridItemClick(extraData);
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object data, BaseViewHolder holder, int position) {
                return false;
            }
        });
        adapter.registerAdapterDataObserver(dataObserver);

        // A position that appears starts a stay timer; one that disappears closes it and may
        // report.
        new ItemVisibilityHelper().attach(recyclerView, new ItemVisibilityHelper.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean isVisible, int position) {
                if (isVisible) {
                    markStartTime(position);
                } else {
                    recordStayTime(position);
                }
            }
        });
    }

    private void trackClickedItem(FeedItem item, BaseViewHolder holder) {
        currentItem = item;
        currentHolder = holder;
        // Registration repeats on every click, and the listener reads whichever item was clicked
        // last.
        VideoCacheInitializer.getInstance().register(itemEventListener);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // Registered so a ConfigChangeEvent reapplies the scene.
        VideoCacheInitializer.getInstance().register(pageEventListener);

        if (presenter != null) {
            ((GridPresenter) presenter).setParams(gridParams, scene);
            ((GridPresenter) presenter).setAdParams(adParams);
        }

        // Passing the current type as both new and previous updates the error view and may show
        // the no-wifi toast. Because the types match, the listener returns before its own refresh,
        // so the explicit refresh below loads the first page.
        int state = NetworkUtils.getNetworkType(getContextSafe());
        networkListener.onNetworkChanged(state, state);
        ((GridPresenter) presenter).refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Starts timers for every position already on screen when the page is shown; onHide closes
        // the same range.
        markVisibleStart();

        DPGlobalReceiver.addListener(networkListener);
        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPClientShow(null);
        }
        if (reporter != null) {
            reporter.startTracking(gridParams == null ? "" : gridParams.mScene);
        }

        // On show, a refresh is retried only when connected and the adapter is still empty.
        if (NetworkUtils.isConnected(getContextSafe())) {
            if (adapter != null && adapter.getItemCount() <= 0) {
                if (presenter != null) {
                    ((GridPresenter) presenter).refresh();
                }
            }
        }
    }

    @Override
    protected void onHide() {
        super.onHide();

        // Closes the timers of the visible range before tracking stops, so stays end when the page
        // is hidden.
        recordVisibleStay();

        DPGlobalReceiver.removeListener(networkListener);
        if (reporter != null) {
            reporter.stopTracking();
        }
    }

    @Override
    public void onDataLoaded(boolean isRefresh, List data) {
        if (isRefresh && gridParams != null && gridParams.mListener != null) {
            // A failure in the host's callback is logged, so it cannot stop the list update below.
            try {
                gridParams.mListener.onDPRefreshFinish();
            } catch (Throwable e) {
                LogUtils.error("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", e);
            }
        }

        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);

        // Old items are cleared only when a refresh brings data, so an empty refresh keeps the
        // current list. Paged data is appended.
        if (data != null && !data.isEmpty()) {
            if (isRefresh) {
                adapter.clear();
            }
            adapter.addItems(data);
        }
        if(adapter != null) {
            // The error view appears only when the adapter holds nothing after the update, and the
            // spinner is hidden in that case.
            boolean showErrorView = adapter.getItemCount() <= 0;
            errorView.show(showErrorView);
            if (showErrorView) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refresh() {
        // Ignored once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((GridPresenter) presenter).refresh();
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * 标记 item 的开始时间
     */
    private void markStartTime(int position) {
        // A start of 0 means the last span was reported, so a new span begins here. A non-zero
        // start is kept, so after a span of 1000 ms or less the next measurement still runs from
        // that earlier start.
        Long time = startTimes.get(position);
        if (time == null || time == 0L) {
            startTimes.put(position, System.currentTimeMillis());
        }

        cacheGroupId(position);
    }

    /**
     * 标记可见 item 的开始时间
     */
    private void markVisibleStart() {
        if (layoutManager != null) {
            int min = layoutManager.findFirstVisibleItemPosition();
            int max = layoutManager.findLastVisibleItemPosition();
            while (min <= max) {
                markStartTime(min);
                ++min;
            }
        }
    }

    /**
     * 记录 item 停留时间
     */
    private void recordStayTime(int position) {
        // With no start recorded, the stay is 0 and nothing is reported. The first measured stay
        // is cached as the longest. A stay over 1000 ms is reported together with the longest stay
        // so far, and the timer is reset to 0. E.g. visible from 10,000 to 12,500 gives 2500,
        // reported as 2500 and 2500; a later span of 1800 is reported as 1800 with a longest of
        // 2500.
        Long startTime = startTimes.get(position);
        if (startTime == null || startTime == 0L) {
            startTime = System.currentTimeMillis();
            startTimes.put(position, startTime);
        }

        long currentStayTime = System.currentTimeMillis() - startTime;
        Long cachedStayTime = durations.get(position);
        if (cachedStayTime == null) {
            cachedStayTime = currentStayTime;
            durations.put(position, currentStayTime);
        }

        if (currentStayTime > 1000L) {
            // 记录时长
            long maxTime = Math.max(currentStayTime, cachedStayTime);
            durations.put(position, maxTime);

            ChapterCatalog.getInstance().reportStay(scene, getCachedGroupId(position), currentStayTime, maxTime, gridParams == null ? "" : gridParams.mScene);

            startTimes.put(position, 0L);
        }
    }

    /**
     * 记录当前可见 item 的停留时间
     */
    private void recordVisibleStay() {
        if (layoutManager != null) {
            int min = layoutManager.findFirstVisibleItemPosition();
            int max = layoutManager.findLastVisibleItemPosition();
            while (min <= max) {
                recordStayTime(min);
                ++min;
            }
        }
    }

    private void cacheGroupId(int position) {
        // A position keeps the first group id found for it. Positions whose view is off screen, or
        // whose tag is not a FeedItem, stay uncached and are retried on the next markStartTime.
        Long groupId = groupIds.get(position);
        if (groupId != null) {
            return;
        }

        if (layoutManager == null) {
            return;
        }

        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }

        Object tag = view.getTag();
        if (tag instanceof FeedItem) {
            groupIds.put(position, ((FeedItem) tag).getGroupId());
        }
    }

    private long getCachedGroupId(int position) {
        Long groupId = groupIds.get(position);
        // -1 marks a position whose group id was never cached.
        if (groupId == null) {
            groupId = -1L;
        }
        return groupId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes what onViewReady, initViews and clicks registered, including the item listener.
        // Ads themselves are released separately in destroy.
        VideoCacheInitializer.getInstance().unregister(pageEventListener);

        DPGlobalReceiver.removeListener(networkListener);
        VideoCacheInitializer.getInstance().unregister(itemEventListener);

        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (reporter != null) {
            reporter.stopTracking();
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        if (gridParams != null) {
            // Uses the same hash code that initAdParams passed as the ad key.
            AdManager.getInstance().release(gridParams.hashCode());
        }
    }

    private final NetworkChangeListener networkListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int netType, int lastNetType) {
            // While disconnected, the error view is shown only when the new type is 0 and hidden
            // for any other type.
            if (!NetworkUtils.isConnected(getContextSafe())) {
                if (netType != 0) {
                    errorView.show(false);
                } else {
                    errorView.show(true);
                }
                return;
            }
            errorView.show(false);

            // The no-wifi tip shows whenever the previous type is not 1, even when the type has
            // not changed.
            if (lastNetType != 1) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_str_no_wifi_tip));
            }

            if (netType == lastNetType) {
                // 网络未转换，不处理
                return;
            }
            // 数据不为空，不处理
            if (adapter == null || adapter.getItemCount() > 0) {
                // A reconnection refreshes only when the type changed and the list is still empty.
                return;
            }

            if (NetworkUtils.isConnected(getContextSafe())) {
                ((GridPresenter) presenter).refresh();
            }
        }
    };

    private final EventListener pageEventListener = new EventListener() {
        @Override
        public void onEvent(BusEvent event) {
            // A config change recomputes the scene and pushes it to the ad params, presenter and
            // adapter; the list itself is not reloaded.
            if (event instanceof ConfigChangeEvent) {
                applyScene();
            }
        }
    };
}
