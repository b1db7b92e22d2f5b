/*
 * Runs the bookshelf tab of the novel home screen. It builds a pull-to-refresh recycler list whose
 * list or grid adapter comes from ShelfLayoutSwitcher, loads shelf rows from the local book store
 * through ShelfDataLoader, and syncs with the server through WelfareTask and CloudSyncUtil, whose
 * callbacks come back through refreshHandler and the static forwarders near the end of the class.
 * Book clicks are routed by source type and book type to the local, online, third-party or hijack
 * openers, while long clicks and menu items open the edit page. An OfflineDownloadThread polls
 * downloading books, sleeping 500 ms between passes, and posts their status to messageHandler,
 * which updates rows on the handler's thread. Order matters: onAttach registers the download
 * receiver, onCreateView builds the views and sets initialized (tab selection does nothing before
 * that), and onDestroyView clears queued messages, unregisters the receiver and drops the
 * adapters.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.FooterLoadingLayout;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingLayout;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.swipeback.ActivityStack;
import androidx.collection.SparseArrayCompat;
import app.novel.detail.NovelLog;
import app.novel.detail.NovelUbcEvents;
import app.novel.detail.ShelfBook;
import app.bookshelf.db.task.NovelBookManager;
import novel.sdk.reader.bookshelf.common.group.DialogBlocker;
import novel.shelf.group.NovelShelfGroupData;
import novel.shelf.group.NovelShelfItemData;
import novel.shelf.group.ShelfGroupOwner;
import novel.sdk.reader.bookshelf.common.guide.AddItemsRunnable;
import app.novel.freeread.BookShelfManager;
import app.novel.freeread.ItemActionListener;
import app.novel.freeread.ShelfMenuItem;
import app.novel.pay.preview.PayStatsHelper;
import app.promo.model.ReadTaskReporter;
import app.promo.model.NewUserTaskInfo;
import app.novel.shelf.tab.callback.BookStateCallback;
import app.novel.shelf.tab.callback.FemaleTabClickListener;
import app.novel.shelf.tab.callback.LastRefreshLabelRunnable;
import novel.sdk.reader.bookshelf.common.tab.LifecycleDispatcher;
import app.novel.shelf.tab.callback.MaleTabClickListener;
import app.novel.shelf.tab.callback.NovelRedirectCallback;
import novel.sdk.reader.bookshelf.common.tab.RankTabClickListener;
import app.novel.shelf.tab.callback.ShelfDataCallback;
import app.novel.shelf.tab.callback.ShelfDataLoader;
import app.novel.shelf.tab.callback.ShelfDelayedRefresh;
import app.novel.shelf.tab.callback.ShelfMessageCallback;
import app.novel.shelf.tab.callback.ShelfModeListener;
import app.novel.shelf.tab.callback.ShelfPullRefreshListener;
import app.novel.shelf.tab.callback.ShelfRefreshTask;
import app.novel.shelf.tab.callback.ShelfResetListener;
import app.novel.shelf.tab.callback.ShelfSelectionListener;
import app.novel.shelf.tab.callback.ShelfSyncRunnable;
import app.novel.shelf.tab.callback.ShelfUpdateCountTask;
import novel.sdk.reader.bookshelf.common.tab.SortTabClickListener;
import novel.sdk.reader.bookshelf.common.tab.TextPage;
import app.novel.shelf.tab.callback.WelfareRequestCallback;
import app.novel.shelf.tab.callback.ShelfEvent;
import app.novel.offline.FastClickGuard;
import app.callback.AdViewCallback;
import novel.sdk.reader.common.download.DownloadController;
import app.provider.download.TextEncoder;
import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import app.ubc.StatEventSender;
import app.ubc.UbcFlow;
import app.task.TaskHandle;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelManager;
import app.novel.reader.NovelFileOpener;
import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import app.novel.readflow.ReadFlowManager;
import ad.data.bean.ActivityWelfare;
import ad.data.bean.AdPayload;
import app.model.BaseBookInfo;
import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import ad.data.bean.UserWelfareState;
import ad.data.bean.WelfareInfo;
import novel.piratedsite.PiratedHijackUtils;
import app.novel.task.CloudSyncUtil;
import app.novel.task.NovelRedirectTask;
import app.novel.task.WelfareTask;
import novel.util.AdRequest;
import novel.util.NovelUtils;
import app.eventbus.EventBusFactory;
import app.reader.manager.BookInfo;
import novel.sdk.app.report.AdConfig;
import app.theme.NightMode;
import ad.bookshelf.hypertext.AdState;
import ad.bookshelf.hypertext.BookShelfAdRepository;
import app.shelf.model.PayPopupInfo;
import novel.sdk.reader.ui.ad.data.store.check.BookIdCodec;
import app.shelf.prefs.PrefsStore;
import ad.source.AdSourceThree;
import ad.source.AdSourceTwo;
import novel.sdk.reader.ui.novel.callback.EconomicDialogCallback;
import app.novel.reader.bookshelf.listeners.EconomicTipsDialog;
import novel.shelf.guide.NovelHelper;
import app.novel.tts.dialog.TtsHelper;
import novel.sdk.core.business.shelf.ShelfLayoutSwitcher;
import app.shelf.delegate.ShelfDelegate;
import shelf.adapter.HeaderFooterAdapter;
import shelf.adapter.ShelfBookAdapter;
import app.shelf.listener.ShelfItemListener;
import app.novel.shelf.view.ShelfRecyclerView;
import app.novel.shelf.view.selectable.DraggableCheckable;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;
import app.toast.ToastBuilder;
import app.util.text.builder.TextBuilder;

/**
 * 首页书架
 */
