/*
 * Shows the books of one shelf group, lets the user open, edit, recommend or delete them, and
 * keeps download progress on the rows current. onCreate reads the group from the intent and builds
 * the title bar and the list, with a grid or linear adapter picked from a stored preference. It
 * loads the books with a LoadBookInfoTask and LoadBookInfoCallback pair and registers a download
 * broadcast receiver, which onDestroy unregisters. While downloads run, an OfflineDownloadThread
 * polls the book records every 500 ms and posts messages to ShelfHandler, which updates rows,
 * marks them waiting or reloads the list. The poller and the activity share the handler,
 * offlineThread and lastItemCount. The action bar tag, 0 for edit and 1 for delete, tells
 * applyTheme which colour the right button needs.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.common.toast.ToastCustom;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.detail.NovelUbcEvents;
import app.novel.detail.ShelfBook;
import app.novel.freeread.BookShelfManager;
import app.novel.guide.style.DefaultGuideStyle;
import app.novel.pay.preview.PayStatsHelper;
import app.bookshelf.db.task.DownloadModule;
import app.bookshelf.db.task.NovelBookManager;
import core.core.novel.bookshelf.common.support.DeleteModeClickListener;
import core.core.novel.bookshelf.common.support.DownloadReceiver;
import core.core.novel.bookshelf.common.support.EditClickListener;
import core.core.novel.bookshelf.common.support.LoadBookInfoCallback;
import core.core.novel.bookshelf.common.support.LoadBookInfoTask;
import novel.shelf.group.NovelShelfItemData;
import core.core.novel.bookshelf.common.support.OpenBookTask;
import core.core.novel.bookshelf.common.support.RecommendClickListener;
import core.core.novel.bookshelf.common.support.RedirectCallback;
import core.core.novel.bookshelf.common.support.ReloadRunnable;
import novel.shelf.group.ResultListener;
import core.core.novel.bookshelf.common.support.ShelfAdapterCallback;
import novel.shelf.group.ShelfGroupOwner;
import app.reader.manager.BookInfo;
import app.eventbus.EventBusFactory;
import app.task.TaskHandle;
import app.model.BaseBookInfo;
import novel.sdk.reader.common.download.DownloadController;
import app.provider.download.TextEncoder;
import novel.reader.core.app.actionbar.ActionBarWrapper;
import app.base.listener.ActivityListener;
import app.browser.bridge.AppEnv;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;
import app.shelf.prefs.PrefsStore;
import novel.sdk.reader.ui.ad.data.store.check.BookIdCodec;
import app.novel.tts.dialog.TtsHelper;
import novel.shelf.guide.NovelHelper;
import shelf.adapter.BookListAdapter;
import app.shelf.linear.LinearBookShelfAdapter;
import app.shelf.grid.GridBookShelfAdapter;
import shelf.grid.SafeGridLayoutManager;
import app.novel.shelf.view.decor.GridSpacingDecoration;
import novel.sdk.app.report.AdConfig;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelFileOpener;
import app.novel.reader.NovelManager;
import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import app.novel.task.NovelRedirectTask;
import novel.util.AdRequest;
import novel.util.NovelUtils;
import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import novel.piratedsite.PiratedHijackUtils;
import app.theme.NightMode;

/**
 * Serves as the item click listener of its own adapter. It hands itself to helper objects
 * (EditClickListener, DeleteModeClickListener, ShelfAdapterCallback, DownloadReceiver,
 * LoadBookInfoTask and others) so they can call back into its public fields and methods.
 */
public class NovelShelfGroupActivity extends DefaultGuideStyle implements NovelBaseShelfItemView.ItemClickListener, ActivityListener {

