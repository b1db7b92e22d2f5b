/*
 * Runs a screen for selecting books inside one shelf group and then deleting them, moving them to
 * another group, or returning to the group view. onCreate reads the group and scroll extras,
 * builds every view in code through initViews, and fills the list through loadGroupBooks.
 * Selection is kept twice: selectedIds holds this group's picks, and BookShelfManager's shared id
 * set is what the delete count, delete button and delete itself read. Every selection change ends
 * by refreshing the select-all box, the bottom buttons and the finish button. The static helpers
 * at the end give the separate listener and runnable classes access to the activity's fields and
 * methods.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.model.BaseBookInfo;
import novel.sdk.app.report.AdConfig;
import app.eventbus.EventBusFactory;
import app.reader.manager.ReaderManager;
import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import ad.data.bean.OnlineBookInfo;
import app.novel.detail.NovelUbcEvents;
import app.novel.detail.ShelfBook;
import app.novel.guide.style.DefaultGuideStyle;
import app.novel.freeread.BookShelfManager;
import novel.shelf.group.NovelShelfItemData;
import novel.shelf.group.ShelfGroupAnimListener;
import novel.shelf.group.ShelfGroupBackListener;
import novel.shelf.group.ShelfGroupConfirmListener;
import novelsdk.core.feature.shelf.core.group.ShelfGroupDeleteConfirmListener;
import novelsdk.core.feature.shelf.core.group.ShelfGroupDeleteItemsRunnable;
import novel.shelf.group.ShelfGroupFinishRunnable;
import novel.shelf.group.ShelfGroupItemClickListener;
import novel.shelf.group.ShelfGroupOwner;
import novelsdk.core.feature.shelf.core.group.ShelfGroupRecommendListener;
import novel.shelf.group.ShelfGroupSaveListener;
import novelsdk.core.feature.shelf.core.group.ShelfGroupSelectAllListener;
import app.bookshelf.db.task.DownloadModule;
import app.bookshelf.db.task.NovelBookManager;
import app.theme.NightMode;
import novel.shelf.guide.NovelHelper;
import app.novel.shelf.view.decor.GridSpacingDecoration;
import shelf.adapter.BookListAdapter;
import app.shelf.grid.GridBookShelfAdapter;
import shelf.grid.SafeGridLayoutManager;
import app.shelf.linear.LinearBookShelfAdapter;
import app.shelf.prefs.PrefsStore;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;
import app.util.text.builder.TextBuilder;
import androidx.core.graphics.ColorUtils;

/**
 * Handles item clicks from the shelf adapter to toggle selection; long clicks do nothing.
 */
public class NovelShelfGroupEditActivity extends DefaultGuideStyle implements NovelBaseShelfItemView.ItemClickListener {
    /**
     * 3 * 30 * 24 * 60 * 60 = 7,776,000 fits in an int, and the final multiply by 1000L widens it
     * to a long, giving 7,776,000,000 ms, which is 90 days and above the int range.
     * officeDeleteSelected purges book records whose last read time is at least this old.
     */
    public static final long COUNT_THREE_MONTHS_MILLISECONDS = 3 * 30 * 24 * 60 * 60 * 1000L;
    /**
     * Intent extra keys read in onCreate; the three offset keys carry the calling list's scroll
     * state so this list can open at the same place.
     */
    public static final String KEY_BUNDLE_DEFAULT_GROUP_ID = "default_select_gid";
    public static final String KEY_BUNDLE_GROUP_ID="group_id";
    public static final String KEY_BUNDLE_GROUP_NAME="group_name";
    public static final String KEY_BUNDLE_OFFSET = "list_offset_y";
    public static final String KEY_BUNDLE_OFFSET_FIRST_VIEW_POS = "first_visible_view_pos";
    public static final String KEY_BUNDLE_OFFSET_FIRST_VIEW_TOP = "first_visible_view_top";
    public Context context;
    /**
     * The gid preselected on a first load when fromSource is not 0; -1 is the fallback when the
     * extra is absent.
     */
    public long defaultGroupId = -1;
    public ValueAnimator animator;
    public RelativeLayout topBar;
    public int topBarHeight;
    /**
     * Y offset passed by the caller; onResume subtracts the top bar and status bar heights from it
     * to get the value handed to the entrance animation listener.
     */
    public int listOffsetY;
    /**
     * Adapter position and pixel top of the caller's first visible row, restored once by
     * scrollToPositionWithOffset; a negative position skips the restore.
     */
    public int firstVisiblePos;

    public int firstVisibleTop;
    public TextView selectAllView;
    public TextView titleView;
    public TextView finishView;

    public RecyclerView recyclerView;
    public BookListAdapter adapter;
    /**
     * Gids selected in this group only. The shared set in BookShelfManager can also hold ids
     * chosen elsewhere, so its size may be larger than this set's.
     */
    public Set<Long> selectedIds;