public class NovelBookShelfTab extends NovelTab implements ItemActionListener, NovelBaseShelfItemView.ItemClickListener,
        View.OnClickListener, ShelfRecyclerView.ScrollListener, AdViewCallback, NovelShelfListHeadView.OnAreaClickListener {
    /**
     * Reset to -1 in onCreateView and set to the current time in onUserInteraction. onResume
     * reruns the download restart and the delayed LifecycleDispatcher only when this is positive
     * and more than 1000 ms old.
     */
    public static long lastPauseTime = -1L;
    // debug 版本才打印log，正式版本不打印
    public static final boolean debugEnabled = AppEnv.isDebug & true;
    /**
     * Static, so every tab instance and the static showEconomicDialog read the same value. It is
     * set true in onTabSelected and false in onTabUnSelected, onDestroyView and onDetach. It gates
     * the economic dialog, the refresh-result toast and the shelf show reports.
     */
    public static volatile boolean shelfVisible = false;
    public static volatile long lastRefreshTime = 0L;
    public TextView tvCategoryTop;
    public BdBaseImageView iconMale;
    public BdBaseImageView iconFemale;
    public BdBaseImageView iconRank;
    public BdBaseImageView iconSort;
    public NovelShelfListHeadView emptySignInHead;
    public NovelShelfListHeadView listHeadView;
    public BdPagerTabHost pagerTabHost;
    /**
     * Holds at most one polling thread; startOfflineDownloadThread replaces it, and onStop and
     * onTabUnSelected only flag it to stop.
     */
    public OfflineDownloadThread offlineThread;
    /**
     * Guards unregisterReceiver in onDestroyView, so a teardown without a matching registration
     * does not unregister twice.
     */
    public boolean receiverRegistered;
    /**
     * Created by reportWelfareShown when the tab is selected, and ended and cleared by
     * releaseWelfareTip on pause or unselect.
     */
    public UbcFlow welfareTip;
    /**
     * True between onResume and onPause. It gates reportShelfShown on tab index 2 and the
     * shelf_login show report in onTabSelected.
     */
    public boolean resumed;
    /**
     * Written and read only through the static setStatusText and getStatusText forwarders.
     */
    public String statusText;
    public NovelContainerImageView backgroundImage;
    public ShelfScrollListener scrollListener;
    public ViewGroup adContainer;
    public ShelfRecyclerView pullRefreshView;
    public FrameLayout rootLayout;
    public LinearLayout cloudSyncGuide;
    public View cloudSyncLayout;
    public RecyclerView recyclerView;
    /**
     * The adapter currently installed on recyclerView. setShelfMode points it at
     * shelfManager.currentAdapter, and setShelfAdapter can replace it. Most readers null-check it,
     * but findBookIndex and the download paths call it directly, so they need onCreateView to have
     * run.
     */
    public ShelfDelegate shelfAdapter;
    public ShelfLayoutSwitcher shelfManager;
    /**
     * Created in onCreateView. toggleDownload and updateWaitingState call it without a null check,
     * so they rely on the view having been created.
     */
    public DownloadController shelfSyncHelper;
    public Context context;
    public LinearLayout noBookLayout;
    public ImageView iconNoBook;
    public TextView tvNoBookTitle;
    public TextView tvFollowHeart;
    public TextView tvBoyLove;
    public TextView tvGirlLove;
    public TextView tvNewRank;
    /**
     * Set in onResume when the shelf is not visible and cleared again in onTabSelected.
     */
    public boolean pendingRefresh = false;
    /** Maps a gid to its last update time. */
    public HashMap<Long, Long> gidToName = new HashMap<>();
    public boolean initialized = false;
    /**
     * Number of downloads in states 190, 192 or 193 counted on the last polling pass. A change
     * between passes triggers a full reload.
     */
    public int lastBookCount = 0;
    /**
     * Makes reportRecommendShown send its event at most once per tab instance, even if the
     * recommendation list was empty.
     */
    public boolean recommendReported = false;
    /**
     * Handler() with no looper binds to the looper of the thread that constructs the tab. Both
     * handlers are cleared of queued messages in onDestroyView.
     */
    public Handler refreshHandler = new RefreshHandler(this);
    /**
     * -1 means no theme has been applied yet, so the first onNightModeChanged call always runs.
     * Afterwards it holds 1 or 0 from the last call, and a repeat of the same value returns early.
     */
    public int nightModeState = -1;
    /**
     * Receives the status messages posted by OfflineDownloadThread; see UpdateHandler for the
     * message codes.
     */
    public Handler messageHandler = new UpdateHandler(this);
    /**
     * Registered in onAttach for the novel download begin and download complete actions, and
     * unregistered in onDestroyView.
     */
    public BroadcastReceiver downloadReceiver = new TextPage(this);

    /**
     * Pairs a book's gid with its update time while refreshShelfData merges online and offline
     * records. Callers pass null to the constructor.
     */
    private static class GroupItem {
        public long gid;
        public long updateTime;

        public GroupItem(TextPage unused) {}
    }

    public NovelBookShelfTab(Context context) {
        super(context);
    }

    /**
     * Holds the tab weakly, so a queued message does not keep the tab reachable. If the tab is
     * gone, the message is dropped.
     */
    private static class RefreshHandler extends Handler {
        public WeakReference<NovelBookShelfTab> tabRef;

        public RefreshHandler(NovelBookShelfTab tab) {
            this.tabRef = new WeakReference<>(tab);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tabRef == null) {
                return;
            }
            NovelBookShelfTab tab = tabRef.get();
            if (tab == null) {
                return;
            }
            // what 1 carries an AdPayload with arg1 == 1 meaning a login refresh. what 3 forces a
            // header rebind. what 4 carries the PayPopupInfo for the dialog. Any other code is
            // reported as a refresh with no result text.
            switch (msg.what) {
                case 1:
                    if (tab.getContext() == null) {
                        return;
                    }
                    if (!(msg.obj instanceof AdPayload)) {
                        return;
                    }
                    AdPayload payload = (AdPayload) msg.obj;
                    final boolean isNewUser = msg.arg1 == 1;
                    tab.onRefreshNovelSuccess2(payload, isNewUser);
                    break;
                case 3:
                    tab.updateListHeaderLayout(true);
                    break;
                case 4:
                    if (msg.obj instanceof PayPopupInfo) {
                        PayPopupInfo position = (PayPopupInfo) msg.obj;
                        NovelBookShelfTab.showEconomicDialog(position);
                    }
                    break;
                default:
                    tab.showRefreshResult(false, null);
            }
        }
    }

    /**
     * Shows only when the data is non-null, the DialogBlocker is not blocking, the top activity is
     * NovelHomeActivity and the shelf is visible. The show count and time are written before the
     * dialog is shown, so a stored count of 2 becomes 3 even if show then throws.
     */
    public static void showEconomicDialog(PayPopupInfo dialogData) {
        if (dialogData != null && !DialogBlocker.INSTANCE.isBlocked()) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity instanceof NovelHomeActivity && shelfVisible) {
                PrefsStore preferences = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF");
                if (preferences != null) {
                    int showCount = preferences.prefs.getInt(NovelHelper.getDialogCountKey(), 0);
                    preferences.put(NovelHelper.getDialogCountKey(), showCount + 1);
                    preferences.put(NovelHelper.getDialogTimeKey(), System.currentTimeMillis());
                }
                if (activity != null) {
                    EconomicTipsDialog dialog = new EconomicTipsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bookshelfEconomicData", dialogData);
                    dialog.setArguments(bundle);
                    dialog.callback = new EconomicDialogCallback(activity, dialogData);
                    // show may throw, for example once the activity's state has been saved. The
                    // exception is only printed, and the counter update above stays.
                    try {
                        dialog.show(activity.getFragmentManager(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Message codes: what 1 updates a row's progress with the download status in arg1, 2 reloads
     * all data, 3 marks a row as waiting, and 4 shows a network error toast. Codes 1 and 3 cast
     * obj to BookRecord.
     */
    private static class UpdateHandler extends Handler {
        public WeakReference<NovelBookShelfTab> tabRef;

        public UpdateHandler(NovelBookShelfTab tab) {
            this.tabRef = new WeakReference<>(tab);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tabRef == null) {
                return;
            }
            NovelBookShelfTab tab = tabRef.get();
            if (tab == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    BookRecord bb = (BookRecord) msg.obj;
                    tab.updateDownloadProgress(bb, msg.arg1);
                    break;
                case 2:
                    tab.updateAllData();
                    break;
                case 3:
                    BookRecord back = (BookRecord) msg.obj;
                    tab.updateWaitingState(back, msg.arg1);
                    break;
                case 4:
                    ToastBuilder.make(tab.context, R.string.novel_common_net_error).show(true);
                    break;
                default:
            }
        }
    }

    /**
     * Reloads the shelf rows from the database by way of initDataAndRefreshListView.
     */
    public final void updateAllData() {
        if (debugEnabled) {
            Log.i("NovelBookShelfTab", "updateAllData");
        }
        OfflineFileUtils.logDebug("NovelBookShelfTab", "updateAllData", "updateAllData");
        initDataAndRefreshListView();
    }

    /**
     * Pull-to-refresh stays on while either the book list or the controller's source items are
     * non-empty. For example, 0 books and 2 source items leave it on, and 0 of both turn it off.
     * With no adapter it is turned off.
     */
    public final void updateEmptyState() {
        if (shelfAdapter == null) {
            // 置为禁止下拉
            setPullRefresh(false);
            return;
        }
        List<ShelfBook> datas = shelfAdapter.getItems();
        ShelfBookAdapter delegate = shelfAdapter.controller;
        List<NovelShelfItemData> adAdapters = null;
        if (delegate != null) {
            adAdapters = delegate.sourceItems;
        }

        if (pullRefreshView != null) {
            if ((datas != null && !datas.isEmpty())
                    || (adAdapters != null && !adAdapters.isEmpty())) {
                setPullRefresh(true);
            } else {
                setPullRefresh(false);
            }
        }
    }

    /**
     * On tab index 2 it sends two show events, and only while resumed; on any other index it sends
     * a single shelf_page show event.
     */
    public void reportShelfShown() {
        if (getTabIndex() == 2) {
            if (resumed) {
                String pn = getStatPage();
                NovelHelper.reportComeFromStat(pn, "show", "shelf", "page", null, null, null);
                NovelHelper.reportStatWithExt(
                        "420",
                        "show",
                        "shelf",
                        "page",
                        NovelHomeActivity.comeFrom,
                        "",
                        (HashMap) null
                );
            }
        } else {
            NovelHelper.reportComeFromStat(getStatPage(), "show", "shelf", "shelf_page", null, null, null);
        }
    }

    /**
     * Joins the recommended gids with commas and drops the trailing comma, so gids 11 and 12 give
     * "11,12". An empty or null list sends nothing but still marks the report done. Throwables are
     * swallowed.
     */
    public void reportRecommendShown() {
        try {
            if (!recommendReported) {
                List<ShelfBook> recommendBooks = BookShelfManager.getInstance().topItems;
                StringBuilder ids = new StringBuilder();
                if (recommendBooks != null && recommendBooks.size() > 0) {
                    for (ShelfBook book : recommendBooks) {
                        ids.append(book.gid);
                        ids.append(",");
                    }
                    ids.deleteCharAt(ids.length() - 1);
                    NovelUbcEvents.sendNewUserTask("show", "shelf_recommend_book", ids.toString());
                }
                recommendReported = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with onDestroyView, which unregisters the receiver, and with onDetach, which
     * unregisters the TaskRegistry observer.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        attached = true;
        // 注册下载开始广播
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.baidu.searchbox.download.novel.BEGIN");
        intent.addAction("com.baidu.searchbox.download.COMPLETE");
        getContext().registerReceiver(downloadReceiver, intent);
        receiverRegistered = true;
        // ShelfModeListener and ShelfResetListener are registered against the AdSourceThree and
        // AdSourceTwo event types, with the tab as owner.
        NovelHelper.registerListener(this, AdSourceThree.class, new ShelfModeListener(this));
        NovelHelper.registerListener(this, AdSourceTwo.class, new ShelfResetListener(this));
        TaskRegistry.registerObserver(this, this);
    }

    /**
     * Builds the view tree. setShelfMode needs recyclerView, so it runs only after
     * getRefreshableView. The header list and the adapter must be set up before
     * recyclerView.setAdapter, because that call installs shelfAdapter as setShelfMode left it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OfflineFileUtils.logDebug("", "", "onCreateView");
        // Reset so that the first onResume after view creation does not repeat the download
        // restart that runs at the end of this method.
        lastPauseTime = -1L;
        context = getContext();
        pullRefreshView = new ShelfRecyclerView(getContext(), this);
        pullRefreshView.setPullLoadEnabled(false);
        setPullRefresh(true);
        pullRefreshView.setOnRefreshListener(new ShelfPullRefreshListener(this));
        rootLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImage = new NovelContainerImageView(getContext());
        // The background starts at height 0. It is handed to NovelShelfListHeadView below and
        // moved by ShelfScrollListener.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        backgroundImage.setBackgroundColor(NovelUiUtils.getColor(R.color.GC14));
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rootLayout.addView(backgroundImage, layoutParams);
        rootLayout.addView(pullRefreshView, frameLayoutParams);
        NovelHelper.setupRefreshView(pullRefreshView);
        if (pullRefreshView != null) {
            LoadingLayout loadingLayout = pullRefreshView.getFooterLoadingLayout();
            if (loadingLayout instanceof FooterLoadingLayout) {
                ((FooterLoadingLayout) loadingLayout).setLoading(true);
            }
        }
        if (pullRefreshView != null) {
            pullRefreshView.post(new LastRefreshLabelRunnable(this));
        }
        if (debugEnabled) {
            Log.i("NovelBookShelfTab", "initListView");
        }
        recyclerView = pullRefreshView.getRefreshableView();
        // The stored mode defaults to 2. setShelfMode reports mode 1 as "sudoku" and any other
        // value as "list".
        setShelfMode(PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getInt("key_book_shelf_mode", 2));
        initNoBookLayout();
        try {
            // A view can have only one parent, and attaching it again throws, so any previous
            // parent is removed before setEmptyView attaches it. A failure here is only printed.
            if (noBookLayout != null) {
                ViewGroup parent = (ViewGroup) noBookLayout.getParent();
                if (parent != null) {
                    parent.removeView(noBookLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pullRefreshView.setEmptyView(noBookLayout);
        // The same empty view is given to the current, list and grid adapters, so whichever mode
        // is active later still shows it.
        if (shelfManager != null) {
            LinearLayout emptyView = noBookLayout;
            ShelfDelegate current = shelfManager.currentAdapter;
            if (current != null) {
                ShelfBookAdapter bookAdapter = current.controller;
                if (bookAdapter != null) {
                    bookAdapter.emptyView = emptyView;
                }
            }
            ShelfDelegate linear = shelfManager.listAdapter;
            if (linear != null) {
                ShelfBookAdapter bookAdapter = linear.controller;
                if (bookAdapter != null) {
                    bookAdapter.emptyView = emptyView;
                }
            }
            ShelfDelegate grid = shelfManager.gridAdapter;
            if (grid != null) {
                ShelfBookAdapter bookAdapter = grid.controller;
                if (bookAdapter != null) {
                    bookAdapter.emptyView = emptyView;
                }
            }
        }
        // The previous head view is removed from shelfManager.itemViews before the new one is
        // added, so repeated view creation does not stack headers. currentAdapter is assumed
        // non-null here.
        NovelShelfListHeadView oldHeadView = listHeadView;
        listHeadView = new NovelShelfListHeadView(getContext(), backgroundImage, pullRefreshView, getStatPage());
        listHeadView.setOnAreaClickListener(this);
        if (shelfManager != null) {
            NovelShelfListHeadView headView = listHeadView;
            if (shelfManager.itemViews == null) {
                shelfManager.itemViews = new ArrayList<>();
            }
            shelfManager.itemViews.remove(oldHeadView);
            shelfManager.itemViews.add(headView);
            shelfManager.currentAdapter.removeAllHeaders();
            shelfManager.currentAdapter.setHeaderViews(shelfManager.itemViews);
        }
        recyclerView.setAdapter(shelfAdapter);
        // The listener is created once and removed before being added, so recreating the view
        // never registers it twice.
        if (scrollListener == null) {
            scrollListener = new ShelfScrollListener(this);
        }
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        shelfSyncHelper = new DownloadController(context.getApplicationContext().getContentResolver(), context.getPackageName());
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        long refreshedTime = defaultSharedPreferences.getLong("key_bookshelf_refreshed_time", 0L);
        // 600000 ms is 10 minutes. A stored time of 0, or one more than 10 minutes old, is
        // replaced with the current time.
        if (refreshedTime == 0L || System.currentTimeMillis() - refreshedTime > 600000L) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            editor.putLong("key_bookshelf_refreshed_time", currentTimeMillis);
            editor.apply();
        }
        // Until this is set, onTabSelected and onTabUnSelected return after updating shelfVisible.
        initialized = true;
        if (pullRefreshView != null) {
            restartOfflineDownloadIfNeeded();
            updateRefreshEnabled();
            NovelHelper.postDelayed(new LifecycleDispatcher(this), 1000L);
        }

        // Applies the current theme. Since nightModeState starts at -1, this call is never
        // skipped.
        onNightModeChanged(NightMode.isNightMode());

        return rootLayout;
    }

    /**
     * Creates the switcher once and wires the item click listener, the list adapter's item
     * listener and the selection callback on all three adapters. The mode stat is sent only at
     * creation. Every call then switches the mode, points shelfAdapter at the new current adapter,
     * and gives it the shared ad header container.
     */
    public final void setShelfMode(int mode) {
        if (recyclerView == null) {
            return;
        }
        if (shelfManager == null) {
            shelfManager = new ShelfLayoutSwitcher(getContext(), recyclerView);
            shelfManager.itemClickListener = this;
            ShelfDelegate linear = shelfManager.listAdapter;
            if (linear != null) {
                ShelfBookAdapter bookAdapter = linear.controller;
                if (bookAdapter != null) {
                    bookAdapter.itemListener = this;
                }
            }
            ShelfSelectionListener selectionListener = new ShelfSelectionListener(this);
            shelfManager.adapterCallback = selectionListener;
            ShelfDelegate current = shelfManager.currentAdapter;
            if (current != null) {
                ShelfBookAdapter bookAdapter = current.controller;
                if (bookAdapter != null) {
                    bookAdapter.callback = selectionListener;
                }
            }
            ShelfDelegate linearAdapter = shelfManager.listAdapter;
            if (linearAdapter != null) {
                ShelfBookAdapter bookAdapter = linearAdapter.controller;
                if (bookAdapter != null) {
                    bookAdapter.callback = selectionListener;
                }
            }
            ShelfDelegate grid = shelfManager.gridAdapter;
            if (grid != null) {
                ShelfBookAdapter bookAdapter = grid.controller;
                if (bookAdapter != null) {
                    bookAdapter.callback = selectionListener;
                }
            }
            // Mode 1 is reported as "sudoku" and any other mode as "list".
            boolean lsitMode = 1 != mode;
            String from = getStatPage();
            NovelHelper.reportComeFromStat(from, "show", "shelf_mode", lsitMode ? "list" : "sudoku", null, null, null);
        }
        if (shelfManager != null) {
            shelfManager.switchMode(mode);
            shelfAdapter = shelfManager.currentAdapter;
            ShelfDelegate adapter = shelfAdapter;
            if (adapter != null) {
                // The ad container is created once and reused across mode switches, so a switch
                // moves the same container to the new adapter.
                if (adContainer == null) {
                    adContainer = new NovelLinearBookShelfLianmengADContainer(getContext());
                }
                ViewGroup group = adContainer;
                ShelfBookAdapter bookAdapter = adapter.controller;
                if (bookAdapter != null) {
                    bookAdapter.headerContainer = group;
                }
            }
        }
    }

    /**
     * Finds the downloading record with this gid and takes its download id, or -1 if none matches,
     * then deletes that download, removes the book, trims its catalog and reloads the list.
     */
    public void onCancelDownload(final long gid) {
        if (debugEnabled) {
            Log.d("NovelBookShelfTab", "on cancel gid = " + gid);
        }
        ArrayList<BookRecord> downloading = NovelBookManager.getInstance().getDownloadingBooks();
        BaseBookInfo offlineRecord = null;
        for (BaseBookInfo bookRecord : downloading) {
            if (gid == bookRecord.groupId) {
                offlineRecord = bookRecord;
                break;
            }
        }
        long id = -1L;
        if (offlineRecord != null) {
            id = offlineRecord.downloadId;
        }
        // The record is read before deleteBooks and removeBook run, so its bookPath is still
        // available for trimCatalogAfter below.
        BaseBookInfo online = NovelBookManager.getInstance().getBookRecord(gid);
        NovelBookManager.getInstance().deleteBooks(true, new long[]{id});
        NovelBookManager.getInstance().removeBook(Long.valueOf(gid));

        NovelUtility.trimCatalogAfter(String.valueOf(gid), online.bookPath);

        initDataAndRefreshListView();
        updateEmptyState();
    }

    /**
     * Marks the book as being read and starts the asynchronous redirect task, whose result arrives
     * in NovelRedirectCallback. With no connection it shows a toast but still runs the task.
     */
    public final void openThirdNovel(long gid) {
        NovelBookManager.getInstance().markReading(gid);
        if (!NovelUtils.isConnected()) {
            ToastBuilder.make(context, context.getResources().getString(R.string.novel_net_error)).show(false);
        }
        if (debugEnabled) {
            Log.d("NovelBookShelfTab", "openThirdNovel gid " + gid);
        }
        AdRequest task = new NovelRedirectTask(gid);
        task.listener = new NovelRedirectCallback(this);

        task.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes every queued message and callback from both handlers, so none runs against the
        // views being torn down.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        int sum;
        int ungrouped;
        // Reports three counts: groups, books, and ungrouped items. Ungrouped is the inner item
        // count plus headers and footers minus the group count; 10 inner items, 1 header, 0
        // footers and 3 groups give 8.
        int count = ShelfGroupOwner.getGroupCount();
        if (shelfAdapter != null) {
            if (shelfAdapter.getItems() != null) {
                sum = shelfAdapter.getItems().size();
            } else {
                sum = 0;
            }
            HeaderFooterAdapter adapter = shelfAdapter;
            SparseArrayCompat<View> extraViews = adapter.footerViews;
            int headerSize = adapter.getHeaderCount() + (extraViews != null ? extraViews.size() : 0);
            ungrouped = adapter.getInnerItemCount() + headerSize - count;
        } else {
            sum = 0;
            ungrouped = 0;
        }
        params.put("group_quantity", "" + count);
        NovelHelper.reportComeFromStat(getStatPage(), "click", "shelf", "group_quantity", TextBuilder.join(count, ""), null, null);
        params.clear();
        params.put("book_quantity", "" + sum);
        NovelHelper.reportComeFromStat(getStatPage(), "click", "shelf", "book_quantity", TextBuilder.join(sum, ""), null, null);
        params.clear();
        params.put("ungrouped_book_quantity", "" + ungrouped);
        NovelHelper.reportComeFromStat(getStatPage(), "click", "shelf", "ungrouped_book_quantity", TextBuilder.join(ungrouped, ""), null, null);

        // 取消下载开始广播注册
        if (debugEnabled) Log.d("NovelBookShelfTab", "try to unregisterNovelStartDownload");
        // Unregisters only if onAttach registered and the context is still available. Clearing the
        // flag keeps a second teardown from unregistering again.
        if (receiverRegistered && getContext() != null) {
            getContext().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }

        // Cleared so the next onCreateView inflates a fresh empty layout through initNoBookLayout.
        noBookLayout = null;
        shelfVisible = false;

        // Each adapter's data and item listener are cleared, it is notified, and it is dropped.
        // currentAdapter is then set to null.
        if (shelfManager != null) {
            ShelfDelegate linear = shelfManager.listAdapter;
            if (linear != null) {
                linear.setData((List) null);
                shelfManager.listAdapter.setItemListener((ShelfItemListener) null);
                shelfManager.listAdapter.notifyDataSetChanged();
                shelfManager.listAdapter = null;
            }
            ShelfDelegate grid = shelfManager.gridAdapter;
            if (grid != null) {
                grid.setData((List) null);
                shelfManager.gridAdapter.setItemListener((ShelfItemListener) null);
                shelfManager.gridAdapter.notifyDataSetChanged();
                shelfManager.gridAdapter = null;
            }
            shelfManager.currentAdapter = null;
        }
    }

    /**
     * Counterpart of onAttach for the event bus and the TaskRegistry observer. The download
     * receiver is released in onDestroyView, not here.
     */
    @Override
    public void onDetach() {
        if (debugEnabled) Log.d("NovelBookShelfTab", "onDetach");

        shelfVisible = false;
        EventBusFactory.getInstance().unregister(this);
        EventBusFactory.getInstance().unregister(this);
        TaskRegistry.unregisterObserver(this);
        attached = false;
    }

    /**
     * Starts the polling thread only when BookShelfManager reports pending download jobs.
     */
    public final void restartOfflineDownloadIfNeeded() {
        if (BookShelfManager.getInstance().mHasDownloadJobs) {
            startOfflineDownloadThread();
        }
    }

    /**
     * 开启线程处理状态，已有线程时先停止旧线程
     */
    public final void startOfflineDownloadThread() {
        OfflineDownloadThread thread = offlineThread;
        // requestStop only sets a flag, and the old thread checks it at the top of its next pass.
        // After at most one sleep of 500 ms it exits, so for that time the old and new threads can
        // both be polling.
        if (thread != null) {
            OfflineDownloadThread.requestStop(thread);
            offlineThread = new OfflineDownloadThread();
            offlineThread.start();
            if (debugEnabled) {
                Log.i("NovelBookShelfTab", "UpdateOfflineDowningThread start");
            }
        } else {
            offlineThread = new OfflineDownloadThread();
            offlineThread.start();
        }
    }

    @Override
    public void onResume() {
        // Order: mark resumed, hand the ad container to the API delegate, reload rows from the
        // database, reload welfare data if a welfare page was opened, then rerun the download
        // restart when enough time has passed.
        resumed = true;
        if (!shelfVisible) {
            pendingRefresh = true;
        }
        NovelAPIDelegate apiDelegate = TaskRegistry.apiDelegate;
        if (apiDelegate != null) {
            if (adContainer != null) {
                apiDelegate.onRequestShelfAdView(adContainer);
            }
        }

        initDataAndRefreshListView();
        if (welfareOpened) {
            // Back from a welfare page: its sign-in or task state may have changed.
            welfareOpened = false;
            loadWelfareData2(false);
        }

        // With lastPauseTime at t0 and a resume at t0 + 1500 ms the block runs, since 1500 > 1000.
        // A value of -1 from onCreateView skips it.
        if (lastPauseTime > 0L && System.currentTimeMillis() - lastPauseTime > 1000L && pullRefreshView != null) {
            restartOfflineDownloadIfNeeded();
            updateRefreshEnabled();
            NovelHelper.postDelayed(new LifecycleDispatcher(this), 1000L);
        }
        // Clears the cached record, the week info and the static requesting flag before
        // refreshRecord, so the refresh does not reuse the old values.
        ReadFlowManager flowManager = ReadFlowManager.getInstance();
        flowManager.currentRecord = null;
        flowManager.weekReadInfo = null;
        ReadFlowManager.requesting = false;
        flowManager.refreshRecord();

        // 上报书架 show 数据，用于数据回流统计
        if (getTabIndex() == 2 && shelfVisible) {
            NovelHelper.reportComeFromStat("bottom_bar_novel", "show", "shelf", "shelf_page", null, null, null);
            NovelHelper.reportStatWithExt(
                    "420",
                    "show",
                    "shelf",
                    "shelf_page",
                    "bottom_bar_novel",
                    "",
                    (HashMap) null
            );
        }

        // Re-attaches the cloud sync guide, hidden, on each resume. updateCloudSyncGuide later
        // decides whether it is shown.
        initCloudSyncGuide();
        NovelHelper.reportComeFromStat("all", "show", "shelf", "shelf_page", null, null, null);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPreDraw() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Stores the time of the last user interaction, which onResume compares against its 1000 ms
     * threshold.
     */
    @Override
    public void onUserInteraction() {
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        NovelLog.logDebugWithTag("NovelBookShelfTab", "onPause");

        resumed = false;
        // Ends any pending welfare tip flow while the tab is paused.
        releaseWelfareTip();
    }

    @Override
    public void onStop() {
        // Only flags the polling thread to stop. onTabSelected, onResume and toggleDownload can
        // start it again.
        if (offlineThread != null) {
            OfflineDownloadThread.requestStop(offlineThread);
        }
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();

        NovelLog.logDebugWithTag("NovelBookShelfTab", "onTabSelected");

        // Set before the initialized check, so the static readers see the tab as visible even if
        // its views are not built yet.
        shelfVisible = true;

        if (!initialized) {
            return;
        }

        updateListHeaderLayout(false);

        updateEmptyState();

        restartOfflineDownloadIfNeeded();

        if (pendingRefresh) {
            pendingRefresh = false;
        }
        // 上报 ubc show 信息
        WelfareInfo info = BookShelfManager.getInstance().getCustomWelfareInfo(context);
        if (info != null) {
            if (!TextUtils.isEmpty(info.actData != null ? ActivityWelfare.getUserType(info.actData) : "")) {
                NovelUbcEvents.sendShelfEvent("show", info.actData != null ? ActivityWelfare.getUserType(info.actData) : "");
            }
            if (!TextUtils.isEmpty(info.userRelatedData != null ? UserWelfareState.getWelfareType(info.userRelatedData) : "")) {
                NovelUbcEvents.sendShelfEvent("show", info.userRelatedData != null ? UserWelfareState.getWelfareType(info.userRelatedData) : "");
            }
        }
        reportWelfareShown();
        // The sync runnable is posted 1000 ms later on the looper of the calling thread.
        new Handler().postDelayed(new ShelfSyncRunnable(this), 1000L);
        String result = AppEnv.getAppContext().getSharedPreferences("pref_new_user", Context.MODE_PRIVATE)
                .getString("sync_result", "");
        JSONObject jsonObject;
        // A stored sync result that is missing, or fails to parse as JSON, is reported through
        // reportEmpty. Otherwise it is parsed into NewUserTaskInfo and reported.
        if (!TextUtils.isEmpty(result)) {
            try {
                jsonObject = new JSONObject(result);
            } catch (Exception e) {
                NovelLog.logErrorWithTag("NovelSharedPrefHelper", e.getMessage());
                jsonObject = null;
            }
        } else {
            jsonObject = null;
        }
        if (jsonObject != null) {
            ReadTaskReporter.getInstance().report(NewUserTaskInfo.parse(jsonObject));
        } else {
            ReadTaskReporter.getInstance().reportEmpty();
        }
        reportRecommendShown();
        reportShelfShown();
        if (resumed) {
            AdConfig.isLoggedIn();
            // Uses the same condition that updateCloudSyncGuide uses to show the guide: the shelf
            // has items and the guide has not been closed.
            if (BookShelfManager.getInstance().getShelfItemCount() > 0 && !AppEnv.getAppContext()
                    .getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                    .getBoolean("cloud_sync_guide_closed", false)) {
                String pn = getStatPage();
                NovelHelper.reportComeFromStat(pn, "show", "shelf", "shelf_login", null, null, null);
            }
        }
    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();

        NovelLog.logDebugWithTag("NovelBookShelfTab", "onTabUnSelected");

        // Cleared before the initialized check, for the same reason it is set early in
        // onTabSelected.
        shelfVisible = false;

        if (!initialized) {
            return;
        }

        // 停止离线下载线程
        if (offlineThread != null) {
            OfflineDownloadThread.requestStop(offlineThread);
        }

        releaseWelfareTip();
    }

    /**
     * Login and hint both open the login page with request code 1004. Close stores the closed flag
     * and updates the guide, which hides it while the flag stays set. The shelf_login click stat
     * is sent for all three views.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.novel_cloud_sync_login
                || view.getId() == R.id.novel_cloud_sync_hint) {
            // 跳转到登录页
            Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1004);
            intent.putExtra("LOGIN_SOURCE", "novel_yuntongbu");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelUtils.startActivity(getContext(), intent);

        } else if (view.getId() == R.id.novel_cloud_sync_close) {
            // 记录关闭状态
            SharedPreferences.Editor pref =
                    AppEnv.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
            pref.putBoolean("cloud_sync_guide_closed", true);
            pref.apply();
            updateCloudSyncGuide();
        }
        String pageName = getStatPage();
        NovelHelper.reportComeFromStat(pageName, "click", "shelf", "shelf_login", null, null, null);
    }

    /**
     * The stat page is the home activity's comeFrom value when hosted in NovelHomeActivity, and
     * "novel" otherwise.
     */
    public final String getStatPage() {
        return (getContext() instanceof NovelHomeActivity) ? NovelHomeActivity.comeFrom : "novel";
    }

    /**
     * Linear scan of the adapter rows by download id. Returns the first matching index, or -1 when
     * none matches. shelfAdapter must be non-null.
     */
    public final int findBookIndex(long downloadId) {
        List<ShelfBook> adapters = shelfAdapter.getItems();
        for (int i = 0, len = adapters.size(); i < len; i++) {
            if (adapters.get(i).downloadId == downloadId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows a toast only when the user is not pulling, the shelf is visible, the device is cloud
     * synced and the text is non-empty. It always completes the pull and restyles the header
     * result indicator with an 11 dp icon.
     */
    public final void showRefreshResult(boolean shouldRefresh, String info) {
        if (pullRefreshView != null) {
            if (!pullRefreshView.isPullRefreshing() && shelfVisible
                    && AdSettings.isCloudSynced(NovelUtility.getDeviceId()) && !TextUtils.isEmpty(info)) {
                ToastBuilder.make(context, info).show(false);
            }

            pullRefreshView.onPullDownRefreshComplete(shouldRefresh, info);
            // 修改 header UI
            FrameLayout frameLayout = pullRefreshView.getHeaderLoadingLayout();
            if (frameLayout != null) {
                HeaderRefreshIndicator indicator = (HeaderRefreshIndicator) frameLayout.findViewById(R.id.refresh_over_tip);
                if (indicator != null && getContext() != null) {
                    indicator.setBackground(getContext().getResources().getDrawable(R.drawable.novel_feed_refresh_indicator_bg));
                    indicator.setTextColor(NovelUiUtils.getColor(R.color.feed_header_refresh_result_text_color));
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result);
                    int size = ScreenUtils.dpToPx(11.0F);
                    indicator.setDrawable(
                            drawable,
                            0,
                            size,
                            ScreenUtils.dpToPx(11.0F));
                }
            }
        }
    }

    /**
     * 打开本地小说
     */
    public final void openLocalBook(BookRecord item) {
        if (item == null || item.bookPath == null)
            return;
        File fn = new File(item.bookPath);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastBuilder.make(context, R.string.novel_common_no_sdcard).show(false);
        } else {
            if (fn.exists() && fn.isFile() && fn.canRead()) {
                NovelBookInfo gen = new NovelBookInfo(
                        String.valueOf(item.groupId),
                        TextEncoder.encode(item.novelName),
                        item.type,
                        item.readPosition,
                        null,
                        Uri.fromFile(fn).getPath(),
                        item.totalSize,
                        item.downloadId
                );
                gen.chapterName = item.currentChapter;
                gen.extraInfo = item.extraInfo;
                gen.json = gen.toExtraJson();
                NovelManager.getInstance().openPopup(getContext(), gen, false);
                ((Activity) getContext()).overridePendingTransition(0, 0);
            } else {
                ToastBuilder.make(context, R.string.novel_init_fail).show(false);
            }
        }
    }

    /**
     * 打开在线小说
     */
    public final void openOnlineBook(OnlineBookInfo item) {
        if (item == null)
            return;
        NovelBookInfo bookInfo = new NovelBookInfo(
                String.valueOf(item.groupId),
                TextEncoder.encode(item.novelName),
                1,
                item.readPosition,
                null,
                item.novelSrc,
                null,
                null,
                item.author,
                item.url,
                item.lastChapterId,
                item.updateTime
        );
        bookInfo.extraInfo = item.extraInfo;
        bookInfo.chapterName = item.chapterName;
        bookInfo.json = bookInfo.toExtraJson();
        PayStatsHelper.setFrom("shelf");
        NovelManager.getInstance().openPopup(context, bookInfo, false);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    /**
     * Builds a key from the gid and updateTime and treats the book as updated only when updateTime
     * > 0 and the key is not in localHisSet. For gid 7 with updateTime 100 and no matching key,
     * needNew becomes 1 whatever surhas returns. Exceptions in the try, including from a null set,
     * yield false.
     */
    public final boolean isUpdateRequired(OnlineBookInfo onLineBook, Set<String> localHisSet) {
        if (onLineBook == null || shelfAdapter == null || shelfAdapter.getItems() == null) {
            return false;
        }
        long onLinegroupId = onLineBook.groupId;
        try {
            String key = AdSettings.buildNovelKey(String.valueOf(onLinegroupId), String.valueOf(onLineBook.updateTime));
            if (onLineBook.updateTime > 0L && !localHisSet.contains(key)) {
                boolean update = BookShelfManager.getInstance().surhas(onLineBook);
                onLineBook.needNew = 1;
                return update;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clicks within 1000 ms of the previous one are ignored. Item type 1 opens the group page,
     * other non-zero types do nothing, and type 0 is a book.
     */
    @Override
    public void onItemClick(NovelBaseShelfItemView src, NovelShelfItemData data) {
        if (data == null || AdConfig.isFastClick(1000L)) {
            return;
        }
        int tp = data.getItemType();
        if (tp != 0) {
            if (tp == 1) {
                BookShelfAdRepository.instance.freeze();
                if (!(data instanceof NovelShelfGroupData)) return;
                NovelShelfGroupData item = (NovelShelfGroupData) data;
                NovelShelfGroupActivity.launch(context, item.groupName, item.groupId, false, 0, 0);
                String pn = getStatPage();
                NovelHelper.reportComeFromStat(pn, "click", "shelf", "group_cell", null, null, null);
            }
            return;
        }
        BookShelfAdRepository repository = BookShelfAdRepository.instance;
        AdState state = repository.state;
        // A removed or frozen shelf ad goes back to the show state when a book is opened.
        if (state == AdState.AD_REMOVE || state == AdState.AD_FREEZE) {
            repository.state = AdState.AD_SHOW;
        }
        if (!(data instanceof ShelfBook)) {
            return;
        }
        ShelfBook book = (ShelfBook) data;
        AbsNovelBookShelfItemView item = src instanceof AbsNovelBookShelfItemView ? (AbsNovelBookShelfItemView) src : null;
        // A non-empty online id forces view type 4, which sends the click through NovelFileOpener
        // instead of the source-type branches.
        if (!TextUtils.isEmpty(book.onlineId)) {
            book.viewType = 4;
        }
        int openType = book.viewType;
        // Routing: with no stored source type, book type 2 opens a third-party novel and other
        // types open the local or online record. Books that need verification go through the TTS
        // check. "legal" with type 1 opens the local or online record, "legal" with type 2 a
        // third-party novel, "pirated" the reader popup (type 3 the hijack page), and "hijack" the
        // hijack page.
        if (openType != 4 && openType != 5) {
            BaseBookInfo record;
            if (TextUtils.isEmpty(AdSettings.getBookType("" + book.gid))) {
                if (2 == book.bookType) {
                    openThirdNovel(book.gid);
                } else {
                    record = NovelBookManager.getInstance().findBook("" + book.gid);
                    // Anything that is not a BookRecord is cast to OnlineBookInfo. A null result
                    // reaches openOnlineBook, which returns early.
                    if (!(record instanceof BookRecord)) {
                        openOnlineBook((OnlineBookInfo) record);
                    } else {
                        // The local path is looked up again from BookShelfManager before opening,
                        // so the stored path is not used as is.
                        record.bookPath = BookShelfManager.getInstance().getLocalPath(record.groupId);
                        openLocalBook((BookRecord) record);
                    }
                }
            } else {
                String sourceType = AdSettings.getBookType("" + book.gid);
                if (BookIdCodec.needsVerify(book)) {
                    TtsHelper.checkGlobalSupport(new BookStateCallback(this, book), true);
                } else if (!"legal".equals(sourceType) || 1 != book.bookType) {
                    if ("legal".equals(sourceType) && 2 == book.bookType) {
                        openThirdNovel(book.gid);
                    } else if ("pirated".equals(sourceType)) {
                        if (book.bookType != 3) {
                            long bookGid = book.gid;
                            BaseBookInfo found = NovelBookManager.getInstance().getBookById(bookGid);
                            if (found instanceof OnlineBookInfo) {
                                OnlineBookInfo online = (OnlineBookInfo) found;
                                String name = TextEncoder.encode(online.novelName);
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("author", online.author);
                                    object.put("image", online.url);
                                    object.put("cpsrc", online.novelSrc);
                                    object.put("from", PayStatsHelper.getFrom());
                                    JSONObject slog = new JSONObject();
                                    slog.put("page", PayStatsHelper.getFrom());
                                    object.put("slog", slog);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                PayStatsHelper.setFrom("shelf");
                                BookInfo bookInfo = new BookInfo(String.valueOf(online.groupId),
                                        name, 1, online.chapterName, -1, "", online.readProgress.floatValue(), online.payType, object.toString());
                                bookInfo.payType = online.payType;
                                bookInfo.chapterOffset = online.chapterOffset;
                                String position = online.readPosition;
                                int chapterIndex;
                                // 阅读位置格式为 "rps:<章节>_<偏移>"
                                if (!TextUtils.isEmpty(position) && position.startsWith("rps:")) {
                                    // For example, "rps:12_340" splits into "12" and "340", giving
                                    // chapter index 12. "rps:abc" yields one part, and a
                                    // non-numeric first part fails to parse; both leave -1.
                                    String[] parts = position.substring(4).split("_");
                                    if (parts != null && parts.length == 2) {
                                        try {
                                            chapterIndex = Integer.valueOf(parts[0]);
                                        } catch (NumberFormatException e) {
                                            NovelLog.logException(e);
                                            chapterIndex = -1;
                                        }
                                    } else {
                                        chapterIndex = -1;
                                    }
                                } else {
                                    chapterIndex = -1;
                                }
                                // Only a non-negative index is written, so a missing or malformed
                                // position keeps the index BookInfo was built with.
                                if (chapterIndex >= 0) {
                                    bookInfo.chapterIndex = chapterIndex;
                                }
                                bookInfo.lastReadChapter = NovelUtility.getReadChapterId(bookGid);
                                NovelManager.getInstance().showPopup(getContext(), bookInfo, false);
                            }
                        } else {
                            PiratedHijackUtils.startHijackBook(book.gid, book.bookName, book.authorName, book.chapterInfo, book.extraJson);
                        }
                    } else if ("hijack".equals(sourceType)) {
                        // An extra hijack stat event is sent only when the book name equals this
                        // literal, and the book then opens like any hijack book.
                        if ("******".equals(book.bookName)) {
                            NovelHelper.reportComeFromStat("novel_hijack", "click", "shelf", "shelf_yellow", null,
                                    TextBuilder.join(new StringBuilder(), book.gid, ""), null);
                        }
                        PiratedHijackUtils.startHijackBook(book.gid, book.bookName, book.authorName, book.chapterInfo, book.extraJson);
                    }
                } else {
                    record = NovelBookManager.getInstance().findBook("" + book.gid);
                    if (!(record instanceof BookRecord)) {
                        openOnlineBook((OnlineBookInfo) record);
                    } else {
                        record.bookPath = BookShelfManager.getInstance().getLocalPath(record.groupId);
                        openLocalBook((BookRecord) record);
                    }
                }
            }
        } else {
            // View types 4 and 5 are opened through NovelFileOpener, using the record found by the
            // book's online id. Nothing happens when no record is found.
            OnlineBookInfo online = (OnlineBookInfo) NovelBookManager.getInstance().getBookByTxtId(book.onlineId);
            if (online != null) {
                NovelFileOpener.openFile(online.novelSrc, book.viewType);
            }
        }
        // Clicks on recommended rows also send the recommendation click event with the gid.
        if (item != null && item.isRecommend()) {
            NovelUbcEvents.sendNewUserTask(
                    "click",
                    "shelf_recommend_book",
                    TextBuilder.join(new StringBuilder(), book.gid, "")
            );
        }

        List<ShelfBook> datas = shelfAdapter != null ? shelfAdapter.getItems() : null;
        long gid = book.gid;
        // The labeled block finds the row for this gid. A match breaks out with index set; running
        // off the end, or an exception, sets index to -1.
        int index;
        findIndex:
        {
            try {
                List<ShelfBook> list = shelfAdapter.getItems();
                for (index = 0; index < list.size(); index++) {
                    if (list.get(index).gid == gid) {
                        break findIndex;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            index = -1;
        }
        NovelShelfItemData curr = datas != null && index >= 0 && index < datas.size() ? datas.get(index) : null;
        // Clearing the "new" flag refreshes the list and writes needNew 0 back to the store, so
        // the badge does not come back on the next reload.
        if (curr != null && Boolean.valueOf(curr.isNew)) {
            curr.isNew = Boolean.valueOf(false);
            ShelfDelegate adapter = shelfAdapter;
            if (adapter != null) {
                ShelfBookAdapter delegate = adapter.controller;
                if (delegate != null) {
                    delegate.refreshItems(true, true);
                }
                adapter.notifyDataSetChanged();
            }
            OnlineBookInfo record = new OnlineBookInfo();
            record.needNew = 0;
            record.groupId = book.gid;
            record.readType = book.bookType;
            NovelBookManager.getInstance().updateBook(record);
            BookShelfManager.getInstance().flushChapterRecord(getContext(), book.gid);
        }
        // The separate new-book flag in BookShelfManager is cleared, along with the row's badge
        // when the view is a book item view.
        if (BookShelfManager.getInstance().isNewBook(book.gid)) {
            BookShelfManager.getInstance().setNewBook(book.gid, false);
            if (item != null) {
                item.clearNewBadge();
            }
        }
        String pn = getStatPage();
        NovelHelper.reportComeFromStat(pn, "click", "shelf", "book_cell", null, null, null);
    }

    /**
     * The edit page preselects the book's gid for type 0, -2 with the ad selected for type 2, and
     * -1 for anything else. Type 0 is cast to ShelfBook. Ads are frozen before the page opens with
     * from = 1.
     */
    @Override
    public void onItemLongClick(NovelBaseShelfItemView src, NovelShelfItemData info) {
        int tp = info.getItemType();
        boolean adSelected = false;
        long gid;
        if (tp == 0) {
            gid = ((ShelfBook) info).gid;
        } else if (info.getItemType() == 2) {
            gid = -2L;
            adSelected = true;
        } else {
            gid = -1L;
        }
        BookShelfAdRepository.instance.freeze();
        showEditPage(adSelected, gid, 1);
    }

    // 查询数据库并更新列表
    public final void refreshShelfData() {
        NovelLog.logDebugWithTag("NovelBookShelfTab", "refresh()");

        ArrayList<OnlineBookInfo> online = NovelBookManager.getInstance().getOnlineBooks();
        ArrayList<BookRecord> offline = NovelBookManager.getInstance().getOfflineBooks();
        ArrayList<GroupItem> lastUpdateTimed = new ArrayList<>();
        ArrayList<Long> loginedGroupId = new ArrayList<>();
        for (int i = 0; i < online.size(); i++) {
            BaseBookInfo tmp = online.get(i);
            GroupItem gen = new GroupItem(null);
            gen.gid = tmp.groupId;
            gen.updateTime = tmp.updateTime;
            lastUpdateTimed.add(gen);
            loginedGroupId.add(Long.valueOf(tmp.groupId));
        }
        for (int i = 0; i < offline.size(); i++) {
            BaseBookInfo tmp = offline.get(i);
            if (!loginedGroupId.contains(tmp.groupId)) {
                GroupItem gen = new GroupItem(null);
                gen.gid = tmp.groupId;
                gen.updateTime = tmp.updateTime;
                lastUpdateTimed.add(gen);
            }
        }

        final long[] gids = new long[lastUpdateTimed.size()];
        // The map is cleared in place rather than replaced, so a reference taken through
        // getGidToName stays the same object.
        if (gidToName != null) {
            gidToName.clear();
        } else {
            gidToName = new HashMap<Long, Long>();
        }
        for (int i = 0; i < lastUpdateTimed.size(); i++) {
            gids[i] = lastUpdateTimed.get(i).gid;
            gidToName.put(lastUpdateTimed.get(i).gid, lastUpdateTimed.get(i).updateTime);
        }

        loadWelfareData2(false);
        loadShelfUpdateData2();
    }

    /**
     * Scrolls to the top before starting the refresh.
     */
    public void onRefresh() {
        if (NovelTab.DEBUG) {
            Log.d("NovelTab", NovelBookShelfTab.class.getSimpleName() + " onRefresh ");
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        refreshShelfData();
    }

    /**
     * 根据下载状态暂停或继续对应小说的下载
     */
    public void toggleDownload(long gid) {
        // Scans every downloading record, so the last record matching the gid wins.
        Iterator<BookRecord> iterator = NovelBookManager.getInstance().getDownloadingBooks().iterator();
        BaseBookInfo target = null;
        while (iterator.hasNext()) {
            BaseBookInfo record = iterator.next();
            if (gid == record.groupId) {
                target = record;
            }
        }
        if (target == null) {
            return;
        }
        // Status 0 or below is ignored. 192 pauses the download, marks the row state 2 and stops
        // the polling thread. 193 and 195 need a network and restart the download. Any other
        // positive status resumes it. Every non-192 case then starts the polling thread, unless it
        // returned early for lack of network.
        int state = target.downloadStatus;
        if (state > 0) {
            long downloadId = target.downloadId;
            BookShelfAdRepository.instance.freeze();
            if (state != 192) {
                if (state != 193) {
                    if (state != 195) {
                        if (downloadId > 0L) {
                            // The cast runs only when findBookIndex finds the download in the
                            // adapter list.
                            int position = findBookIndex(downloadId);
                            if (position >= 0) ((ShelfBook) shelfAdapter.getItems().get(position)).downloadState = 1;
                            shelfAdapter.notifyChanged(true);
                            shelfSyncHelper.resume(context, new long[]{downloadId});
                        }
                    } else {
                        if (!NovelUtils.isConnected()) {
                            ToastBuilder.make(context, R.string.novel_common_net_error).show(false);
                            return;
                        }
                        if (downloadId > 0L) {
                            int position = findBookIndex(downloadId);
                            if (position >= 0) ((ShelfBook) shelfAdapter.getItems().get(position)).downloadState = 1;
                            shelfAdapter.notifyChanged(true);
                            shelfSyncHelper.restart(downloadId);
                        }
                    }
                } else {
                    if (!NovelUtils.isConnected()) {
                        ToastBuilder.make(context, R.string.novel_common_net_error).show(false);
                        return;
                    }
                    if (downloadId > 0L) {
                        int position = findBookIndex(downloadId);
                        if (position >= 0) ((ShelfBook) shelfAdapter.getItems().get(position)).downloadState = 1;
                        shelfAdapter.notifyChanged(true);
                        shelfSyncHelper.restart(downloadId);
                    }
                }
                startOfflineDownloadThread();
            } else if (downloadId > 0L) {
                int position = findBookIndex(downloadId);
                if (position >= 0) ((ShelfBook) shelfAdapter.getItems().get(position)).downloadState = 2;
                shelfAdapter.notifyChanged(true);
                shelfSyncHelper.pause(new long[]{downloadId});
                OfflineDownloadThread thread = offlineThread;
                if (thread != null) {
                    OfflineDownloadThread.requestStop(thread);
                }
            }
        }
    }

    /**
     * 因为蜂窝网络正在下载，需要更新为正在等待
     */
    public final void updateWaitingState(BookRecord bookRecord, int two) {
        if (debugEnabled) {
            Log.i("NovelBookShelfTab", "updateWaitingData");
        }
        long clickGid = bookRecord.downloadId;
        if (clickGid > 0L) {
            int position = findBookIndex(clickGid);
            // A download id that is not in the adapter list leaves the rows unchanged.
            if (position != -1) {
                if (shelfAdapter != null) {
                    ((ShelfBook) shelfAdapter.getItems().get(position)).downloadState = 2;
                    shelfAdapter.notifyChanged(true);
                    if (two != 193) {
                        shelfSyncHelper.pause(new long[]{clickGid});
                    }
                }
            }
        }
    }

    /**
     * 更新离线下载小说进度
     */
    public final void updateDownloadProgress(BookRecord bb, int progress) {
        // The progress argument is the download status the polling thread put in arg1 (190, 192,
        // 193 or 200), not a percentage; 200 means finished. Percent text comes from downloaded
        // over total size, using 0.0 when total is 0. If formatPercent yields text that is not an
        // integer, the whole update is dropped.
        if (bb == null)
            return;
        String progressStr = AdConfig.formatPercent(0.0);
        if (bb.totalSize != 0L) {
            progressStr = AdConfig.formatPercent((double) bb.downloadedSize / (double) bb.totalSize);
        }

        int prog;
        try {
            prog = Integer.parseInt(progressStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        String downText = TextBuilder.builder(progressStr).append(context.getResources().getString(R.string.novel_percent)).toString();
        String speed = BookShelfManager.getInstance().calculateSpeed(bb.groupId, bb.downloadedSize, progress);

        if (shelfAdapter != null) {
            List<ShelfBook> records = shelfAdapter.getItems();
            for (ShelfBook nfi : records) {
                if (nfi.gid != bb.groupId) {
                    continue;
                }
                // For status 200 the row gets the processing label, 100 percent and state 0.
                // Otherwise it gets the percent text, the speed and the parsed percent. Only the
                // first row with the gid is changed.
                if (progress == 200) {
                    int parseState = bb.segStatus;
                    if (parseState == 4 && parseState == -1) {
                        break;
                    }
                    nfi.downloadState = 0;
                    nfi.lastUpdate = getContext().getResources().getString(R.string.novel_processing);
                    nfi.updateInfo = null;
                    nfi.percent = 100;
                    nfi.downloadState = 0;
                    break;
                }
                nfi.lastUpdate = downText;
                nfi.updateInfo = speed;
                nfi.percent = prog;
                break;
            }
        }
        // getChildAt covers only attached children and returns null past them, which the
        // instanceof check skips. Only linear item views with the gid are redrawn. For status 200
        // they are redrawn only while segStatus is 1, 2 or 3.
        RecyclerView.Adapter adpt = recyclerView.getAdapter();
        if (adpt != null) {
            int total = adpt.getItemCount();
            for (int i = 0; i < total; i++) {
                View nod = recyclerView.getChildAt(i);
                if ((nod instanceof NovelLinearBookShelfItemView)) {
                    NovelLinearBookShelfItemView tmd = (NovelLinearBookShelfItemView) nod;
                    if (tmd.getGid() == bb.groupId) {

                        if (progress == 200) {
                            if (bb.segStatus == 3 || bb.segStatus == 1 || bb.segStatus == 2) {
                                OfflineFileUtils.logDebug(
                                        "NovelBookShelfTab",
                                        "updateData",
                                        TextBuilder.builder("update Item UI State ").append(bb.segStatus).toString()
                                );
                                tmd.updateUiState(0, bb.segStatus);
                            }
                        } else {
                            tmd.setItemState(downText);
                            tmd.setItemUpdateInfo(speed);
                            tmd.setProgress(prog);
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized so two calls cannot both find the gid missing and add it twice. A new book
     * clears the group cache, is marked new with read type 1, is stored, and sets the
     * has_preset_novel flag. addToDefaultGroup is called either way, with an empty list when the
     * book already existed.
     */
    public final synchronized void addPresetBook(OnlineBookInfo info, ArrayList<OnlineBookInfo> exists) {
        boolean exist = false;
        if (exists != null && exists.size() > 0) {
            Iterator<OnlineBookInfo> iterator = exists.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().groupId == info.groupId) {
                    exist = true;
                    break;
                }
            }
        }
        List<String> idList = new ArrayList<String>();
        if (!exist) {
            ShelfGroupOwner.getInstance().clearCache();
            BookShelfManager.getInstance().setNewBook(info.groupId, true);
            idList.add(String.valueOf(info.groupId));
            info.readType = 1;
            NovelBookManager.getInstance(AppEnv.getAppContext()).addBook(info);
            SharedPreferences.Editor pref =
                    AppEnv.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
            pref.putBoolean("has_preset_novel", true);
            pref.apply();
        }
        ShelfGroupOwner.getInstance().addToDefaultGroup(idList);
    }

    /**
     * Returns without touching the guide when the views, the adapter or the welfare info are
     * missing. When the empty layout is visible, the sign-in head inside it is bound; otherwise
     * the list head is bound. Then it updates the guide, the pull state and the home background.
     */
    public final void updateListHeaderLayout(boolean force) {
        if (listHeadView == null || recyclerView == null
                || shelfAdapter == null) {
            return;
        }
        NovelLog.logDebugWithTag("NovelBookShelfTab", "updateListHeaderLayout()");

        WelfareInfo info = BookShelfManager.getInstance().getCustomWelfareInfo(context);
        if (info == null) {
            return;
        }

        if (noBookLayout != null && noBookLayout.getVisibility() == View.VISIBLE) {
            // empty state, show sign in layout
            if (emptySignInHead != null) {
                emptySignInHead.bindData(info, force);
            }
        } else {
            // list state, show list header layout
            if (listHeadView != null) {
                listHeadView.bindData(info, force);
            }
            // The sign area is reported here only while the pager shows the bookshelf page but
            // shelfVisible is still false, before onTabSelected has run.
            if (!shelfVisible && pagerTabHost != null
                    && pagerTabHost.getCurrentItem() == NovelHomeActivity.TabType.BOOKSHELF.ordinal()) {
                reportSignAreaShown();
            }
        }
        updateCloudSyncGuide();
        updateRefreshEnabled();

        // 刷新主页背景
        Context context = getContext();
        if (context instanceof NovelHomeActivity) {
            ((NovelHomeActivity) context).refreshBackground();
        }
    }

    /**
     * If the last-logged-in flag is set, the closed flag is reset first. The guide is shown when
     * the shelf has items and it is not closed, and removed otherwise. The last-logged-in flag is
     * cleared at the end, so the reset happens at most once per time it is set.
     */
    public final void updateCloudSyncGuide() {
        if (rootLayout == null || cloudSyncGuide == null) {
            return;
        }
        if (AppEnv.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                .getBoolean("cloud_sync_guide_last_logged_in", false)) {
            SharedPreferences.Editor pref =
                    AppEnv.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
            pref.putBoolean("cloud_sync_guide_closed", false);
            pref.apply();
        }
        AdConfig.isLoggedIn();
        if (BookShelfManager.getInstance().getShelfItemCount() > 0 && !AppEnv.getAppContext()
                .getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).getBoolean("cloud_sync_guide_closed", false)) {
            // Removing before adding avoids the exception for a view that already has a parent,
            // and puts the guide last in the frame, drawn over the list.
            rootLayout.removeView(cloudSyncGuide);
            rootLayout.addView(cloudSyncGuide);
            cloudSyncGuide.setVisibility(View.VISIBLE);
        } else {
            rootLayout.removeView(cloudSyncGuide);
        }
        SharedPreferences.Editor pref =
                AppEnv.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
        pref.putBoolean("cloud_sync_guide_last_logged_in", false);
        pref.apply();
    }

    /**
     * isLoginRefresh is passed to WelfareRequestCallback; onLoginEvent passes true, the other
     * callers false.
     */
    public final void loadWelfareData2(boolean isLoginRefresh) {
        NovelLog.logDebugWithTag("NovelBookShelfTab", "loadWelfareData()");
        AdRequest task = new WelfareTask();
        task.listener = new WelfareRequestCallback(this, isLoginRefresh);
        NovelLog.logDebugWithTag("NovelBookShelfTab", "isRefreshWelfare=" + task.execute());
    }

    /**
     * Synchronized so two refresh results cannot run their task chains at the same time. The list
     * refresh (on a worker) runs before the update count, which it hands the number of updates.
     */
    public final synchronized void onRefreshNovelSuccess2(AdPayload response, boolean isLoginRefresh) {
        NovelLog.logDebugWithTag("NovelBookShelfTab", "onRefreshNovelSuccess()");
        TaskHandle chain = new TaskHandle("refresh_novel_shelf", true);
        if (gidToName == null) {
            gidToName = new HashMap<>();
        }
        chain.schedule(false, new ShelfRefreshTask(this, response, isLoginRefresh))
                .schedule(true, new ShelfUpdateCountTask(this)).start();
    }

    /**
     * Asks the cloud sync to check the first add only when the update list is empty, or holds just
     * the preset gid, and no preset novel has been added. For example, [presetGid] with the flag
     * unset gives true.
     */
    public void loadShelfUpdateData2() {
        NovelLog.logDebugWithTag("NovelBookShelfTab", "loadShelfUpdateData()");

        ArrayList<Long> list = NovelBookManager.getInstance().getUpdateGids();
        boolean checkFirst = false;
        // 书架为空或只有预置小说，且尚未添加过预置小说时，需要检查首次添加
        if (list.size() != 0 && (list.size() != 1 || AddItemsRunnable.presetGid <= 0L
                || AddItemsRunnable.presetGid != list.get(0).longValue())) {
            checkFirst = false;
        } else {
            if (!AppEnv.getAppContext()
                    .getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                    .getBoolean("has_preset_novel", false)) {
                checkFirst = true;
            }
        }

        PrefsStore sp = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF");
        String preRequestTime = NovelHelper.getLastRequestKey();
        // The first request is one whose last-request key has no stored value yet.
        boolean isFirstRequest = TextUtils.isEmpty(sp.prefs.getString(preRequestTime, ""));
        ShelfMessageCallback cb = new ShelfMessageCallback(this);
        ShelfDataCallback callback = new ShelfDataCallback(this, isFirstRequest);
        // The refresh time is stored and shown before the canRequest check, so the label changes
        // even when the request is skipped and the pull simply completes.
        String refreshTime = FastClickGuard.formatTime(System.currentTimeMillis());
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext()).edit();
        editor.putString("novel_last_refresh_time", refreshTime);
        editor.apply();
        if (pullRefreshView != null) {
            pullRefreshView.setLastUpdatedLabel(refreshTime);
        }
        if (!NovelHelper.canRequest(context)) {
            pullRefreshView.onPullDownRefreshComplete(false);
            return;
        }
        CloudSyncUtil.syncShelf(
                context,
                cb,
                callback,
                checkFirst,
                isFirstRequest,
                ""
        );
    }

    /**
     * Runs ShelfDataLoader through the task helper under the name "load_feeds_from_DB". Any
     * throwable from scheduling is only printed.
     */
    public final void initDataAndRefreshListView() {
        OfflineFileUtils.logDebug("NovelBookShelfTab", "initDataAndRefreshListView", "initDataAndRefreshListView");
        try {
            NovelHelper.executeTask(new ShelfDataLoader(this), "load_feeds_from_DB", 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 无下载小说的数据的显示
     */
    public final void initNoBookLayout() {
        if (debugEnabled) {
            Log.i("NovelBookShelfTab", "initNoBookLayout");
        }
        if (noBookLayout == null) {
            noBookLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_no_book, pullRefreshView, false);
        }
        iconNoBook = (ImageView) noBookLayout.findViewById(R.id.icon_nobook);
        tvNoBookTitle = (TextView) noBookLayout.findViewById(R.id.tv_nobook);
        tvFollowHeart = (TextView) noBookLayout.findViewById(R.id.novel_followyourheart);
        tvBoyLove = (TextView) noBookLayout.findViewById(R.id.novel_boylove);
        tvGirlLove = (TextView) noBookLayout.findViewById(R.id.novel_girllove);
        tvCategoryTop = (TextView) noBookLayout.findViewById(R.id.novel_categorytop);
        tvNewRank = (TextView) noBookLayout.findViewById(R.id.novel_newrank);
        LinearLayout button_list = (LinearLayout) noBookLayout.findViewById(R.id.button_list);

        emptySignInHead = (NovelShelfListHeadView) noBookLayout.findViewById(R.id.novel_sign_in_root_container);

        iconMale = (BdBaseImageView) noBookLayout.findViewById(R.id.icon_male);
        iconFemale = (BdBaseImageView) noBookLayout.findViewById(R.id.icon_female);
        iconRank = (BdBaseImageView) noBookLayout.findViewById(R.id.icon_rank);
        iconSort = (BdBaseImageView) noBookLayout.findViewById(R.id.icon_sort);

        LinearLayout male = (LinearLayout) noBookLayout.findViewById(R.id.novel_male);
        male.setOnClickListener(new MaleTabClickListener(this));
        LinearLayout female = (LinearLayout) noBookLayout.findViewById(R.id.novel_female);
        female.setOnClickListener(new FemaleTabClickListener(this));
        LinearLayout rank = (LinearLayout) noBookLayout.findViewById(R.id.novel_rank);
        rank.setOnClickListener(new RankTabClickListener(this));
        LinearLayout sort = (LinearLayout) noBookLayout.findViewById(R.id.novel_sort);
        sort.setOnClickListener(new SortTabClickListener(this));

        button_list.setVisibility(View.GONE);
    }

    /**
     * Inflates the guide once, colors its background, and attaches it bottom-centered with a 28 dp
     * bottom margin. Login, hint and close clicks go to onClick. It ends hidden until
     * updateCloudSyncGuide shows it.
     */
    public final void initCloudSyncGuide() {
        if (rootLayout == null) {
            return;
        }
        AdConfig.isLoggedIn();
        if (cloudSyncGuide == null) {
            cloudSyncGuide = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.novel_view_shelf_cloud_sync_guide, rootLayout, false);
        }
        cloudSyncLayout = cloudSyncGuide.findViewById(R.id.novel_shelf_cloud_sync_layout);

        if (cloudSyncLayout != null) {
            // The cast requires this drawable resource to load as a GradientDrawable.
            GradientDrawable shelfBg =
                    (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_login_remind);
            shelfBg.setColor(NovelUiUtils.getColor(R.color.GC24));
            cloudSyncLayout.setBackground(shelfBg);
        }

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        p.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_28dp));
        p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rootLayout.removeView(cloudSyncGuide);
        rootLayout.addView(cloudSyncGuide, p);

        TextView login = (TextView) cloudSyncGuide.findViewById(R.id.novel_cloud_sync_login);
        login.setTextColor(NovelUiUtils.getColor(R.color.GC84));
        login.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_login_remind_button));
        TextView hint = (TextView) cloudSyncGuide.findViewById(R.id.novel_cloud_sync_hint);
        hint.setTextColor(NovelUiUtils.getColor(R.color.GC6));
        View close = cloudSyncGuide.findViewById(R.id.novel_cloud_sync_close);
        login.setOnClickListener(this);
        hint.setOnClickListener(this);
        close.setOnClickListener(this);

        cloudSyncGuide.setVisibility(View.GONE);
    }

    /**
     * Sets an empty value with duration on the flow, if there is one, before ending it, then drops
     * the reference so a second call does nothing.
     */
    public final void releaseWelfareTip() {
        if (welfareTip != null) {
            if (welfareTip.flow != null) {
                String noTips = welfareTip.buildValueJson("");
                welfareTip.flow.setValueWithDuration(noTips);
            }
            welfareTip.endFlow();
            welfareTip = null;
        }
    }

    /**
     * Does nothing when the adapter or list is missing, or when there are no books and no groups.
     * The adapter is handed to BookShelfManager.delegate for the edit page. GridLayoutManager
     * extends LinearLayoutManager, so both modes supply the first visible book position.
     */
    public final void showEditPage(boolean adSelected, long gid, int from) {
        if (shelfAdapter == null || recyclerView == null || shelfAdapter.getItems() == null
                || (shelfAdapter.getItems().isEmpty()
                && ShelfGroupOwner.getGroupCount() == 0)) {
            return;
        }
        BookShelfManager.getInstance().delegate = shelfAdapter;
        Intent intent = new Intent(context, NovelShelfEditActivity.class);
        int first = 0;
        if (recyclerView != null && shelfAdapter != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                first = shelfAdapter.getBookPosition(((LinearLayoutManager) manager).findFirstVisibleItemPosition());
            }
        }
        intent.putExtra("first_visible_view_pos", first);
        View childAt = recyclerView.getChildAt(0);
        // loc stays (0, 0) if neither branch fills it. With a book view first, it holds the list's
        // window position, and that view's top is passed too; otherwise it holds the second
        // child's position.
        int[] loc = new int[2];
        if (childAt instanceof AbsNovelBookShelfItemView) {
            recyclerView.getLocationInWindow(loc);
            intent.putExtra("first_visible_view_top", childAt.getTop());
        } else {
            View secondChild = recyclerView.getChildAt(1);
            if (secondChild != null) {
                secondChild.getLocationInWindow(loc);
            }
        }
        intent.putExtra("from", from);
        intent.putExtra("list_offset_y", loc[1]);
        intent.putExtra("default_select_ad", adSelected);
        intent.putExtra("default_select_gid", gid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 上报书架事件
     *
     * @param eventType ：show/click
     * @param value     点击区域/显示场景
     */
    public static void reportShelfEvent(String eventType, String value) {
        JSONObject result = new JSONObject();
        try {
            result.put("type", eventType);
            result.put("page", "shelf");
            result.put("from", "novel");
            result.put("source", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatEventSender cache = NovelHelper.getStatSender();
        String j = cache.wrapContent(result.toString());
        // The event is sent only when the stat sender has a UBC manager.
        if (cache.getUbcManager() != null) {
            cache.getUbcManager().onEvent("420", j);
        }
    }

    @Override
    public void onItemClick(ShelfMenuItem id) {
        // Menu ordinal 0 opens the edit page, 3 adds a desktop shortcut, 4 opens group creation,
        // and any other ordinal does nothing.
        int ordinal = id.type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 3) {
                if (ordinal == 4) {
                    BookShelfAdRepository.instance.freeze();
                    NovelShelfCreateGroupActivity.launchCreate(context, 0);
                    String pn = getStatPage();
                    NovelHelper.reportComeFromStat(pn, "click", "shelf", "create_group_menu", null, null, null);
                }
            } else {
                NovelAdUtils.addToDesktop(getContext());
                NovelUbcEvents.sendShelfEvent("click", "popmenushortcut");
            }
        } else {
            BookShelfAdRepository.instance.freeze();
            showEditPage(false, -1L, 0);
            NovelUbcEvents.sendShelfEvent("click", "edit");
            String pn = getStatPage();
            NovelHelper.reportComeFromStat(pn, "click", "shelf", "shelf_edit", null, null, null);
        }
    }

    /** Set when the welfare header opened a page; the header reloads when the shelf resumes. */
    public boolean welfareOpened;

    @Override
    public void onBookClick() {
        welfareOpened = true;
    }

    @Override
    public void onActivityClick() {
        welfareOpened = true;
    }

    /** The night-mode change as the ad views' callback hands it on (true at night). */
    @Override
    public void onChanged(boolean nightMode) {
        onNightModeChanged(nightMode);
    }

    /**
     * The name isDayStyle is used as it stands: true maps to state 1 and false to 0. Calling twice
     * with the same value returns on the second call. Otherwise the header, empty layout,
     * background, guide colors and rows are restyled from the current resources.
     */
    @Override
    public void onNightModeChanged(boolean isDayStyle) {
        int nightState = isDayStyle ? 1 : 0;
        if (nightModeState == nightState) return;
        nightModeState = nightState;
        if (debugEnabled) {
            Log.d("Night", NovelBookShelfTab.class.getSimpleName() + " onNightModeChanged ");
        }
        updateListHeaderLayout(false);
        Resources resources = getContext().getResources();
        if (noBookLayout != null) {
            noBookLayout.setBackgroundColor(NovelUiUtils.getColor(R.color.novel_color_transparent));
        }
        if (backgroundImage != null) {
            backgroundImage.setBackgroundColor(NovelUiUtils.getColor(R.color.GC14));
        }
        if (iconNoBook != null) {
            iconNoBook.setImageDrawable(resources.getDrawable(R.drawable.novel_nobook_icon));
        }
        if (tvNoBookTitle != null) {
            tvNoBookTitle.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if (tvFollowHeart != null) {
            tvFollowHeart.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if (tvBoyLove != null) {
            tvBoyLove.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (tvGirlLove != null) {
            tvGirlLove.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (tvCategoryTop != null) {
            tvCategoryTop.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (tvNewRank != null) {
            tvNewRank.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }

        if (iconMale != null) {
            iconMale.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_male));
        }
        if (iconFemale != null) {
            iconFemale.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_female));
        }
        if (iconRank != null) {
            iconRank.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_ranking));
        }
        if (iconSort != null) {
            iconSort.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_sort));
        }

        if (rootLayout != null) {
            rootLayout.setBackgroundColor(NovelUiUtils.getColor(R.color.GC9));
        }

        // 刷新登录部分
        if (cloudSyncGuide != null) {
            if (cloudSyncLayout != null) {
                GradientDrawable shelfBg =
                        (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_shelf_login_remind);
                shelfBg.setColor(NovelUiUtils.getColor(R.color.GC24));
                cloudSyncLayout.setBackground(shelfBg);
            }
            TextView login = (TextView) cloudSyncGuide.findViewById(R.id.novel_cloud_sync_login);
            login.setTextColor(NovelUiUtils.getColor(R.color.GC84));
            TextView hint = (TextView) cloudSyncGuide.findViewById(R.id.novel_cloud_sync_hint);
            hint.setTextColor(NovelUiUtils.getColor(R.color.GC6));
        }

        ShelfDelegate adapter = shelfAdapter;
        if (adapter != null) {
            adapter.notifyChanged(true);
        }
    }

    /**
     * Checks the sign-in head inside the empty layout when that layout is visible, and the list
     * head otherwise. Both the notice and sign events are sent only when that head is visible.
     */
    public void reportSignAreaShown() {
        boolean shown;
        if (noBookLayout != null && noBookLayout.getVisibility() == View.VISIBLE) {
            shown = emptySignInHead != null && emptySignInHead.getVisibility() == View.VISIBLE;
        } else {
            shown = listHeadView != null && listHeadView.getVisibility() == View.VISIBLE;
        }
        if (shown) {
            reportShelfEvent("show", "notice");
            reportShelfEvent("show", "sign");
        }
    }

    /**
     * The tip flow created here is ended by releaseWelfareTip on pause or unselect.
     */
    public void reportWelfareShown() {
        welfareTip = NovelHelper.getStatSender().createWelfareTip("16");
    }

    @Override
    public void onStartTab() {}

    public void onLoginEvent(ShelfEvent event) {
        NovelLog.logDebugWithTag("NovelBookShelfTab", "onLoginEvent()");
        if (event != null) {
            // A sign-in or sign-out: the welfare header and the cloud-sync guide follow the account.
            loadWelfareData2(true);
            updateCloudSyncGuide();
        }
    }

    /**
     * Forwarded only when the host is NovelHomeActivity; otherwise the event is dropped.
     */
    public final void dispatchShelfEvent(ShelfEvent event) {
        if (event != null) {
            Context context = getContext();
            if (context instanceof NovelHomeActivity) {
                ((NovelHomeActivity) context).onShelfEvent(event);
            }
        }
    }

    /**
     * For a count of 3 it fills the update text with 3. Zero or less returns null, which
     * showRefreshResult treats as no toast.
     */
    public final String getUpdateTip(int count) {
        if (count > 0) {
            return String.format(getContext().getResources().getString(R.string.novel_have_update), Integer.valueOf(count));
        }
        return null;
    }

    /**
     * Builds the JSON with the gid and a fixed fromaction text. JSON errors are printed and the
     * JSON is logged only in debug builds.
     */
    public final String buildThirdNovelData(long gid) {
        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            object.put("fromaction", "\u5c0f\u8bf4\u4e66\u67b6");
        } catch (JSONException e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
        if (debugEnabled) {
            TextBuilder.logJson(object, new StringBuilder().append("gid: ").append(gid).append("  ,get data: "),
                    "NovelBookShelfTab");
        }
        return object.toString();
    }

    public final void setPullRefresh(boolean enable) {
        if (pullRefreshView != null) {
            pullRefreshView.setPullRefreshEnabled(enable);
        }
    }

    /** The pulled-down list has sprung back to its top: the list head follows it back. */
    @Override
    public void onReachTop() {
        if (listHeadView != null) {
            NovelShelfListHeadView.updateOffsetFromScroll(listHeadView);
        }
    }

    /**
     * Only a pull past the top (scrollY ≤ 0) moves the head; scrollY -40 gives an offset of 40.
     */
    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NovelShelfListHeadView headView = listHeadView;
        if (headView != null && scrollY <= 0) {
            headView.applyOffset(-scrollY);
        }
    }

    public void reloadFeeds() {
        initDataAndRefreshListView();
    }

    /** The empty shelf's shortcuts (boy, girl, rank, category) open that tab of the novel home. */
    public static void switchGenderOf(NovelBookShelfTab tab, novel.home.shelf.tabs.TabType type) {
        NovelHomeActivity.launch(tab.getContext(), NovelHomeActivity.comeFrom,
                NovelHomeActivity.TabType.valueOf(type.name()));
    }

    /**
     * This and the static methods below forward to the instance, or read or write one of its
     * fields, so code outside the class can reach the tab through a static call.
     */
    public static void reloadFeedsOf(NovelBookShelfTab tab) {
        tab.reloadFeeds();
    }

    public void reloadWelfare() {
        loadWelfareData2(false);
    }

    public void postShelfRefresh() {
        NovelHelper.post(new ShelfDelayedRefresh(this));
    }

    /**
     * Pull-to-refresh follows whether the book list is non-empty. Unlike updateEmptyState, it
     * ignores the controller's source items and expects getItems to be non-null.
     */
    public final void updateRefreshEnabled() {
        ShelfDelegate adapter = shelfAdapter;
        if (adapter != null && pullRefreshView != null) {
            setPullRefresh(!adapter.getItems().isEmpty());
        }
    }

    public static void refreshListHeader(NovelBookShelfTab tab) {
        tab.updateListHeaderLayout(false);
    }

    public static String buildThirdNovelData(NovelBookShelfTab tab, long gid) {
        return tab.buildThirdNovelData(gid);
    }

    public static String setStatusText(NovelBookShelfTab tab, String text) {
        tab.statusText = text;
        return text;
    }

    public static ShelfDelegate setShelfAdapter(NovelBookShelfTab tab, ShelfDelegate adapter) {
        tab.shelfAdapter = adapter;
        return adapter;
    }

    public static void setShelfMode(NovelBookShelfTab tab, int mode) {
        tab.setShelfMode(mode);
    }

    public static void dispatchShelfEvent(NovelBookShelfTab tab, ShelfEvent event) {
        tab.dispatchShelfEvent(event);
    }

    public static void openLocalBook(NovelBookShelfTab tab, BookRecord record) {
        tab.openLocalBook(record);
    }

    public static void updateDownloadProgress(NovelBookShelfTab tab, BookRecord record, int progress) {
        tab.updateDownloadProgress(record, progress);
    }

    public static void openOnlineBook(NovelBookShelfTab tab, OnlineBookInfo info) {
        tab.openOnlineBook(info);
    }

    public static void addPresetBook(NovelBookShelfTab tab, OnlineBookInfo info, ArrayList exists) {
        tab.addPresetBook(info, exists);
    }

    public static void onRefreshNovelSuccess2(NovelBookShelfTab tab, AdPayload response, boolean isLoginRefresh) {
        tab.onRefreshNovelSuccess2(response, isLoginRefresh);
    }

    public static void updateListHeaderLayout(NovelBookShelfTab tab, boolean force) {
        tab.updateListHeaderLayout(force);
    }

    public static void showEditPage(NovelBookShelfTab tab, boolean adSelected, long gid, int from) {
        tab.showEditPage(adSelected, gid, from);
    }

    public static void showRefreshResult(NovelBookShelfTab tab, boolean shouldRefresh, String info) {
        tab.showRefreshResult(shouldRefresh, info);
    }

    public static boolean isUpdateRequired(NovelBookShelfTab tab, OnlineBookInfo info, Set localHisSet) {
        return tab.isUpdateRequired(info, localHisSet);
    }

    public static String getUpdateTip(NovelBookShelfTab tab, int count) {
        return tab.getUpdateTip(count);
    }

    public static ShelfDelegate getShelfAdapter(NovelBookShelfTab tab) {
        return tab.shelfAdapter;
    }

    public static void updateWaitingState(NovelBookShelfTab tab, BookRecord record, int state) {
        tab.updateWaitingState(record, state);
    }

    public static int setLastBookCount(NovelBookShelfTab tab, int count) {
        tab.lastBookCount = count;
        return count;
    }

    public static String getStatPage(NovelBookShelfTab tab) {
        return tab.getStatPage();
    }

    public static void refreshShelfData(NovelBookShelfTab tab) {
        tab.refreshShelfData();
    }

    public static ShelfRecyclerView getPullRefreshView(NovelBookShelfTab tab) {
        return tab.pullRefreshView;
    }

    public static RecyclerView getRecyclerView(NovelBookShelfTab tab) {
        return tab.recyclerView;
    }

    public static void updateCloudSyncGuide(NovelBookShelfTab tab) {
        tab.updateCloudSyncGuide();
    }

    public static void updateRefreshEnabled(NovelBookShelfTab tab) {
        tab.updateRefreshEnabled();
    }

    public static Handler getRefreshHandler(NovelBookShelfTab tab) {
        return tab.refreshHandler;
    }

    public static String getStatusText(NovelBookShelfTab tab) {
        return tab.statusText;
    }

    public static HashMap getGidToName(NovelBookShelfTab tab) {
        return tab.gidToName;
    }

    public static Handler getMessageHandler(NovelBookShelfTab tab) {
        return tab.messageHandler;
    }

    public static ShelfLayoutSwitcher getShelfManager(NovelBookShelfTab tab) {
        return tab.shelfManager;
    }

    public static int getLastBookCount(NovelBookShelfTab tab) {
        return tab.lastBookCount;
    }

    public static NovelContainerImageView getBackgroundImage(NovelBookShelfTab tab) {
        return tab.backgroundImage;
    }

    public static void updateAllData(NovelBookShelfTab tab) {
        tab.updateAllData();
    }

    public static Context getTabContext(NovelBookShelfTab tab) {
        return tab.context;
    }

    public static void initDataAndRefreshListView(NovelBookShelfTab tab) {
        tab.initDataAndRefreshListView();
    }

    public static void restartOfflineDownloadIfNeeded(NovelBookShelfTab tab) {
        tab.restartOfflineDownloadIfNeeded();
    }

    /**
     * Holds the tab weakly. Each scroll moves the background by the negative scroll offset, so an
     * offset of 120 gives a translation of -120, and the absolute offset goes to the home
     * activity.
     */
    private static class ShelfScrollListener extends RecyclerView.OnScrollListener {
        public WeakReference<NovelBookShelfTab> tabRef = null;

        public ShelfScrollListener(NovelBookShelfTab tab) {
            tabRef = new WeakReference<>(tab);
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            NovelBookShelfTab tab = tabRef.get();
            if (tab != null) {
                ImageView background = NovelBookShelfTab.getBackgroundImage(tab);
                int offset = view.computeVerticalScrollOffset();
                if (background != null) {
                    background.setTranslationY(-offset);
                }
                Context context = tab.getContext();
                if (context instanceof NovelHomeActivity) {
                    ((NovelHomeActivity) context).onShelfScrolled(Math.abs(offset), true);
                }
            }
        }
    }

    /**
     * Polls downloading books in a loop that sleeps 500 ms between passes and posts each record's
     * status to messageHandler. It stops when a pass finds no pending work, when the list is
     * empty, or after requestStop.
     */
    class OfflineDownloadThread extends Thread {
        public volatile boolean running = true;
        public boolean hasPendingWork = true;

        public OfflineDownloadThread() {
            setName(NovelHelper.buildThreadName("updateOfflineDowningNovel"));
        }

        /**
         * Sets a volatile flag. The thread reads it only at the top of each pass.
         */
        public static void requestStop(OfflineDownloadThread thread) {
            thread.running = false;
        }

        @Override
        public void run() {
            super.run();
            // hasPendingWork starts true so the first pass always runs. Each pass resets it and
            // sets it again only for 190, 192, or 200 with segStatus 1, 2 or 3.
            while (hasPendingWork && running) {
                ArrayList<BookRecord> downloadingBooks = NovelBookManager.getInstance().getDownloadingBooks();
                int i = 0;
                hasPendingWork = false;
                // An empty list ends the loop at once, without sending the reload message.
                if (downloadingBooks.size() <= 0) {
                    break;
                }
                for (BaseBookInfo bb : downloadingBooks) {
                    // 只有 190/192/193 状态计入正在下载的数量
                    switch (bb.downloadStatus) {
                        case 190:
                            hasPendingWork = true;
                            messageHandler.obtainMessage(1, 190, -1, bb).sendToTarget();
                            break;
                        case 192:
                            hasPendingWork = true;
                            messageHandler.obtainMessage(1, 192, -1, bb).sendToTarget();
                            break;
                        // 193 is counted but does not keep the loop going. Statuses [190, 193,
                        // 195] give a count of 2, pending work, two progress messages and one
                        // waiting message with arg1 195.
                        case 193:
                            messageHandler.obtainMessage(1, 193, -1, bb).sendToTarget();
                            break;
                        case 200:
                            int parseState = bb.segStatus;
                            if (parseState == 3 || parseState == 2 || parseState == 1) {
                                hasPendingWork = true;
                                messageHandler.obtainMessage(1, 200, -1, bb).sendToTarget();
                            }
                            continue;
                        case 194:
                        case 195:
                        case 196:
                            messageHandler.obtainMessage(3, 195, -1, bb).sendToTarget();
                            continue;
                        default:
                            continue;
                    }
                    ++i;
                }
                // When nothing is pending, a full reload is requested, and the loop then ends on
                // its next check.
                if (!hasPendingWork) {
                    Message message = new Message();
                    message.what = 2;
                    messageHandler.sendMessage(message);
                }
                // The first non-zero count is only stored. Later, a count that changes, for
                // example from 3 to 2, requests a full reload and stores the new count.
                if (lastBookCount == 0) {
                    lastBookCount = i;
                } else if (lastBookCount != i) {
                    Message message = new Message();
                    message.what = 2;
                    messageHandler.sendMessage(message);
                    lastBookCount = i;
                }
                try {
                    // An interrupt is only printed; the loop goes on and checks its flags again.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }






}