    /**
     * Opens the books of one shelf group. Coming back from the group's edit page, the list is
     * scrolled to the given position and top offset.
     */
    public static void launch(Context context, String groupName, String groupId, boolean fromGroupEdit,
                              int listPosition, int listTop) {
        // A null context or an empty group id makes the call a no-op, so the page never opens
        // without a group to show.
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        Intent intent = new Intent(context, NovelShelfGroupActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("from_group_edit", fromGroupEdit);
        intent.putExtra("list_current_position", listPosition);
        intent.putExtra("list_current_top", listTop);
        // A context that is not an Activity has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK for startActivity to succeed from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * ANDing with true leaves AppEnv.isDebug as it is. The flag only gates the Log and
     * printStackTrace calls below.
     */
    public static final boolean isDebug = AppEnv.isDebug & true;
    private static final String TAG = "NovelShelfGroupActivity";
    /**
     * These keys, and FROM_TAB under "from", go into the intent that onItemLongClick sends to
     * NovelShelfGroupEditActivity.
     */
    private static final String KEY_FROM = "from";
    private static final int FROM_TAB = 2;
    private static final String KEY_FIRST_VISIBLE_VIEW_TOP = "first_visible_view_top";
    private static final String KEY_LIST_OFFSET_Y = "list_offset_y";

    /**
     * These title bar views are looked up in initTitleBarStyle and can stay null if a lookup
     * fails, so every later use checks them first.
     */
    public TextView titleTextView;
    public ActionBarWrapper titleBar;
    public TextView leftFirstView;
    public TextView rightTextView;

    public RecyclerView shelfList;
    public LinearLayout noBookLayout;
    public BdBaseImageView noBookImage;
    public TextView noBookText;
    public BookListAdapter shelfAdapter;
    public Context context;

    /**
     * The group and scroll fields are filled from the extras that launch writes.
     * scrolledToPosition makes onResume restore the saved scroll position only once.
     */
    public String groupId;
    public String groupName;
    public boolean fromGroupEdit;
    public int listPosition;
    public int listTop;
    public boolean scrolledToPosition;

    /**
     * The current poller thread. startOfflineThread replaces it, and pauseTask stops it by
     * clearing its running flag.
     */
    public OfflineDownloadThread offlineThread;
    public DownloadController downloadManager;
    /**
     * The poller thread sends the literal codes 1, 2 and 3, which equal these constants, and
     * ShelfHandler dispatches on the constants.
     */
    private static final int MSG_DOWNLOAD_REFRESH = 0x01;
    private static final int MSG_RELOAD_ALL_DATA = 0x02;
    private static final int MSG_DOWNLOADING_STATE = 0x03;
    private static final int MSG_NETWORK_ERROR = 0x04;

    /**
     * The poller thread writes this value between its passes. It holds the previous pass's count
     * of downloads in status 190, 192 or 193, and it is how the thread notices that the count has
     * changed.
     */
    public int lastItemCount = 0;
    /**
     * Gids the user picked for recommendation. recommendSelected does nothing unless it holds at
     * least two of them.
     */
    public Set<Long> recommendGidSet;
    /**
     * Created while the activity is being constructed, so it runs on that thread's looper, which
     * for an Android activity is the main thread. The poller can post to it from its own thread,
     * and it only holds the activity weakly.
     */
    public final ShelfHandler handler = new ShelfHandler(this);
    /**
     * False until the first onResume ends. onCreate already loads the data, so only later resumes
     * reload it.
     */
    public boolean hasResumed;
    public BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    /**
     * Set after registerReceiver so that onDestroy unregisters only a receiver that was actually
     * registered, and only once.
     */
    public boolean receiverRegistered;

    /**
     * The bar's height is fixed to 40dp before initTitleBarStyle runs, because that method copies
     * the same height into the action bar's layout params. A null or empty group name leaves the
     * title text unset.
     */
    public final void initTitleBar() {
        this.titleBar = super.createTitleBar();
        if (titleBar != null) {
            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.novel_dimens_40dp);
            setTitleBarHeight(titleBarHeight);
            initTitleBarStyle(titleBarHeight);
        }
        if (!TextUtils.isEmpty(groupName)) {
            setTitleText(groupName);
        }
        setTitleBarBackground(NovelUiUtils.getColorById(R.color.transparent));
        setTitleBarVisible(true);
        setShadowVisible(false);
    }

    /**
     * Each step reads titleBar.actionBar again and checks it for null. When there is no action
     * bar, those steps are skipped, but the title bar setters between them still run.
     */
    private void initTitleBarStyle(int h) {
        BdActionBar actionBar = titleBar.actionBar;
        ViewGroup.LayoutParams params = actionBar != null ? actionBar.getLayoutParams() : null;
        if (params != null) {
            params.height = h;
            actionBar = titleBar.actionBar;
            if (actionBar != null)
                actionBar.setLayoutParams(params);
        }
        titleTextView = (TextView) titleBar.findView(R.id.title_text_center);
        leftFirstView = (TextView) titleBar.findView(R.id.left_first_view);
        rightTextView = (TextView) titleBar.findView(R.id.titlebar_right_txtzone1_txt);
        if (rightTextView != null) {
            rightTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        // The centred title stays hidden, and the bar's left zone takes the visible space instead.
        titleBar.setTitleVisibility(View.GONE);
        int leftPadding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_10dp);
        actionBar = titleBar.actionBar;
        if (actionBar != null) {
            actionBar.setLeftZonePadding(leftPadding, 0, 0, 0);
        }
        actionBar = titleBar.actionBar;
        View btn = actionBar != null ? actionBar.getRightTxtView() : null;
        if (btn != null) {
            btn.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_6dp), 0);
        }
        titleBar.setRightVisibility(View.VISIBLE);
        // The right button starts as the edit entry. showDeleteMode later changes its text,
        // colour, tag and listener.
        titleBar.setRightText(getResources().getString(R.string.novel_shelf_group_edit));