    public LinearLayout emptyView;
    public BdBaseImageView emptyImage;
    public TextView emptyText;
    public TextView moveView;
    public TextView deleteView;
    public TextView recommendView;

    public View deleteDivider;

    public View dividerOne;

    public View dividerTwo;

    // set once the first onResume has restored the list position and started the entrance animation
    public boolean initialPositionApplied = false;

    /**
     * True when every book in the group is selected; drives the selected state of the select-all
     * view.
     */
    public boolean allSelected;

    /**
     * Can be replaced in loadGroupBooks by the id of the group found under groupName when this id
     * is not a known group.
     */
    public String groupId;

    public String groupName;
    /**
     * The "from" extra, 1 when absent. A value of 0 picks the slide-in transition, the confirm
     * listener on the finish button, and preselection from the shared ids; onDestroy reports 1 and
     * 2 as separate entry points.
     */
    public int fromSource;
    /**
     * False until the first onResume finishes; every later resume reloads the list so changes made
     * on other screens show up.
     */
    public boolean resumed;







    /**
     * With true, replaces the local selection with every gid in the adapter, adds each to the
     * shared set and checks it. With false, clears only the local set and unchecks the books;
     * removing this group's ids from the shared set is done by applySelectAllState before calling
     * here. A null book list skips the loop in both cases.
     */
    public final void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        if (this.allSelected) {
            selectedIds.clear();
            if (adapter.getBooks() != null) {
                for (ShelfBook book : adapter.getBooks()) {
                    selectedIds.add(book.gid);
                    // The shared set must also get the id, because the delete count and
                    // officeDeleteSelected read that set, not selectedIds.
                    BookShelfManager.addSharedId(book.gid);
                    book.checked = true;
                }
            }
        } else {
            selectedIds.clear();
            if (adapter.getBooks() != null) {
                for (ShelfBook book : adapter.getBooks()) {
                    book.checked = false;
                }
            }
        }
        // A full refresh is needed because every visible checkbox may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(NovelBaseShelfItemView paramNovelBaseShelfItemView, NovelShelfItemData paramNovelShelfItemData) {
        if (paramNovelBaseShelfItemView instanceof AbsNovelBookShelfItemView && paramNovelShelfItemData instanceof ShelfBook) {
            AbsNovelBookShelfItemView itemView=(AbsNovelBookShelfItemView)paramNovelBaseShelfItemView;
            ShelfBook book=(ShelfBook)paramNovelShelfItemData;
            // The new state is the opposite of what the view shows now, and the view is updated
            // before the sets so the checkbox responds even on the early return below.
            boolean isChecked = !itemView.isChecked();
            itemView.setCheckBoxSelected(isChecked);
            // The title is recorded for this gid on every tap, selected or not.
            BookShelfManager.putTitle(book.gid, book.title);
            if (isChecked) {
                // A gid already in the set returns here without touching book.checked or the
                // buttons, so a repeat select is ignored.
                if (!selectedIds.contains((long) book.gid)) {
                    selectedIds.add((long) book.gid);
                    BookShelfManager.addSharedId(book.gid);
                    // Example: a group of 3 books with 2 already selected; selecting the third
                    // makes the size 3, equal to the adapter's 3, so allSelected turns true.
                    if (selectedIds.size() == adapter.getBooks().size()) {
                        allSelected = true;
                    }
                } else {
                    return;
                }
            } else if (selectedIds.contains((long) book.gid)) {
                // Deselecting while everything is selected clears the flag and refreshes the list
                // before the id is removed.
                if (allSelected) {
                    allSelected = false;
                    adapter.notifyDataSetChanged();
                }
                selectedIds.remove((long) book.gid);
                long bookId = book.gid;
                // The shared set is created on demand so the remove below has a set to work on.
                if (BookShelfManager.sharedIds == null) {
                    BookShelfManager.sharedIds = new HashSet<>();
                }
                BookShelfManager.sharedIds.remove(bookId);

            }
            book.checked = isChecked;
            setSelectAllState(allSelected);
            // The label counts the shared set, so books selected in other groups are included in
            // the number shown.
            updateDeleteButton(BookShelfManager.getSharedIds().size());
            updateFinishButton();
        }
    }

    @Override
    public void onItemLongClick(NovelBaseShelfItemView paramNovelBaseShelfItemView, NovelShelfItemData paramNovelShelfItemData) {
    }

    /**
     * Attaches the activity's adapter, so the adapter must exist before this is called; initViews
     * creates it first. Grid mode uses 3 spans with a spacing decoration, list mode 1 span and no
     * decoration. A null view returns without any change.
     */
    public final void setupRecycler(RecyclerView recyclerView, boolean isGrid) {
        if (recyclerView == null) {
            return;
        }
        SafeGridLayoutManager safeGridLayoutManager = new SafeGridLayoutManager(this, isGrid ? 3 : 1);
        recyclerView.setLayoutManager(safeGridLayoutManager);
        if (isGrid) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(18.0f),
                    ScreenUtils.dpToPx(10.0f)));
        }
        recyclerView.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC19));
        recyclerView.setAdapter(adapter);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setOverScrollMode(2);
    }


    /**
     * Deletes every book in the shared set. It first starts a background task with the ids as
     * strings, then walks the sorted shelf data: each selected book is removed from
     * NovelBookManager by title, taken out of a copy of the visible list, and its local file and
     * cache directory are deleted. Afterwards the list is replaced, the books are removed from
     * BookShelfManager, one event per id is sent, ids are synced, and records unread for 90 days
     * are purged. Nothing happens when the shared set is empty.
     */
    public final void officeDeleteSelected() {
        Set<Long> selectedIds2 = BookShelfManager.getSharedIds();
        if (selectedIds2.size() <= 0) {
            return;
        }
        List<String> idStrings = AdConfig.toIdStrings(selectedIds2);
        if (idStrings != null) {
             NovelHelper.executeTask(new ShelfGroupDeleteItemsRunnable(this,idStrings), "deleteItems", 1);
        }
        // A copy is edited so the adapter's own list is not changed while it is being iterated
        // below.
        List<ShelfBook> arrayList = new ArrayList<>();
        arrayList.addAll(this.adapter.getBooks());
        for (ShelfBook shelfBook : BookShelfManager.getInstance().sortTopWithDatas(getBaseContext())) {
            if (BookShelfManager.getSharedIds().contains((long) shelfBook.gid)) {
                if (!TextUtils.isEmpty(shelfBook.title)) {
                    BaseBookInfo bookByTitle = NovelBookManager.getInstance().getBookByTitle(shelfBook.title);
                    if (bookByTitle != null) {
                        NovelBookManager.getInstance().removeBook(bookByTitle.groupId);
                    }
                }
                // Only books selected in this group are taken out of the visible list; shared ids
                // from other groups still get their files and records removed.
                if (this.selectedIds.contains((long) shelfBook.gid)) {
                    for (ShelfBook shelfBook2 : this.adapter.getBooks()) {
                        if (shelfBook2.gid == shelfBook.gid) {
                            arrayList.remove(shelfBook2);
                        }
                    }
                }
                //删除小说本身
                if (shelfBook.gid > 0) {
                    String bookPathByGid = BookShelfManager.getInstance().getLocalPath(shelfBook.gid);
                    if (!TextUtils.isEmpty(bookPathByGid)) {
                        File file = new File(bookPathByGid);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    //删除小说的各种cache文件
                    File file2 = new File(NovelUtility.getNovelCacheDir(shelfBook.gid + ""));
                    if (file2.exists()) {
                        // The directory's files are deleted first, then the directory itself.
                        for (File file3 : file2.listFiles()) {
                            file3.delete();
                        }
                        file2.delete();
                    }
                }
            }
        }
        // The visible list is replaced before the BookShelfManager removal, so the screen updates
        // even if later steps take time.
        this.adapter.setBooks(arrayList);
        this.adapter.notifyDataSetChanged();
        //获取选择的书籍id
        Set<Long> removedIds = BookShelfManager.getSharedIds();
        BookShelfManager.getInstance().removeBooks(removedIds);
        // When the last visible book is gone, the empty view replaces the list and select-all is
        // switched off.
        if (arrayList.isEmpty()) {
            updateEmptyView(true);
        }
        ArrayList<Long> arrayList2 = new ArrayList<>();
        // One removal event is sent per shared id, and the same ids are gathered for the sync
        // call.
        for (Long longValue : BookShelfManager.getSharedIds()) {
            long longValue2 = longValue;
            NovelUbcEvents.sendEventWithGid("remove_novel", "shelf_edit", NovelHomeActivity.comeFrom, TextBuilder.buildGidText(longValue2, ""));
            arrayList2.add(Long.valueOf(longValue2));
        }
        NovelBookManager.getInstance().syncBookIds(arrayList2, true, false);
        ArrayList<OnlineBookInfo> allBooks = NovelBookManager.getInstance().getAllBooks();
        for (int i = 0; i < allBooks.size(); i++) {
            OnlineBookInfo onlineBookInfo = allBooks.get(i);
            if (onlineBookInfo != null) {
                long readTime = onlineBookInfo.readTime;
                // Example: a book last read 100 days ago is 8,640,000,000 ms old, which is at
                // least 7,776,000,000, so its record is purged; one read 30 days ago is kept.
                if (System.currentTimeMillis() - readTime >= COUNT_THREE_MONTHS_MILLISECONDS) {
                    long groupId = onlineBookInfo.groupId;
                    if (groupId > 0) {
                        ReaderManager.getInstance(getBaseContext()).legacyNoOp(String.valueOf(groupId), 1);
                        NovelBookManager.getInstance().removeBookRecord(true, groupId);
                        NovelUtility.deleteCatalogFile(String.valueOf(groupId));
                        OfflineFileUtils.deleteGidDirAsync(groupId);
                    }
                    // This removal by id runs for every stale record, including those whose
                    // groupId is not positive.
                    NovelBookManager.getInstance().removeBooksByIds(new long[]{groupId});
                }
            }
        }
        // Clears only the local selection; the button refresh below passes 0, so move, delete and
        // recommend end up disabled.
        this.selectedIds.clear();
        BookShelfManager.clearNeteaseAds();
        updateDeleteButton(0);
        updateFinishButton();

    }

    /**
     * A count above 0 enables move and delete, lets BookShelfManager.canDelBooks decide the
     * recommend button, and shows the count in the delete label. A count of 0 disables all three,
     * restores the plain label, and hides select-all when the adapter has no items. Nothing
     * happens before deleteView exists.
     */
    public final void updateDeleteButton(int selectedCount) {
        if (this.deleteView != null) {
            if (selectedCount > 0) {
                updateMoveDeleteButtons(true);
                updateRecommendButton(BookShelfManager.canDelBooks());
                this.deleteView.setText(getString(R.string.novel_shelf_edit_delete_number, Integer.valueOf(selectedCount)));
                return;
            }
            updateMoveDeleteButtons(false);
            updateRecommendButton(false);
            this.deleteView.setText(getString(R.string.delete));
            RecyclerView.Adapter currentAdapter = this.adapter;
            if (currentAdapter != null && currentAdapter.getItemCount() == 0 && this.selectAllView != null) {
                this.selectAllView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the list and the empty view. When empty, select-all is also shown unselected and
     * disabled; otherwise it is enabled again. Both views must already exist.
     */
    public final void updateEmptyView(boolean empty) {
        if (this.recyclerView != null && this.emptyView != null) {
            if (empty) {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                setSelectAllState(false);
                TextView selectAll = this.selectAllView;
                if (selectAll == null) {
                    return;
                }
                selectAll.setEnabled(false);
                return;
            }
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            TextView selectAll = this.selectAllView;
            if (selectAll == null) {
                return;
            }
            selectAll.setEnabled(true);
        }
    }

    /**
     * Backgrounds are reset on every call, and a disabled button keeps its colour at alpha 128 of
     * 255, about half opacity. Needs both views to exist.
     */
    public final void updateMoveDeleteButtons(boolean enabled) {
        if (this.deleteView != null && this.moveView != null) {
            this.deleteView.setEnabled(enabled);
            this.moveView.setEnabled(enabled);
            this.deleteView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_common_item_delete_selector));
            this.moveView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_common_item_delete_selector));
            if (enabled) {
                this.deleteView.setTextColor(NovelUiUtils.getColorById(R.color.NC14));
                this.moveView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
                return;
            }
            this.deleteView.setTextColor(ColorUtils.setAlphaComponent(NovelUiUtils.getColorById(R.color.NC14), 128));
            this.moveView.setTextColor(ColorUtils.setAlphaComponent(NovelUiUtils.getColorById(R.color.GC1), 128));
        }
    }

    /**
     * Same half-opacity rule as the move and delete buttons, applied to the recommend button.
     */
    public final void updateRecommendButton(boolean enabled) {
        if (this.recommendView != null) {
            this.recommendView.setEnabled(enabled);
            getResources();
            if (enabled) {
                this.recommendView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            } else {
                this.recommendView.setTextColor(ColorUtils.setAlphaComponent(NovelUiUtils.getColorById(R.color.GC1), 128));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!isReaderReady()) {
            finish();
            return;
        }
        setSlidable(false);
        this.context = this;
        this.selectedIds = new HashSet();
        Intent intent = getIntent();
        this.listOffsetY = intent.getIntExtra(KEY_BUNDLE_OFFSET, 0);
        this.firstVisiblePos = intent.getIntExtra(KEY_BUNDLE_OFFSET_FIRST_VIEW_POS,0);
        this.firstVisibleTop = intent.getIntExtra(KEY_BUNDLE_OFFSET_FIRST_VIEW_TOP, 0);
        //默认的groupId
        this.defaultGroupId = intent.getLongExtra(KEY_BUNDLE_DEFAULT_GROUP_ID, -1);
        this.fromSource = intent.getIntExtra("from", 1);
        this.groupId=intent.getStringExtra(KEY_BUNDLE_GROUP_ID);
        this.groupName=intent.getStringExtra(KEY_BUNDLE_GROUP_NAME);
        // Any source other than 0 runs the same BookShelfManager cleanup that follows a delete.
        if (this.fromSource != 0) {
            BookShelfManager.clearNeteaseAds();
        }
        playExitAnimation();
        initViews();

        loadGroupBooks(false);

        setImmersive(false);
        applyTheme(NightMode.isNightMode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isReaderReady()) {
            EventBusFactory.getInstance().unregister(this);
            NovelHelper.reportComeFromStat("novel", "show", "group_detail", this.fromSource == 1 ? "shelf_edit_button" : this.fromSource == 2 ? "shelf_edit_longpress" : "", null, null, null);
        }
    }

    /**
     * Builds the screen in code. A FrameLayout root holds the top bar, the list inset by the top
     * bar height above and the bottom bar height below, an empty view in the same area, and the
     * inflated move, recommend and delete bar pinned to the bottom.
     */
    public final void initViews() {
        FrameLayout frameLayout = new FrameLayout(getBaseContext());
        setContentView(frameLayout);
        //设置statusBar
        AdConfig.applyStatusBar(this, NightMode.isNightMode());
        //设置topBar
        this.topBar = new RelativeLayout(this);
        this.topBar.setBackgroundColor(NovelUiUtils.getColorById(R.color.transparent));
        this.topBarHeight = getResources().getDimensionPixelSize(R.dimen.novel_dimens_40dp);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(-1, this.topBarHeight);
        frameLayout.addView(this.topBar, topParams);
        //设置selectAll
        this.selectAllView = new TextView(getBaseContext());
        this.selectAllView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_12dp));
        this.selectAllView.setTextSize(0, (float) getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        this.selectAllView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        this.selectAllView.setText(getResources().getString(R.string.download_select_all));
        this.selectAllView.setSelected(false);
        this.selectAllView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        RelativeLayout.LayoutParams topBarSelectAllParams = new RelativeLayout.LayoutParams(-2, -2);
        topBarSelectAllParams.addRule(15);
        topBarSelectAllParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_20dp);
        // Tapping select-all is handled by a separate listener that receives the activity.
        this.selectAllView.setOnClickListener(new ShelfGroupSelectAllListener(this));
        this.topBar.addView(this.selectAllView, topBarSelectAllParams);

        this.titleView = new TextView(getBaseContext());
        this.titleView.setTextSize(0, (float) getResources().getDimensionPixelSize(R.dimen.novel_dimens_16dp));
        this.titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        if (!TextUtils.isEmpty(this.groupName)) {
            titleView.setText(this.groupName);
        }
        this.titleView.setTypeface(Typeface.defaultFromStyle(1));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(15);
        titleParams.addRule(13);
        this.topBar.addView(this.titleView, titleParams);

        this.finishView = new TextView(getBaseContext());
        this.finishView.setTextSize(0, (float) getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        this.finishView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        RelativeLayout.LayoutParams finishViewParams = new RelativeLayout.LayoutParams(-2, -2);
        finishViewParams.addRule(15);
        finishViewParams.addRule(11);
        finishViewParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_20dp);
        this.topBar.addView(this.finishView, finishViewParams);

        //config bottomBar
        int bottomBarHeight = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_42dp);


        // Grid layout only when the stored shelf mode is 1; when no mode is stored the default 2
        // gives the list layout.
        boolean isGridBookshelf = 1 == PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getInt(
                "key_book_shelf_mode", 2);
        this.adapter = isGridBookshelf ? new GridBookShelfAdapter() : new LinearBookShelfAdapter();
        this.adapter.setItemListener(this);
        this.recyclerView = new RecyclerView(this, null);
        setupRecycler(this.recyclerView, isGridBookshelf);
        FrameLayout.LayoutParams recyclerViewParams = new FrameLayout.LayoutParams(-1, -1);
        recyclerViewParams.topMargin = this.topBarHeight;
        recyclerViewParams.bottomMargin = bottomBarHeight;
        frameLayout.addView(this.recyclerView, recyclerViewParams);

        //empty view
        this.emptyView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.novel_bookshelf_group_edit_no_book, frameLayout, false);
        this.emptyImage = (BdBaseImageView) this.emptyView.findViewById(R.id.iv_nobook);
        this.emptyText = (TextView) this.emptyView.findViewById(R.id.tv_nobook);
        // The empty view reuses the list's layout params, so it fills exactly the area the list
        // would.
        frameLayout.addView(this.emptyView, recyclerViewParams);
        this.emptyView.setVisibility(View.GONE);

        View bottomView = LayoutInflater.from(this).inflate(R.layout.discovery_novel_edit_move_delete_area, frameLayout, false);
        this.moveView = bottomView.findViewById(R.id.tv_move);
        this.recommendView = bottomView.findViewById(R.id.tv_recommend_book_list);
        this.deleteView = bottomView.findViewById(R.id.tv_delete);
        this.deleteDivider = bottomView.findViewById(R.id.delete_divider);
        this.dividerOne = bottomView.findViewById(R.id.vertical_divider_1);
        this.dividerTwo = bottomView.findViewById(R.id.vertical_divider_2);
        this.recommendView.setOnClickListener(new ShelfGroupRecommendListener(this));
        // Recommend and move start hidden, and all bottom buttons start disabled until something
        // is selected.
        this.recommendView.setVisibility(View.GONE);
        this.moveView.setVisibility(View.GONE);
        this.moveView.setOnClickListener(new ShelfGroupBackListener(this));
        this.deleteView.setOnClickListener(new ShelfGroupItemClickListener(this));
        FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(-1, bottomBarHeight);
        bottomLayoutParams.gravity = Gravity.BOTTOM;
        updateRecommendButton(false);
        updateMoveDeleteButtons(false);
        frameLayout.addView(bottomView, bottomLayoutParams);

    }

    /**
     * reload is true on a reload after resume. Selection is then rebuilt only from the shared ids that
     * belong to this group. On a first load with a nonzero source only the default book is
     * preselected; with source 0 the shared ids are applied.
     */
    public final void loadGroupBooks(boolean reload) {
        //查询是否有这个分组 如果没有相应的分组信息 就通过名称拿到信息
        if (!DownloadModule.getInstance().hasGroup(this.groupId)) {
            // When the id is not a known group, the group is looked up by name and its id is used
            // from then on; if the name is not found either, the old id is kept.
            novel.shelf.group.ShelfBook groupByName = DownloadModule.getInstance().getGroupByName(this.groupName);
            if (groupByName != null) {
                this.groupId = groupByName.groupId;
            }
        }

        // May return null, which is handled below as an empty group.
        List<ShelfBook> booksInGroup = ShelfGroupOwner.getInstance().getBooksInGroup(this.groupId);

        if (booksInGroup != null) {
            if (reload) {
                this.selectedIds.clear();
                this.allSelected = false;
                Iterator<ShelfBook> it = booksInGroup.iterator();
                while (it.hasNext()) {
                    ShelfBook next = it.next();
                    // A reload rebuilds the selection only from shared ids in this group. Example:
                    // a 4-book group with 2 of its gids in the shared set gives 2 selected and
                    // allSelected false.
                    if (BookShelfManager.getSharedIds().contains(next.gid)) {
                        this.selectedIds.add(next.gid);
                        next.checked = true;
                    }
                }

                if (booksInGroup.size() == this.selectedIds.size()) {
                    this.allSelected = true;
                }
            } else if (this.fromSource != 0) {
                Iterator<ShelfBook> it2 = booksInGroup.iterator();

                while (it2.hasNext()) {

                    ShelfBook next2 = it2.next();
                    // Only the first book whose gid matches the default is preselected, and it is
                    // also added to the shared set so the delete count includes it.
                    if (next2.gid == this.defaultGroupId) {
                        next2.checked = true;
                        this.selectedIds.add(Long.valueOf(this.defaultGroupId));
                        BookShelfManager.addSharedId(this.defaultGroupId);
                        BookShelfManager.putTitle(next2.gid, next2.title);
                        // The default book is the whole selection only when the group holds a
                        // single book.
                        if (booksInGroup.size() == 1) {
                            this.allSelected = true;
                        }
                        break;
                    }
                }

            } else {
                Iterator<ShelfBook> it3 = booksInGroup.iterator();
                while (it3.hasNext()) {
                    ShelfBook next3 = it3.next();
                    if (BookShelfManager.getSharedIds().contains(next3.gid)) {
                        this.selectedIds.add(next3.gid);
                        next3.checked = true;
                    }
                }

                if (booksInGroup.size() == this.selectedIds.size()) {
                    this.allSelected = true;
                }
            }

        } else {
            this.allSelected = false;
            this.selectedIds.clear();
        }
        // The list is marked dirty before the books are set, then the view is refreshed and the
        // bars are brought in line with the new selection.
        this.adapter.listDirty = true;
        this.adapter.setBooks(booksInGroup);
        this.adapter.notifyDataSetChanged();
        // Both a null and an empty list show the empty view.
        updateEmptyView(booksInGroup == null || booksInGroup.size() <= 0);
        setSelectAllState(this.allSelected);
        updateDeleteButton(BookShelfManager.getSharedIds().size());
        updateFinishButton();
    }

    public final void showDeleteDialog(View view) {
        // The message shows the shared set's size, which may include books chosen in other groups.
        // Confirming hands the activity to the delete-confirm listener; cancelling only closes the
        // dialog.
        new BoxAlertDialog.Builder(this).setTitle((CharSequence) "删除提示").setMessage(getString(R.string.novel_delete_novel_message, new Object[]{Integer.valueOf(BookShelfManager.getSharedIds().size())})).setPositiveButton("确定", new ShelfGroupDeleteConfirmListener(this)).setNegativeButton("取消", null).showDialog(true);
    }

    public final void updateFinishButton() {
        // Sets the label and attaches a new listener on each call: the confirm listener for source
        // 0, the save listener otherwise.
        TextView textView = this.finishView;
        if (textView != null) {
            textView.setText(getResources().getString(R.string.novel_shelf_group_finished));
            if (this.fromSource == 0) {
                this.finishView.setOnClickListener(new ShelfGroupConfirmListener(this));
            } else {
                this.finishView.setOnClickListener(new ShelfGroupSaveListener(this));
            }

        }
    }

    /**
     * Deselecting removes this group's ids from the shared set before clearing the local set, so
     * selections made in other groups stay. Selecting delegates to setAllSelected, which fills
     * both sets.
     */
    public final void applySelectAllState(boolean selectAll) {
        boolean selected = true;
        if (!selectAll) {
            BookShelfManager.getSharedIds().removeAll(this.selectedIds);
            this.selectedIds.clear();
            selected = false;
        }
        setAllSelected(selected);
        updateDeleteButton(BookShelfManager.getSharedIds().size());
        updateFinishButton();
    }

    /**
     * Only the view's selected state changes, which switches the compound drawable built in
     * applyTheme.
     */
    public final void setSelectAllState(boolean selected) {
        TextView selectAll = this.selectAllView;
        if (selectAll != null) {
            selectAll.setSelected(selected);
        }
    }

    public final void playExitAnimation() {
        // Source 0 slides in from the bottom and holds; other sources get no enter transition.
        // Both slide out to the bottom on exit.
        if (fromSource != 0) {
            setEnterExitAnimations(0, 0, 0, R.anim.novel_styles_slide_out_to_bottom);
        } else {
            setEnterExitAnimations(R.anim.novel_styles_slide_in_from_bottom, R.anim.novel_styles_hold, R.anim.novel_styles_hold, R.anim.novel_styles_slide_out_to_bottom);
        }
    }



    @Override
    public void finish() {
        // Called after super.finish so the exit transition set here applies to this finish.
        super.finish();
        playExitAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume restores the caller's scroll position and, for a nonzero source, starts
        // a 300 ms animator from 0 to 1 whose listener gets the computed offset. Example:
        // listOffsetY 500, top bar 120 and status bar 60 give 320.
        if (!this.initialPositionApplied) {
            int[] iArr = new int[2];
            this.recyclerView.getLocationInWindow(iArr);
            int statusBarHeight = (this.listOffsetY - this.topBarHeight) - ScreenUtils.getStatusBarHeight();
            RecyclerView.LayoutManager layoutManager;
            if (!(this.recyclerView == null || this.firstVisiblePos < 0)) {
                layoutManager = this.recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(this.firstVisiblePos, this.firstVisibleTop);
                }
            }
            if (this.fromSource != 0) {
                if (this.animator == null) {
                    this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    this.animator.addUpdateListener(new ShelfGroupAnimListener(this,statusBarHeight));
                    this.animator.setDuration(300);
                }
                this.animator.start();
            }
        }
        // Set on every resume so the restore and animation run only once.
        this.initialPositionApplied = true;
        // Later resumes reload from the shared ids and refresh the title from the stored group
        // name, so renames and moves made on other screens appear.
        if (this.resumed) {
            loadGroupBooks(true);
            if (!TextUtils.isEmpty(this.groupId)) {
                String name = DownloadModule.getInstance().getGroupName(this.groupId);
                if (!TextUtils.isEmpty(name)) {
                    this.groupName = name;
                    TextView textView = this.titleView;
                    if (textView != null) {
                        textView.setText(name);
                    }
                }
            }
        }
        if (!this.resumed) {
            this.resumed = true;
        }
        // The theme is reapplied on every resume so a night mode change made elsewhere is picked
        // up.
        applyTheme(NightMode.isNightMode());
    }

    @Override
    public void applyTheme(boolean nightMode) {
        // The status bar goes back to the system default before the page's own colours.
        resetBar();
        // The select-all icon is a state list: the first entry uses the checked background, and
        // the empty state set is the fallback that uses the unchecked one.
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawable = NovelUiUtils.getDrawable(R.drawable.novel_auto_buy_check_bg);
        int[] iArr = {16842913};
        stateListDrawable.addState(iArr, drawable);
        stateListDrawable.addState(new int[0], NovelUiUtils.getDrawable(R.drawable.novel_auto_buy_uncheck_bg));
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to the
        // intrinsic size first.
        stateListDrawable.setBounds(0, 0, stateListDrawable.getIntrinsicWidth(), stateListDrawable.getIntrinsicHeight());
        if (this.selectAllView != null) {
            this.selectAllView.setCompoundDrawables(stateListDrawable, null, null, null);
        }
        if (this.recyclerView != null) {
            this.recyclerView.postInvalidate();
        }
        if (this.topBar != null) {
            this.topBar.setBackgroundColor(NovelUiUtils.getColorById(R.color.transparent));
            AdConfig.applyTopBarStyle(this.topBar, nightMode);
        }
        if (this.selectAllView != null) {
            this.selectAllView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if (this.finishView != null) {
            this.finishView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if (this.titleView != null) {
            this.titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            // Extra title padding is added only when the trimmed group name is exactly 12
            // characters long.
            if (!TextUtils.isEmpty(this.groupName) && this.groupName.trim().length() == 12) {
                this.titleView.setPadding(18, 9, 18, 9);
            }
        }
        if (this.recommendView != null) {
            this.recommendView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_common_item_delete_selector));
            // The recommend colour follows the same canDelBooks rule as updateRecommendButton.
            if (BookShelfManager.canDelBooks()) {
                this.recommendView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            } else {
                this.recommendView.setTextColor(ColorUtils.setAlphaComponent(NovelUiUtils.getColorById(R.color.GC1), 128));
            }
        }
        if (this.deleteDivider != null) {
            this.deleteDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
        }
        if (this.dividerOne != null) {
            this.dividerOne.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
        }
        if (this.dividerTwo != null) {
            this.dividerTwo.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
        }
        if (this.emptyView != null) {
            this.emptyView.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        }
        if (this.emptyImage != null) {
            this.emptyImage.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_shelf_group_nobook_icon));
        }
        if (this.emptyText != null) {
            this.emptyText.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666_line));
        }
        // Move and delete end enabled only when the shared set is not empty.
        updateMoveDeleteButtons(BookShelfManager.getSharedIds().size() != 0);
    }

    //static common function
    public static void openMoveGroup(NovelShelfGroupEditActivity activity) {
        // Opens the group picker with the stored context and reports the move click.
        NovelShelfGroupSelectActivity.launch(activity.context);
        NovelHelper.reportComeFromStat("novel", "click", "group_detail", "move", null, null, null);
    }
    /**
     * Takes the first visible adapter position and the first child's top, or 0 and 0 when the list
     * is missing or empty, and opens the group view with them. This activity is finished by a
     * runnable posted 200 ms later.
     */
    public static void backToShelf(NovelShelfGroupEditActivity activity) {
        int listTop;
        int listPosition;
        if (activity.recyclerView == null || activity.recyclerView.getChildCount() <= 0) {
            listPosition = 0;
            listTop = 0;
        } else {
            RecyclerView.LayoutManager layoutManager = activity.recyclerView.getLayoutManager();
            // Only a LinearLayoutManager can report the first visible position; any other manager
            // falls back to 0.
            listPosition = layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : 0;
            listTop = activity.recyclerView.getChildAt(0).getTop();
        }
        NovelShelfGroupActivity.launch(activity.context, activity.groupName, activity.groupId, true, listPosition, listTop);
        NovelHelper.postDelayed(new ShelfGroupFinishRunnable(activity), 200L);
    }

    /**
     * The static accessors and forwarders below let the separate listener and runnable classes
     * read fields and trigger actions on a given activity.
     */
    public static TextView getSelectAllView(NovelShelfGroupEditActivity activity) {
        return activity.selectAllView;
    }

    public static void showDeleteDialogFor(NovelShelfGroupEditActivity activity,View v) {
        activity.showDeleteDialog(v);
    }

    public static void applySelectAll(NovelShelfGroupEditActivity activity,boolean selectAll) {
        activity.applySelectAllState(selectAll);
    }
    public static void runDeleteSelected(NovelShelfGroupEditActivity activity) {
        activity.officeDeleteSelected();
    }

    public static RecyclerView getRecyclerView(NovelShelfGroupEditActivity activity) {
        return activity.recyclerView;
    }

    public static int getFromSource(NovelShelfGroupEditActivity activity) {
        return activity.fromSource;
    }

    /**
     * Returns the live set, so changes made by a caller affect this activity's selection.
     */
    public static Set getSelectedIds(NovelShelfGroupEditActivity activity) {
        return activity.selectedIds;
    }

    public static String getGroupId(NovelShelfGroupEditActivity activity) {
        return activity.groupId;
    }
}