        // the tag on the action bar marks edit mode (0) or delete mode (1)
        actionBar = titleBar.actionBar;
        if (actionBar != null) {
            // applyTheme reads this tag to pick the right button's colour: GC1 for tag 0 and NC14
            // for anything else.
            actionBar.setTag(0);
        }
        titleBar.setRightTextColor(NovelUiUtils.getColorById(R.color.GC1));
        titleBar.setRightEnabled(true);
        // The same activity instance is handed over, so the listener can act on this page's state.
        EditClickListener editListener = new EditClickListener(NovelShelfGroupActivity.this);
        actionBar = titleBar.actionBar;
        if (actionBar != null) {
            actionBar.setRightTxtZone1OnClickListener(editListener);
        }
    }

    /**
     * Must run before setupRecyclerView and initTitleBar, because it inflates the layout that sets
     * shelfList and the empty-state views.
     */
    public final void initViews() {
        setContentView(R.layout.activity_novel_shelf_group);
        AdConfig.applyStatusBar(this, NightMode.isNightMode());
        noBookLayout = (LinearLayout) findViewById(R.id.ll_nobook_layout);
        noBookImage = (BdBaseImageView) findViewById(R.id.iv_nobook);
        noBookText = (TextView) findViewById(R.id.tv_nobook);
        shelfList = (RecyclerView) findViewById(R.id.lv_group_novel_list);
        shelfList.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC19));

    }

    /**
     * Hides the list, shows the empty-group layout and turns the right button into a delete button
     * with tag 1 and a DeleteModeClickListener. All title bar changes are skipped when there is no
     * title bar.
     */
    public final void showDeleteMode() {
        shelfList.setVisibility(View.GONE);
        noBookLayout.setVisibility(View.VISIBLE);
        if (titleBar != null) {
            titleBar.setRightVisibility(View.VISIBLE);
            BdActionBar actionBar = titleBar.actionBar;
            if (actionBar != null) {
                actionBar.setTag(1);
            }
            titleBar.setRightText(getResources().getString(R.string.novel_shelf_group_delete));
            titleBar.setRightTextColor(NovelUiUtils.getColorById(R.color.NC14));
            titleBar.setRightEnabled(true);
            DeleteModeClickListener deleteListener = new DeleteModeClickListener(NovelShelfGroupActivity.this);
            actionBar = titleBar.actionBar;
            if (actionBar != null) {
                actionBar.setRightTxtZone1OnClickListener(deleteListener);
            }
            // The boolean argument is not read by showRecommendEntry, so this call still shows the
            // left recommend title and attaches its listener.
            showRecommendEntry(false);
        }
    }

    /**
     * Does nothing unless both the title bar and leftFirstView exist. It puts the recommend title
     * in the left zone and makes leftFirstView clickable with a RecommendClickListener.
     */
    public final void showRecommendEntry(boolean b) {
        if (titleBar != null && leftFirstView != null) {
            titleBar.setTitleVisibility(View.GONE);
            titleBar.setLeftVisibility(View.VISIBLE);
            String leftTitle = getResources().getString(R.string.novel_recommend);
            BdActionBar actionBar = titleBar.actionBar;
            if (actionBar != null) {
                actionBar.setLeftTitle(leftTitle);
            }
            leftFirstView.setClickable(true);
            leftFirstView.setOnClickListener(new RecommendClickListener(NovelShelfGroupActivity.this));
        }
    }

    /**
     * Fewer than two selected gids, or a null set, returns at once. With a group id, the
     * description comes from the stored shelf group and is null when that group is missing.
     * Without one, it is the empty string.
     */
    public final void recommendSelected() {
        if (recommendGidSet == null || recommendGidSet.size() < 2) {
            return;
        }

        String info;
        if (!TextUtils.isEmpty(groupId)) {
            novel.shelf.group.ShelfBook shelfGroup = DownloadModule.getInstance().getShelfBook(groupId);
            info = shelfGroup != null ? shelfGroup.groupDesc : null;
        } else {
            info = "";
        }
        NovelUtility.startLoginForBooks(context, groupName, info, recommendGidSet);
        // The warning toast is shown after the recommend flow has already started whenever the
        // selection contains an invalid book, so it does not stop the flow.
        if (BookShelfManager.containsInvalidBook(recommendGidSet)) {
            ToastCustom.makeText(context,
                getResources().getText(R.string.novel_bookshelf_selected_book_recommend_no_illegal),
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the poller only when BookShelfManager reports pending download jobs. onResume calls
     * it on every resume.
     */
    public final void checkOfflineUpdate() {
        if (BookShelfManager.getInstance().mHasDownloadJobs) {
            startOfflineThread();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the reader is not ready the page closes before any view, adapter or receiver is set
        // up. onDestroy makes the same check, so it skips its cleanup in that case.
        if (!isReaderReady()) {
            finish();
            return;
        }
        setSwipeEnabled(false);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
        groupName = intent.getStringExtra("group_name");
        fromGroupEdit = intent.getBooleanExtra("from_group_edit", false);
        listPosition = intent.getIntExtra("list_current_position", 0);
        listTop = intent.getIntExtra("list_current_top", 0);
        // Coming back from the edit page, the page appears without an enter animation. Otherwise
        // it slides in from the bottom. Both cases slide out to the bottom.
        if (fromGroupEdit) {
            setEnterExitAnimations(0, R.anim.novel_styles_hold, R.anim.novel_styles_hold, R.anim.novel_styles_slide_out_to_bottom);
        } else {
            setEnterExitAnimations(R.anim.novel_styles_slide_in_from_bottom, R.anim.novel_styles_hold, R.anim.novel_styles_hold, R.anim.novel_styles_slide_out_to_bottom);
        }
        context = NovelShelfGroupActivity.this;
        initViews();
        initTitleBar();
        // shelf mode 1 is the grid layout
        boolean isGridMode = 1 == PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getInt("key_book_shelf_mode", 2);
        shelfAdapter = isGridMode ? new GridBookShelfAdapter() : new LinearBookShelfAdapter();
        shelfAdapter.setItemListener(this);
        shelfAdapter.callback = new ShelfAdapterCallback(NovelShelfGroupActivity.this);
        // Runs after the adapter is built because setupRecyclerView attaches shelfAdapter to the
        // list.
        setupRecyclerView(shelfList, isGridMode);
        downloadManager = new DownloadController(context.getApplicationContext().getContentResolver(), context.getPackageName());
        // The first load of the group's books. onResume skips its reload on the first resume
        // because of this call.
        loadGroupData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        filter.addAction("com.baidu.searchbox.download.COMPLETE");
        context.registerReceiver(downloadReceiver, filter);
        receiverRegistered = true;
        // Colours are applied after the views and the title bar exist, because applyTheme
        // null-checks each view and skips any that are missing.
        applyTheme(NightMode.isNightMode());
    }

    /**
     * Both modes use SafeGridLayoutManager: grid mode has 3 columns with 18dp and 10dp spacing,
     * and linear mode has a single column. A null list returns without doing anything.
     */
    public final void setupRecyclerView(RecyclerView shelfList, boolean isGridMode) {
        if (shelfList == null) return ;
        shelfList.setLayoutManager(new SafeGridLayoutManager(this, isGridMode ? 3 : 1));
        if (isGridMode) {
            shelfList.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(18.0F), ScreenUtils.dpToPx(10.0F)));
        }
        shelfList.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC19));
        shelfList.setAdapter(shelfAdapter);
        shelfList.setVerticalFadingEdgeEnabled(false);
        shelfList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isReaderReady()) {
            return;
        }
        // Unregisters the event bus subscriber, which is the activity itself, since context is set
        // to the activity in onCreate.
        EventBusFactory.getInstance().unregister(context);
        if (receiverRegistered) {
            context.unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        if (noBookLayout != null) {
            noBookLayout = null;
        }
        if (shelfList != null) {
            // Clearing the adapter's books drops its references to the loaded book list before the
            // activity goes away.
            shelfAdapter.setBooks(null);
            shelfAdapter.notifyDataSetChanged();
        }
        if (handler != null) {
            // Drops every pending update or reload message, so posts from the poller that are
            // still queued never reach a destroyed page.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved position is restored only on the first resume after arriving from the edit
        // page. A position of 0 is skipped because the list already starts at the top.
        if (fromGroupEdit && !scrolledToPosition) {
            if (shelfList != null && listPosition > 0) {
                RecyclerView.LayoutManager layoutManager = shelfList.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(listPosition, listTop);
                }
            }
            scrolledToPosition = true;
        }

        // Later resumes reload the books and refresh the title, because the group may have been
        // renamed or changed on the edit page. A blank stored name keeps the old title.
        if (hasResumed) {
            loadGroupData();
            if (!TextUtils.isEmpty(groupId)) {
                String newName = DownloadModule.getInstance().getGroupNameById(groupId);
                if (!TextUtils.isEmpty(newName)) {
                    groupName = newName;
                    setTitleText(newName);
                }
            }
        }
        if (!hasResumed) {
            hasResumed = true;
        }
        checkOfflineUpdate();
        applyTheme(NightMode.isNightMode());
    }

    /**
     * Opens the edit page with the pressed book preselected and the list's scroll state, so that
     * page can line up with this one. The cast to ShelfBook happens before any check. Nothing
     * opens when the adapter, the list or the book list is missing or empty.
     */
    @Override
    public void onItemLongClick(NovelBaseShelfItemView view, NovelShelfItemData itemData) {
        ShelfBook item = (ShelfBook) itemData;
        long targetGid = item.gid;

        if (shelfAdapter == null || shelfList == null) return ;
        List<ShelfBook> books = shelfAdapter.getBooks();
        if (books == null || books.isEmpty()) return ;

        Intent intent = new Intent(context, NovelShelfGroupEditActivity.class);
        // The first visible position stays 0 unless the layout manager is a LinearLayoutManager.
        int firstVisiblePosition = 0;
        RecyclerView.LayoutManager shelfLayoutManager = shelfList.getLayoutManager();
        if (shelfLayoutManager instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) shelfLayoutManager).findFirstVisibleItemPosition();
        }
        intent.putExtra("first_visible_view_pos", firstVisiblePosition);
        int[] xy = new int[2];
        View firstVisibleView = shelfList.getChildAt(0);
        // When the first child is a shelf item view, its top and the list's window location are
        // sent. Otherwise the second child's window location is used and no top is sent. xy[1] is
        // the window y coordinate that is sent as the list offset.
        if (firstVisibleView instanceof AbsNovelBookShelfItemView) {
            shelfList.getLocationInWindow(xy);
            intent.putExtra(KEY_FIRST_VISIBLE_VIEW_TOP, firstVisibleView.getTop());
        } else {
            shelfList.getChildAt(1).getLocationInWindow(xy);
        }
        intent.putExtra(KEY_FROM, FROM_TAB);
        intent.putExtra(KEY_LIST_OFFSET_Y, xy[1]);
        intent.putExtra("default_select_gid", targetGid);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Schedules a reload 200 ms later through ReloadRunnable, so the list is refreshed after
        // the edit page has opened.
        postRefresh();
    }

    @Override
    public void onItemClick(NovelBaseShelfItemView view, NovelShelfItemData itemData) {
        // Clicks are ignored when the data is null, arrives within 1000 ms of the last click by
        // AdConfig.isFastClick, or is not a ShelfBook. Only AbsNovelBookShelfItemView rows are
        // handled below.
        if (itemData == null || AdConfig.isFastClick(1000L) || !(itemData instanceof ShelfBook)) return ;
        ShelfBook item = (ShelfBook) itemData;

        if (view instanceof AbsNovelBookShelfItemView) {
            AbsNovelBookShelfItemView itemView = (AbsNovelBookShelfItemView) view;

            // Any item with an online id is forced to view type 4 and opened through
            // findBookById below, whatever its stored type.
            if (!TextUtils.isEmpty(item.onlineId)) {
                item.viewType = 4;
            }
            int viewType = item.viewType;
            // View types 4 and 5 go to NovelFileOpener. Every other type is sent by the stored
            // review string for the gid, and an empty review means the book opens without any
            // review handling.
            if (viewType != 4 && viewType != 5) {
                String review = AdSettings.getBookType("" + item.gid);
                if (TextUtils.isEmpty(review)) {
                    BaseBookInfo book;
                    // Book type 2 is removed from the shelf and redirected instead of opened, in
                    // both the unreviewed path and the "legal" path.
                    if (2 == item.bookType) {
                        removeNovelFromShelf(item.gid);
                    } else {
                        // A BookRecord gets its local path from its group id and is opened as a
                        // file. Any other result is cast to OnlineBookInfo and opened online. A
                        // null result reaches openOnlineBook, which returns at once.
                        book = NovelBookManager.getInstance().findBookById("" + item.gid);
                        if (book instanceof BookRecord) {
                            book.bookPath = BookShelfManager.getInstance().getLocalPath(book.groupId);
                            openLocalFile((BookRecord) book);
                        } else {
                            openOnlineBook((OnlineBookInfo) book);
                        }
                    }
                } else {
                    review = AdSettings.getBookType("" + item.gid);
                    // Items that BookIdCodec says need verification go through TtsHelper with an
                    // OpenBookTask before they open, and this check comes before any review value
                    // is looked at.
                    if (BookIdCodec.needsVerify(item)) {
                        TtsHelper.checkGlobalSupport(new OpenBookTask(this, item), true);
                    } else if ("legal".equals(review) && 1 == item.bookType) {
                        BaseBookInfo book;
                        book = NovelBookManager.getInstance().findBookById("" + item.gid);
                        if (book instanceof BookRecord) {
                            book.bookPath = BookShelfManager.getInstance().getLocalPath(book.groupId);
                            openLocalFile((BookRecord) book);
                        } else {
                            openOnlineBook((OnlineBookInfo) book);
                        }
                    } else if ("legal".equals(review) && 2 == item.bookType) {
                        removeNovelFromShelf(item.gid);
                    } else if ("pirated".equals(review)) {
                        // Pirated books of type 3 go straight to the hijack flow. Others open a
                        // popup built from the stored online record, with author, cover, source
                        // and the current from-value packed into an extra JSON string. The read
                        // progress is passed as a float.
                        if (item.bookType == 3) {
                            PiratedHijackUtils.startHijackBook(item.gid, item.title, item.authorName, item.chapterInfo, item.extraJson);
                        } else {
                            BaseBookInfo bookInfo = NovelBookManager.getInstance().findBookById(String.valueOf(item.gid));
                            if (bookInfo instanceof OnlineBookInfo) {
                                OnlineBookInfo ob = (OnlineBookInfo) bookInfo;
                                String strGid = TextEncoder.encode(ob.novelName);
                                JSONObject ext = new JSONObject();
                                try {
                                    ext.put("author", ob.author);
                                    ext.put("image", ob.url);
                                    ext.put("cpsrc", ob.novelSrc);
                                    ext.put("from", PayStatsHelper.getFrom());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                BookInfo info = new BookInfo(String.valueOf(ob.groupId), strGid, 1, ob.extraInfo, -1, "", ob.readProgress.floatValue(), ob.currentCid, ext.toString());
                                NovelManager.getInstance().showPopup(context, info, false);
                            }
                        }
                    } else if ("hijack".equals(review)) {
                        // The report is sent only for this exact title value. The hijack flow
                        // starts for every hijack review.
                        if ("******".equals(item.title)) {
                            NovelHelper.reportComeFromStat("novel_hijack", "click", "shelf", "shelf_yellow", null, item.gid + "", null);
                        }
                        PiratedHijackUtils.startHijackBook(item.gid, item.title, item.authorName, item.chapterInfo, item.extraJson);
                    }
                }
            } else {
                // Looks the book up by its online id. A missing record opens nothing.
                OnlineBookInfo info = (OnlineBookInfo) NovelBookManager.getInstance().getBookByTxtId(item.onlineId);
                if (info != null) {
                    NovelFileOpener.openFile(info.novelSrc, item.viewType);
                }
            }
            if (itemView.isRecommend()) {
                NovelUbcEvents.sendNewUserTask("click", "shelf_recommend_book", item.gid + "");
            }
            // A book still flagged new is cleared in three places: the adapter row, the stored
            // book through needNew 0, and the chapter record. The row is found again by gid
            // through findPositionByBookId.
            if (Boolean.valueOf(shelfAdapter.getBooks().get(findPositionByBookId(item.gid)).isNew).booleanValue()) {
                shelfAdapter.getBooks().get(findPositionByBookId(item.gid)).isNew = Boolean.valueOf(false);
                shelfAdapter.notifyDataSetChanged();

                OnlineBookInfo bookInfo = new OnlineBookInfo();
                bookInfo.needNew = 0;
                bookInfo.groupId = item.gid;
                NovelBookManager.getInstance().updateBook(bookInfo);
                BookShelfManager.getInstance().flushChapterRecord(context, item.gid);
            }

            // Opening a pinned book unpins it, and reset redraws the row without the pinned state.
            if (BookShelfManager.getInstance().isSetTop(item.gid)) {
                BookShelfManager.getInstance().setTop(item.gid, false);
                itemView.reset();
            }

            NovelHelper.reportComeFromStat("novel", "click", "group_detail", "book_cell", null, null, null);
        }
    }

    /**
     * The handler calls this for MSG_RELOAD_ALL_DATA. It logs and then runs the same load as
     * onCreate.
     */
    public final void reloadAllData() {
        if (isDebug) {
            Log.i(TAG, "updateAllData");
        }
        OfflineFileUtils.logDebug("NovelBookShelfTab", "updateAllData", "updateAllData");
        loadGroupData();
    }

    /**
     * Builds one task chain. The DB load step is scheduled with false and LoadBookInfoCallback
     * with true, both holding the activity, and start runs them in that order.
     */
    public final void loadGroupData() {
        new TaskHandle("load_bookinfo_from_DB", true)
                .schedule(false, new LoadBookInfoTask(this))
                .schedule(true, new LoadBookInfoCallback(this)).start();
    }

    /**
     * A null record or path returns silently. Storage that is not mounted gives the no-SD-card
     * toast. A path that is missing, is not a file or cannot be read gives the init-failure toast.
     * Only a readable file is opened in the reader popup.
     */
    public final void openLocalFile(BookRecord bookRecord) {
        if (bookRecord == null || bookRecord.bookPath == null) {
            return;
        }
        File file = new File(bookRecord.bookPath);
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastCustom.makeText(context,getResources().getText(R.string.download_no_sdcard_dlg_title),Toast.LENGTH_SHORT).show();
        } else if (!file.exists() || !file.isFile() || !file.canRead()) {
            ToastCustom.makeText(context,getResources().getText(R.string.novel_init_fail),Toast.LENGTH_SHORT).show();
        } else {
            // The book name passes through TextEncoder.encode before it reaches the reader, and
            // the file path goes through Uri.fromFile(file).getPath().
            NovelBookInfo info = new NovelBookInfo(
                    String.valueOf(bookRecord.groupId),//gid
                    TextEncoder.encode(bookRecord.novelName),//bookName
                    bookRecord.type,//Type
                    bookRecord.readPosition,//position
                    null,
                    Uri.fromFile(file).getPath(),
                    bookRecord.downloadedTime,//downTime
                    bookRecord.downloadId);
            info.extraInfo = bookRecord.extraInfo;
            info.coverUrl = bookRecord.url;
            info.json = info.toExtraJson();
            NovelManager.getInstance().openPopup(context, info, false);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Builds reader info with type 1 from the online record, adding source, author, cover, last
     * chapter and update time. A null record opens nothing.
     */
    public final void openOnlineBook(OnlineBookInfo onlineBook) {
        if (onlineBook == null) {
            return;
        }
        // The two null arguments are where openLocalFile passes the download time and download id,
        // which an online book does not have.
        NovelBookInfo info = new NovelBookInfo(
                String.valueOf(onlineBook.groupId),
                TextEncoder.encode(onlineBook.novelName),
                1,
                onlineBook.readPosition,
                null,
                onlineBook.novelSrc,
                null,
                null,
                onlineBook.author,
                onlineBook.url,
                onlineBook.lastChapterId,
                onlineBook.updateTime);
        info.coverUrl = onlineBook.url;
        info.extraInfo = onlineBook.extraInfo;
        info.json = info.toExtraJson();
        NovelManager.getInstance().openPopup(context, info, false);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public final void postRefresh() {
        // Delays the reload by 200 ms instead of running it at once.
        NovelHelper.postDelayed2(new ReloadRunnable(this), 200L);
    }

    /**
     * Called by the handler for MSG_DOWNLOAD_REFRESH with the record and its status. A status of
     * 200 marks the row as processing at 100 percent. Any other status writes the percent text,
     * speed and progress. The adapter data is updated first, then any matching visible linear item
     * view.
     */
    public final void updateBookState(BookRecord bookRecord, int downloadStatus) {
        if (bookRecord == null) {
            return;
        }
        String currentProgressD = AdConfig.formatPercent(0.0);
        long totalSize = bookRecord.totalSize;
        // A total size of 0 keeps the 0.0 percent and avoids dividing by zero. With 512 of 2048
        // bytes, 0.25 is passed to formatPercent.
        if (totalSize != 0L) {
            currentProgressD = AdConfig.formatPercent((double) bookRecord.downloadedSize / (double) totalSize);
        }
        int currentProgress;
        try {
            // The formatted percent must parse as an int. If it does not, the method logs the
            // error and returns before touching any row.
            currentProgress = Integer.parseInt(currentProgressD);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        String currentProgressString = new StringBuilder(currentProgressD)
                .append(context.getResources().getString(R.string.novel_percent)).toString();
        String networkSpeedString = BookShelfManager.getInstance().calculateSpeed(bookRecord.groupId, bookRecord.downloadedSize, downloadStatus);
        // Updates only the first row whose gid equals the record's group id, then stops.
        List<ShelfBook> books = shelfAdapter.getBooks();
        for (ShelfBook item : books) {
            if (item.gid == bookRecord.groupId) {
                if (downloadStatus == 200) {
                    if (bookRecord.segStatus != -1 || bookRecord.segStatus != 4) {
                        item.downloadState = 0;
                        item.lastUpdate = context.getResources().getString(R.string.novel_processing);
                        item.updateInfo = null;
                        item.percent = 100;
                        item.downloadState = 0;
                    }
                } else {
                    item.lastUpdate = currentProgressString;
                    item.updateInfo = networkSpeedString;
                    item.percent = currentProgress;
                }
                break;
            }
        }
        // The loop runs up to the adapter's item count, but getChildAt returns null past the
        // attached children, so only views on screen are updated. Only
        // NovelLinearBookShelfItemView rows are updated directly. Grid rows change only through
        // the data set above.
        RecyclerView.Adapter adapter = shelfList.getAdapter();
        int dataCount = adapter != null ? adapter.getItemCount() : 0;
        for (int i = 0; i < dataCount; i++) {
            View child = shelfList.getChildAt(i);
            if (child instanceof NovelLinearBookShelfItemView) {
                NovelLinearBookShelfItemView itemView = (NovelLinearBookShelfItemView) child;
                if (itemView.getGid() == bookRecord.groupId) {
                    if (downloadStatus == 200) {
                        int segStatus = bookRecord.segStatus;
                        // With status 200, the view's UI state changes only for seg status 1, 2 or
                        // 3.
                        if (segStatus == 3 || segStatus == 1 || segStatus == 2) {
                            OfflineFileUtils.logDebug("NovelBookShelfTab", "updateData", "update Item UI State " + bookRecord.segStatus);
                            itemView.updateUiState(0, bookRecord.segStatus);
                        }
                    } else {
                        itemView.setItemState(currentProgressString);
                        itemView.setItemUpdateInfo(networkSpeedString);
                        itemView.setProgress(currentProgress);
                    }
                }
            }
        }
    }

    /**
     * Acts as a pause/resume toggle for a group's download. The loop has no break, so the last
     * record with a matching group id is used. A missing record or a status of 0 or below does
     * nothing.
     */
    public void pauseTask(final long groupId) {
        BaseBookInfo book = null;
        List<BookRecord> downloadingItemInfos = NovelBookManager.getInstance().getBookRecords();
        for (BookRecord runningItemInfo : downloadingItemInfos) {
            if (groupId == runningItemInfo.groupId) {
                book = runningItemInfo;
            }
        }
        if (book == null) {
            return;
        }
        if (book.downloadStatus > 0) {
            long downloadId = book.downloadId;
            int status = book.downloadStatus;
            // Status 192 sets the row to state 2, pauses the download and stops the poller
            // without restarting it.
            if (status == 192) {
                if (downloadId > 0) {
                    // The position is looked up by download id against the item's download id.
                    int position = findPositionByGid(downloadId);
                    shelfAdapter.getBooks().get(position).downloadState = 2;
                    shelfAdapter.notifyDataSetChanged();
                    downloadManager.pause(new long[]{downloadId});
                    if (offlineThread != null) {
                        offlineThread.running = false;
                    }
                }
                return;
            }
            // Statuses 193 and 195 need a network connection and resume the download. Any other
            // positive status resumes it too. All three set the row to state 1 and restart the
            // poller.
            switch (status) {
                case 193:
                    if (!NovelUtils.isConnected()) {
                        ToastCustom.makeText(context, getResources().getText(R.string.novel_common_net_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (downloadId > 0) {
                        int position = findPositionByGid(downloadId);
                        shelfAdapter.getBooks().get(position).downloadState = 1;
                        shelfAdapter.notifyDataSetChanged();
                        downloadManager.resume(context, downloadId);
                    }
                    break;
                case 195:
                    if (!NovelUtils.isConnected()) {
                        ToastCustom.makeText(context, getResources().getText(R.string.novel_common_net_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (downloadId > 0) {
                        int position = findPositionByGid(downloadId);
                        shelfAdapter.getBooks().get(position).downloadState = 1;
                        shelfAdapter.notifyDataSetChanged();
                        downloadManager.resume(context, downloadId);
                    }
                    break;
                default:
                    if (downloadId > 0) {
                        int position = findPositionByGid(downloadId);
                        shelfAdapter.getBooks().get(position).downloadState = 1;
                        shelfAdapter.notifyDataSetChanged();
                        downloadManager.resume(context, new long[]{downloadId});
                    }
                    break;
            }
            // Reached only after one of the resume branches, so the poller is restarted to follow
            // the resumed download.
            startOfflineThread();
        }
    }

    /**
     * Uses the first record with the given gid. When none is found, the download id stays -1 and
     * deleteBooks still receives it. The book is then cancelled by gid, its catalog is trimmed
     * using the path of the book found by gid, and the list is reloaded.
     */
    public void cancelTask(final long gid) {
        if (isDebug) {
            Log.d(TAG, "on cancel gid = " + gid);
        }
        BaseBookInfo bookInfo = null;
        long downloadId = -1;
        String bookId = null;
        ArrayList<BookRecord> downloadingItemInfos = NovelBookManager.getInstance().getBookRecords();
        for (BookRecord downloadingItemInfo : downloadingItemInfos) {
            if (gid == downloadingItemInfo.groupId) {
                bookInfo = downloadingItemInfo;
                break;
            }
        }
        if (bookInfo != null) {
            downloadId = bookInfo.downloadId;
            bookId = bookInfo.bookPath;
        }
        NovelBookManager.getInstance().deleteBooks(true, new long[]{downloadId});
        NovelBookManager.getInstance().cancelBook(Long.valueOf(gid));

        BaseBookInfo deletedBook = NovelBookManager.getInstance().findBookByGid(gid);
        NovelUtility.trimCatalogAfter(String.valueOf(gid), deletedBook.bookPath);
        loadGroupData();
    }

    /**
     * Builds a JSON string with the gid and the detail-page label as fromaction. On a
     * JSONException it returns whatever fields were already added.
     */
    public final String buildGidJson(long gid) {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("fromaction", getResources().getString(R.string.novel_detail));
        } catch (JSONException e1) {
            if (isDebug) {
                e1.printStackTrace();
            }
        }
        if (isDebug) {
            StringBuilder builder = new StringBuilder().append("gid: ").append(gid).append("  ,get data: ");
            Log.d(TAG, builder.append(json.toString()).toString());
        }
        return json.toString();
    }

    /**
     * The book is removed locally first. Offline, the user sees a success toast right away.
     * Online, the outcome is left to RedirectCallback when NovelRedirectTask finishes for the gid.
     */
    public final void removeNovelFromShelf(final long gid) {
        NovelBookManager.getInstance().removeBook(gid);
        if (!NovelUtils.isConnected()) {
            String msg = AppEnv.getAppContext().getString(R.string.novel_shelf_group_remove_success);
            NovelUiUtils.showToast(msg);
        }
        if (isDebug) {
            Log.d("NovelShelfGroupActivity", "openThirdNovel gid " + gid);
        }
        AdRequest task = new NovelRedirectTask(gid);
        task.listener = new RedirectCallback(this);
        task.execute();
    }

    /**
     * An empty id does nothing. Otherwise the group is deleted through ShelfGroupOwner, the result
     * goes to a ResultListener for this activity, and a click stat is reported.
     */
    public final void deleteGroup(String targetGroupId) {
        if (!TextUtils.isEmpty(targetGroupId)) {
            ShelfGroupOwner.getInstance().deleteGroup(targetGroupId, new ResultListener(NovelShelfGroupActivity.this));
            NovelHelper.reportComeFromStat("novel", "click", "group_detail", "delete_group", null, null, null);
        }
    }

    @Override
    public void applyTheme(boolean isNightMode) {
        // The status bar goes back to the system default before the theme colours are set.
        resetBar();
        Resources res = getResources();
        if (titleBar != null) {
            titleBar.setBarColor(res.getColor(R.color.novel_color_transparent));
            titleBar.setActionBarStyle(isNightMode ? 1 : 0);
            if (titleTextView != null) {
                titleTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            }
            setBackgroundColor(res.getColor(R.color.novel_color_e6e6e6));
            BdActionBar actionBar = titleBar.actionBar;
            Object objTag = actionBar != null ? actionBar.getTag() : null;
            // A missing or non-Integer tag counts as 0, so the edit colour GC1 is the default.
            int tag = objTag instanceof Integer ? ((Integer) objTag).intValue() : 0;
            titleBar.setRightTextColor(NovelUiUtils.getColorById(tag == 0 ? R.color.GC1 : R.color.NC14));
        }
        if (shelfList != null) {
            // postInvalidate asks the list to redraw with the new theme, and the background is
            // then set again to GC19.
            shelfList.postInvalidate();
            shelfList.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC19));
        }
        if (noBookLayout != null) {
            noBookLayout.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        }
        if (noBookImage != null) {
            noBookImage.setImageDrawable(res.getDrawable(R.drawable.novel_shelf_group_nobook_icon));
        }
        if (noBookText != null) {
            noBookText.setTextColor(res.getColor(R.color.novel_color_666666_line));
        }
        if (leftFirstView != null) {
            leftFirstView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }

        if (rightTextView != null) {
            rightTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }

        if (titleTextView != null) {
            titleTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
    }

    /**
     * Returns the gids of books with an empty online id. A null or empty list gives an empty set,
     * and duplicate gids collapse because it is a set.
     */
    public final Set<Long> collectIdsWithoutName(List<ShelfBook> books) {
        Set<Long> gids = new HashSet<>();
        if (books != null && books.size() > 0) {
            for (ShelfBook item : books) {
                if (TextUtils.isEmpty(item.onlineId)) {
                    gids.add(item.gid);
                }
            }
        }
        return gids;
    }

    /**
     * Called by the handler for MSG_DOWNLOADING_STATE, with status 195 from the poller. A download
     * id of 0 or below is ignored.
     */
    public final void updateWaitingState(BookRecord task, int downloadStatus) {
        if (isDebug) {
            Log.i(TAG, "updateWaitingData");
        }
        long id = task.downloadId;
        if (id > 0) {
            int position = findPositionByGid(id);
            // An unknown download id leaves the list unchanged. Status 193 keeps the download and
            // only marks the row as waiting; any other status also pauses the download.
            if (position != -1) {
                shelfAdapter.getBooks().get(position).downloadState = 2;
                shelfAdapter.notifyDataSetChanged();
                if (downloadStatus != 193) {
                    downloadManager.pause(new long[]{id});
                }
            }
        }
    }
    /**
     * The match is against item.downloadId, as callers pass download ids. It returns -1 when
     * nothing matches.
     */
    public final int findPositionByGid(long gid) {
        List<ShelfBook> books = shelfAdapter.getBooks();
        int len = books.size();
        for (int index = 0; index < len; index++) {
            if (books.get(index).downloadId == gid) {
                return index;
            }
        }
        return -1;
    }
    /**
     * Matches on gid, unlike findPositionByGid. Any exception, such as a null book list, is logged
     * and gives -1, as does no match.
     */
    public final int findPositionByBookId(long bookId) {
        try {
            List<ShelfBook> books = shelfAdapter.getBooks();
            for (int index = 0; index < books.size(); index++) {
                if (books.get(index).gid == bookId) {
                    return index;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Holds the activity through a WeakReference, so a message still queued after the activity is
     * released is dropped instead of keeping the page alive.
     */
    public static class ShelfHandler extends Handler {
        public final WeakReference<NovelShelfGroupActivity> activityRef;

        public ShelfHandler(NovelShelfGroupActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NovelShelfGroupActivity shelf = activityRef.get();
            if (null == shelf) {
                return;
            }
            switch (msg.what) {
                case MSG_DOWNLOAD_REFRESH:
                    // msg.arg1 carries the download status and msg.obj carries the BookRecord that
                    // the poller read.
                    shelf.updateBookState((BookRecord) msg.obj, msg.arg1);
                    break;
                case MSG_RELOAD_ALL_DATA:
                    shelf.reloadAllData();
                    break;
                case MSG_DOWNLOADING_STATE:
                    shelf.updateWaitingState((BookRecord) msg.obj, msg.arg1);
                    break;
                case MSG_NETWORK_ERROR:
                    NovelUiUtils.showToast(AppEnv.getAppContext().getString(R.string.novel_common_net_error));
                    break;
                default:
                    break;

            }
        }
    }

    public final void startOfflineThread() {
        // The old thread is only asked to stop. It ends after its current pass and sleep, so for a
        // short time both threads can post messages. A new thread always replaces it.
        if (offlineThread != null) {
            offlineThread.running = false;
            offlineThread = new OfflineDownloadThread();
            offlineThread.start();
            if (isDebug) {
                Log.i(TAG, "UpdateOfflineDowningThread start");
            }
        } else {
            offlineThread = new OfflineDownloadThread();
            offlineThread.start();
        }
    }

    /**
     * Polls the download records and posts state updates to the handler until
     * no download is active any more or the thread is stopped.
     */
    class OfflineDownloadThread extends Thread {
        public boolean running;
        public boolean hasActiveTasks;

        /**
         * Both flags start true so that the loop in run enters at least once.
         */
        public OfflineDownloadThread() {
            this.running = true;
            this.hasActiveTasks = true;
            setName(NovelHelper.toDeprecateKey("updateOfflineDowningNovel"));
        }

        @Override
        public void run() {
            super.run();
            ArrayList<BookRecord> tasks = new ArrayList<>();
            while (hasActiveTasks && running) {
                ArrayList<BookRecord> items = NovelBookManager.getInstance().getBookRecords();
                int activeCount = 0;
                // Cleared at the start of every pass, so the loop ends once a pass finds no status
                // that sets it again.
                hasActiveTasks = false;
                // With no records at all, the thread exits without posting a reload.
                if (items.size() <= 0) {
                    break;
                }
                for (BookRecord task : items) {
                    int status = task.downloadStatus;
                    switch (status) {
                        // Statuses 190 and 192 keep the loop alive and post a refresh. Status 193
                        // posts a refresh without keeping it alive. These three are the only ones
                        // that reach the activeCount increment.
                        case 190:
                            hasActiveTasks = true;
                            handler.obtainMessage(1, 190, -1, task).sendToTarget();
                            break;
                        case 192:
                            hasActiveTasks = true;
                            handler.obtainMessage(1, 192, -1, task).sendToTarget();
                            break;
                        case 193:
                            handler.obtainMessage(1, 193, -1, task).sendToTarget();
                            break;
                        case 194:
                        case 195:
                        case 196:
                            // Statuses 194, 195 and 196 all post a waiting-state message with arg1
                            // 195, and continue skips the count.
                            handler.obtainMessage(3, 195, -1, task).sendToTarget();
                            continue;
                        case 200:
                            int segStatus = task.segStatus;
                            // Status 200 keeps the loop alive only while the seg status is 1, 2 or
                            // 3. It is never counted as active.
                            if (segStatus == 3 || segStatus == 2 || segStatus == 1) {
                                hasActiveTasks = true;
                                handler.obtainMessage(1, 200, -1, task).sendToTarget();
                            }
                            continue;
                        default:
                            continue;
                    }
                    ++activeCount;
                }
                // When nothing is left in progress, a reload is posted so the rows show their
                // final state.
                if (!hasActiveTasks) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
                // A change in the active count posts a reload. For example, counts 2 and then 1
                // post a reload and store 1. A drop to 0 also reloads and stores 0. After that,
                // the next count is stored without a reload, because a stored 0 is treated as not
                // set.
                if (0 != lastItemCount) {
                    if (lastItemCount != activeCount) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                        lastItemCount = activeCount;
                    }
                } else {
                    lastItemCount = activeCount;
                }
                try {
                    // Waits 500 ms between passes. An interrupt is logged and the loop goes on.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
