/*
 * Runs the bookshelf edit screen. It has a header with a select-all toggle and a finish button, a
 * one-column list or three-column grid of shelf items, and a bottom bar of delete, move and
 * recommend buttons. Book selection is kept in two places that must stay in step: the activity's
 * selectedIds and BookShelfManager's shared id set. The shelf ad is tracked separately through
 * selectedItems and the static BookShelfManager.centerItem. onCreate reads the handed-over scroll
 * position and builds the views, and each onResume reloads the data. After each click the
 * selection is changed first, then updateSelectionState redraws the bottom bar.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupSelectActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.common.widget.BoxAlertDialogEx;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.detail.AdShelfItem;
import app.novel.detail.NovelLog;
import app.novel.detail.NovelUbcEvents;
import app.novel.detail.ShelfBook;
import app.novel.freeread.BookShelfManager;
import app.novel.freeread.CloseListener;
import app.novel.freeread.DeleteAllListener;
import app.novel.freeread.DeleteConfirmListener;
import app.novel.freeread.SelectAllListener;
import app.novel.freeread.ShelfDeleteClickListener;
import app.novel.freeread.ShelfDialogDismissListener;
import app.novel.freeread.ShelfEditAnimListener;
import app.novel.freeread.ShelfEditClickListener;
import novel.shelf.group.NovelShelfGroupData;
import novel.shelf.group.NovelShelfItemData;
import novel.shelf.group.ShelfGroupOwner;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;
import ad.bookshelf.hypertext.BookShelfAdRepository;
import app.shelf.prefs.PrefsStore;
import app.novel.shelf.view.selectable.CheckableItem;
import app.novel.shelf.view.selectable.DraggableCheckable;
import app.novel.shelf.view.decor.GridSpacingDecoration;
import app.shelf.grid.GridMixedShelfAdapter;
import app.shelf.linear.LinearMixedShelfAdapter;
import shelf.grid.SafeGridLayoutManager;
import shelf.adapter.ShelfBookAdapter;
import app.reader.manager.ReaderManager;
import app.swipeback.BaseActivity;
import app.model.BaseBookInfo;
import app.browser.bridge.AppEnv;
import app.eventbus.EventBusFactory;
import app.theme.NightMode;
import app.util.text.builder.TextBuilder;
import androidx.core.graphics.ColorUtils;
import novel.sdk.app.report.AdConfig;

/**
 * Shelf item views report clicks through the adapter's itemListener, which is set to this
 * activity. Clicks on the three bottom-bar buttons arrive through onClick.
 */
public class NovelShelfEditActivity extends BaseActivity implements
        NovelBaseShelfItemView.ItemClickListener, View.OnClickListener {

    public RelativeLayout headerLayout;
    public TextView selectAllView;
    public TextView finishView;
    public View deleteArea;
    public RecyclerView recyclerView;
    public ShelfBookAdapter adapter;
    public TextView deleteView;
    public TextView moveView;
    public TextView recommendView;

    /**
     * These come from the launching screen's intent extras. The first onResume uses them once:
     * position and top place the list, and listOffsetY feeds the fade-in start offset.
     */
    public int listOffsetY = 0;
    public int firstVisiblePosition = 0;
    public int firstVisibleTop = 0;

    /**
     * These heights also serve as the list's bottom and top margins, so the list always sits
     * between the header and the bottom bar.
     */
    public int deleteAreaHeight;
    public int headerHeight;

    /**
     * Gids of books selected on this screen. selectBook adds each one to BookShelfManager's shared
     * set as well, and isAllItemsSelected counts this set.
     */
    public Set<Long> selectedIds;
    /**
     * Holds at most one item, the shelf ad, because selectAllItems and clearSelectedItems clear it
     * before adding anything.
     */
    public Set<NovelShelfItemData> selectedItems;
    /**
     * Gid to preselect on the first load; -1 means nothing is preselected.
     */
    public long defaultGroupId = -1L;
    /**
     * When true, the first load selects the shelf ad instead of preselecting a book.
     */
    public boolean defaultSelectAd = false;
    public ValueAnimator fadeAnimator;
    public View deleteDivider;
    public View firstDivider;
    public View secondDivider;
    /**
     * Set only at the end of the first onResume. It gates the one-time scroll restore, the fade-in
     * and the default preselection in loadShelfData.
     */
    public boolean hasResumed = false;
    /**
     * Last known select-all state. Click handling and setAllSelected change it, and
     * updateSelectAllView pushes it to the header toggle.
     */
    public boolean allSelected;
    /**
     * Launch source from the "from" extra. 0 and 1 pick the stat label reported in onDestroy; any
     * other value reports an empty label.
     */
    public int fromSource;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves before any field is set up. onDestroy makes the same check so that it never
        // touches the state this path skips.
        if (!isReaderReady()) {
            finish();
            return;
        }

        selectedIds = new HashSet<>();
        selectedItems = new HashSet<>();
        // centerItem is static on BookShelfManager, so an ad selected in an earlier edit session
        // would otherwise still count as selected here.
        BookShelfManager.clearNeteaseAds();
        BookShelfManager.centerItem = null;

        Intent intent = getIntent();
        listOffsetY = intent.getIntExtra("list_offset_y", 0);
        firstVisiblePosition = intent.getIntExtra("first_visible_view_pos", 0);
        firstVisibleTop = intent.getIntExtra("first_visible_view_top", 0);
        // The default of -1 is the same "no preselection" value that loadShelfData checks for.
        defaultGroupId = intent.getLongExtra("default_select_gid", -1L);
        defaultSelectAd = intent.getBooleanExtra("default_select_ad", false);
        fromSource = intent.getIntExtra("from", 0);

        initViews();
        // Colors the new views and sets the bottom-bar enabled state from whatever shared
        // selection already exists.
        onNightModeChanged(NightMode.isNightMode());
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations drops the system exit transition, so the screen closes at
        // once.
        overridePendingTransition(0, 0);
    }


    /**
     * Builds the whole view tree in code. A FrameLayout root holds the header at the top, the
     * RecyclerView kept between header and bottom bar by its margins, and the inflated bottom bar
     * pinned with Gravity.BOTTOM. The fields set here are used by almost every other method.
     */
    public final void initViews() {
        FrameLayout rootView = new FrameLayout(getBaseContext());
        setContentView(rootView);

        headerLayout = new RelativeLayout(this);
        headerLayout.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        headerHeight = getResources().getDimensionPixelSize(R.dimen.novel_dimens_38dp);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                headerHeight);
        rootView.addView(headerLayout, rootParams);

        selectAllView = new TextView(getBaseContext());
        selectAllView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_12dp));

        selectAllView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources()
                        .getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        selectAllView.setTextColor(
                NovelUiUtils.getColorById(
                        R.color.GC1));
        selectAllView.setText(getResources().getString(
                R.string.novel_common_select_all));
        // Starts in the unselected state, so the checkbox drawable from
        // getSelectAllCheckboxDrawable shows its unchecked image.
        selectAllView.setSelected(false);

        selectAllView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_20dp);
        selectAllView.setOnClickListener(
                new SelectAllListener(this));
        headerLayout.addView(selectAllView, tvParams);

        finishView = new TextView(getBaseContext());
        finishView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        finishView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        finishView.setText(getResources().getString(
                R.string.novel_shelf_group_finished));
        finishView.setOnClickListener(new CloseListener(this));

        RelativeLayout.LayoutParams tvParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        tvParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvParams1.rightMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_20dp);
        headerLayout.addView(finishView, tvParams1);

        deleteAreaHeight = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_42dp);
        // 书架模式：1 为宫格模式，默认 2
        boolean isGridMode =
                1 == PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs
                        .getInt("key_book_shelf_mode", 2);
         // Only a stored value of 1 gives the grid adapter; any other value, including the default
         // 2, gives the linear one. The same flag sets the column count in setupRecyclerView.
         adapter = isGridMode ? new GridMixedShelfAdapter() : new LinearMixedShelfAdapter();
        // Routes item clicks and long presses from shelf item views to onItemClick and
        // onItemLongClick.
        adapter.itemListener = this;
        adapter.itemListener = this;

        recyclerView = new RecyclerView(this, null);
        // Must run after the adapter is created, because setupRecyclerView attaches the adapter
        // field to the list.
        setupRecyclerView(recyclerView, isGridMode);

        FrameLayout.LayoutParams recParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The margins equal the header and bottom-bar heights, so the list never scrolls
        // underneath either of them.
        recParams.topMargin = headerHeight;
        recParams.bottomMargin = deleteAreaHeight;
        rootView.addView(recyclerView, recParams);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching so that it can be added below with its own bottom-gravity
        // params.
        deleteArea = inflater.inflate(R.layout.discovery_novel_edit_delete_area, rootView, false);
        recommendView = deleteArea.findViewById(R.id.tv_recommend_book_list);
        deleteView = deleteArea.findViewById(R.id.editable_delete_view);
        moveView = deleteArea.findViewById(R.id.tv_move);
        deleteDivider = deleteArea.findViewById(R.id.delete_divider);
        firstDivider = deleteArea.findViewById(R.id.vertical_divider_1);
        secondDivider = deleteArea.findViewById(R.id.vertical_divider_2);
        recommendView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        moveView.setOnClickListener(this);

        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                deleteAreaHeight);
        deleteParams.gravity = Gravity.BOTTOM;

        // All three buttons start disabled until a selection exists. Recommend, move and both
        // vertical dividers start hidden. The enabled setters below never change visibility, so
        // only delete stays on screen.
        setDeleteViewEnabled(false);
        setMoveViewEnabled(false);
        setRecommendViewEnabled(false);

        recommendView.setVisibility(View.GONE);
        firstDivider.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        moveView.setVisibility(View.GONE);
        rootView.addView(deleteArea, deleteParams);

        // The page's content fills the window edge to edge.
        findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
        onNightModeChanged(NightMode.isNightMode());
    }


    /**
     * SafeGridLayoutManager with a span of 1 gives a one-column list in linear mode and three
     * columns in grid mode. Only grid mode adds the 18dp horizontal and 10dp vertical spacing
     * decoration. A null view is ignored.
     */
    public final void setupRecyclerView(RecyclerView recyclerView, boolean isGridMode) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new SafeGridLayoutManager(this,
                isGridMode ? 3 : 1));
        if (isGridMode) {
            int hMargin = ScreenUtils.dpToPx(18.0f);
            int vMargin = ScreenUtils.dpToPx(10.0f);
            recyclerView.addItemDecoration(new GridSpacingDecoration(hMargin, vMargin));
        }
        recyclerView.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        recyclerView.setAdapter(adapter);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    @Override
    public void onNightModeChanged(boolean isNightMode) {
        NovelLog.logDebugWithTag("Night", "onNightModeChanged isNightMode: " + isNightMode + " BaseActivity: " + NovelShelfEditActivity.this);

        Drawable drawable = getSelectAllCheckboxDrawable();
        if (selectAllView != null) {
            selectAllView.setCompoundDrawables(drawable, null, null, null);
        }

        if (recyclerView != null) {
            recyclerView.postInvalidate();
            recyclerView.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        }
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        }
        if (selectAllView != null) {
            selectAllView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if (finishView != null) {
            finishView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
        if (deleteDivider != null) {
            deleteDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
        }
        if (firstDivider != null) {
            firstDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
        }
        if (secondDivider != null) {
            secondDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
        }
        if (deleteArea != null) {
            deleteArea.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        }
        if (recommendView != null) {
            // Recommend text drops to alpha 0x80 (about half opacity) when
            // BookShelfManager.canDelBooks is false.
            recommendView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_common_item_delete_selector));
            recommendView.setTextColor(
                    !BookShelfManager.canDelBooks()
                            ? ColorUtils.setAlphaComponent(NovelUiUtils.getColorById(R.color.GC1), 0x80)
                            : NovelUiUtils.getColorById(R.color.GC1));
        }
        // An ad-only selection (no ids, centerItem set) still enables delete, but move needs at
        // least one book id. For example, with 0 ids and the ad selected, delete is enabled and
        // move is disabled.
        boolean hasSelection = BookShelfManager.getSharedIds().size() != 0
                || BookShelfManager.centerItem != null;
        boolean hasOnlineSelection = BookShelfManager.getSharedIds().size() != 0;
        if (deleteView != null && moveView != null) {
            setDeleteViewEnabled(hasSelection);
            setMoveViewEnabled(hasOnlineSelection);
            // Runs only when both buttons exist, so the toggle is not touched before initViews has
            // built the bottom bar.
            updateSelectAllView(isAllItemsSelected());
        }
    }


    /**
     * A state list matches its entries in order. The selected entry is added before the
     * empty-state entry, which matches every state. Bounds are set by hand because
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, does not size the drawable.
     */
    private Drawable getSelectAllCheckboxDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected},
                NovelUiUtils.getDrawableById(R.drawable.novel_auto_buy_check_bg));
        drawable.addState(new int[]{},
                NovelUiUtils.getDrawableById(R.drawable.novel_auto_buy_uncheck_bg));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }


    /**
     * Rebuilds the adapter from BookShelfManager's sorted books. Each book's checked flag and each
     * group's selectedCount are synced to the shared id set. The default preselection is applied
     * on the first load only. It runs on every onResume.
     */
    public void loadShelfData() {
        Context context = getBaseContext();
        final List<ShelfBook> books = BookShelfManager.getInstance().sortTopWithDatas(context);
        // Checked state comes from the shared set, not from selectedIds, so ids that other pages
        // add to the shared set show as checked here.
        Set<Long> selectedState = BookShelfManager.getSharedIds();
        if (selectedState != null) {
            for (ShelfBook book : books) {
                book.checked = selectedState.contains(book.gid);
            }
        }
        adapter.fetchExtras();
        // With an empty shared set, the local ids and select-all flag are reset so that a stale
        // select-all does not survive the reload.
        if (selectedIds != null &&
                BookShelfManager.getSharedIds().size() == 0) {
            selectedIds.clear();
            allSelected = false;
        }
        // Counts how many of each group's books are in the shared set. For example, a group of 3
        // books with 2 of their gids shared gets selectedCount 2.
        List<NovelShelfItemData> items = AdConfig.toItems(books);
        if (items != null) {
            for (NovelShelfItemData item : items) {
                if (!(item instanceof NovelShelfGroupData)) {
                    continue;
                }
                NovelShelfGroupData group = (NovelShelfGroupData) item;
                if (group != null && group.books != null) {
                    int count = 0;
                    for (ShelfBook b : group.books) {
                        if (BookShelfManager.getSharedIds().
                                contains(b.gid)) {
                            count++;
                        }
                    }
                    group.selectedCount = count;
                }
            }
        }
        adapter.reloadOnAttach = true;
        adapter.setBooks(books);
        adapter.sourceItems = items;
        adapter.reloadData(true);
        // An item count equal to the group count means every row is a group, so the toggle is
        // forced off and disabled.
        if (ShelfGroupOwner.getCount() ==
                adapter.getItemCount()) {
            // 普通书籍数目为0 表示只有分组 此时不允许全选
            selectAllView.setSelected(false);
            selectAllView.setEnabled(false);
        } else {
            selectAllView.setEnabled(true);
        }
        updateSelectAllView(allSelected);
        // First load only, in priority order: select the ad, else preselect the book whose gid
        // matches defaultGroupId, else re-select every book already in the shared set.
        if (!hasResumed) {
            if (defaultSelectAd) {
                selectAllItems();
            } else if (defaultGroupId != -1L) {
                for (ShelfBook book : books) {
                    long gid = book.gid;
                    if (gid == defaultGroupId) {
                        String gidValue = book.title;

                        // selectBook can refuse a book that has an extraParams entry, but the
                        // title is recorded either way.
                        selectBook(book);
                        BookShelfManager.putTitle(gid, gidValue);
                        // 有且单个普通书籍 而且单个普通书籍是已经被选中
                        int normalBooksCount = adapter.getItemCount() - ShelfGroupOwner.getCount();
                        if (normalBooksCount == 1 && selectedIds != null && selectedIds.size() == 1) {
                            allSelected = true;
                        }
                        break;
                    }
                }
            } else {
                for (ShelfBook book : books) {
                    long gid = book.gid;
                    if (BookShelfManager.getSharedIds().
                            contains(gid)) {
                        selectBook(book);
                    }
                    // Checked after each book, and once it is true the flag stays set for the rest
                    // of the loop.
                    if (isAllItemsSelected()) {
                        allSelected = true;
                    }
                }
            }
        }
        // Refreshes the bottom bar from the shared set after the reload and any preselection.
        updateSelectionState();
    }

    /**
     * Selects only the shelf ad, not books. When the adapter has any source items, it marks the
     * repository ad checked, makes it the only member of selectedItems and publishes it as
     * BookShelfManager.centerItem. With no source items, nothing changes.
     */
    public final void selectAllItems() {
        if (adapter != null) {
            // adSize is the number of source items, not of ads; it acts only as a non-empty guard.
            int adSize = adapter.sourceItems != null && adapter.sourceItems.size() > 0 ?
                    adapter.sourceItems.size() : 0;
            if (adSize > 0) {
                AdShelfItem adItem = BookShelfAdRepository.instance.ad;
                if (adItem != null) {
                    adItem.checked = true;
                }
                if (selectedItems == null) {
                    selectedItems = new HashSet<>();
                }
                selectedItems.clear();
                if (adItem != null) {
                    selectedItems.add(adItem);
                }
                // If the repository has no ad, centerItem becomes null and selectedItems is left
                // empty.
                BookShelfManager.centerItem = adItem;
            }
        }
    }

    /**
     * Undoes selectAllItems with the same non-empty guard, so with no source items the ad's
     * checked flag and centerItem are left as they were.
     */
    public final void clearSelectedItems() {
        if (adapter != null) {
            int adSize = adapter.sourceItems != null && adapter.sourceItems.size() > 0 ? adapter.sourceItems.size() : 0;
            if (adSize > 0) {
                AdShelfItem adItem = BookShelfAdRepository.instance.ad;
                if (adItem != null) {
                    adItem.checked = false;
                }
                if (selectedItems == null) {
                    selectedItems = new HashSet<>();
                }
                selectedItems.clear();
                BookShelfManager.centerItem = null;
            }
        }
    }

    /**
     * Passes -1 when only the ad is selected; updateDeleteButton shows that as a plain Delete
     * label with move and recommend disabled. For example, 0 ids with centerItem set gives -1, and
     * 2 ids give 2 whether or not the ad is selected.
     */
    public final void updateSelectionState() {
        int size = BookShelfManager.getSharedIds().size();
        boolean pd = BookShelfManager.centerItem != null;
        updateDeleteButton(size == 0 && pd ? -1 : BookShelfManager.getSharedIds().size());
    }


    /**
     * Acts by item type: 0 toggles a book, 2 toggles the shelf ad, and 1 (a group) opens the group
     * edit page instead. The view's checkbox is flipped first, and the selection sets are then
     * brought in line.
     */
    @Override
    public void onItemClick(NovelBaseShelfItemView view, NovelShelfItemData item) {
        CheckableItem checkable;
        boolean checked;
        if (item == null) return;
        switch (item.getType()) {
            case 0:
                if (!(item instanceof ShelfBook)) return;
                ShelfBook book = (ShelfBook) item;
                if (view instanceof DraggableCheckable) {
                    DraggableCheckable ch = (DraggableCheckable) view;
                    BookShelfManager.putTitle(book.gid, book.title);
                    checked = !ch.isChecked();
                    ch.setCheckBoxSelected(checked);
                    if (checked) {
                        // An already selected book returns here, after the checkbox flip but
                        // before book.checked and the bottom bar are updated.
                        if (selectedIds.contains(book.gid)) {
                            return;
                        }
                        selectBook(book);
                        // selectBook may refuse the book; select-all is rechecked either way
                        // against the current counts.
                        if (isAllItemsSelected()) {
                            allSelected = true;
                        }
                    } else {
                        if (selectedIds.contains(book.gid)) {
                            // Leaving select-all reloads the adapter data before the id is
                            // removed.
                            if (allSelected) {
                                allSelected = false;
                                adapter.reloadData(true);
                            }
                            selectedIds.remove(book.gid);
                            long bookId = book.gid;
                            // The shared set is created if absent so that the remove below cannot
                            // hit null.
                            if (BookShelfManager.sharedIds == null) {
                                BookShelfManager.sharedIds = new HashSet<>();
                            }
                            BookShelfManager.sharedIds.remove(bookId);
                        }
                    }
                    book.checked = checked;
                    updateSelectAllView(allSelected);
                    updateSelectionState();
                }
                break;
            case 2:
                if (!(item instanceof AdShelfItem)) break;
                AdShelfItem adItem = (AdShelfItem) item;
                if (view instanceof CheckableItem) {
                    checkable = (CheckableItem) view;
                    checked = !checkable.isChecked();
                    checkable.setCheckBoxSelected(checked);
                    if (checked) {
                        // Checking the ad runs the same ad-only selection that the first load uses
                        // for defaultSelectAd.
                        selectAllItems();
                        if (isAllItemsSelected()) {
                            allSelected = true;
                        }
                    } else {
                        // Unchecking clears the ad only if it is currently in selectedItems.
                        if (selectedItems.contains(adItem)) {
                            clearSelectedItems();
                            if (allSelected) {
                                allSelected = false;
                            }
                        }
                    }
                    updateSelectionState();
                    updateSelectAllView(allSelected);
                }
                break;
            case 1:
                if (!(item instanceof NovelShelfGroupData)) break;
                NovelShelfGroupData group = (NovelShelfGroupData) item;
                // The group's edit page (source 0) adds the books picked there to the shared selection;
                // its 完成 answers with result 102.
                Intent groupEdit = new Intent(view.getContext(), NovelShelfGroupEditActivity.class);
                groupEdit.putExtra("group_name", group.groupName);
                groupEdit.putExtra("group_id", group.groupId);
                groupEdit.putExtra("from", 0);
                startActivityForResult(groupEdit, 101);
                break;
        }
    }

    /**
     * Confirms deleting the ad when it is the only thing selected, and does nothing if the
     * repository has no ad. When the ad record's policy is enabled, it shows an extended dialog
     * that offers a second action through ShelfEditClickListener and reports the dialog show.
     * Otherwise it shows a plain confirm dialog. The confirm action sits on the positive button in
     * the first dialog and on the negative button in the second.
     */
    public final void showDeleteConfirm(View view) {
        AdShelfItem adItem = BookShelfAdRepository.instance.ad;
        if (adItem == null) {
            return;
        }
        boolean ad = adItem.record != null && adItem.record.policy != null && adItem.record.policy.enabled;
        if (ad) {
            new BoxAlertDialogEx.BuilderEx(NovelShelfEditActivity.this)
                    .setOnDismissListener(new ShelfDialogDismissListener(this))
                    .setTitle("删除选中广告")
                    .setMessage("确定删除选中广告吗？")
                    .setNegativeButton("全场去广告", new ShelfEditClickListener(this, adItem))
                    .setPositiveButton("确定", new DeleteAllListener(this))
                    .showDialog(!NightMode.isNightMode());
            NovelHelper.reportBookStat("novel",
                    "show", "bookshelf", "noad", "sj", null, null, null);
        } else {
            new BoxAlertDialog.Builder(NovelShelfEditActivity.this)
                    .setTitle("删除选中广告")
                    .setMessage("确定删除选中广告吗？")
                    .setNegativeButton("确定", new ShelfDeleteClickListener(this))
                    .setPositiveButton(R.string.novel_common_cancel, null)
                    .showDialog(true);
        }
    }


    /**
     * Deletes every selected book. Steps in order: strip the books from groups, drop the ad,
     * remove each book's record and cached files, rebuild the adapter, and finish if the shelf is
     * now empty. The method then removes the books from the manager, reports each one, deletes
     * them from the book store, prunes stale online books and resets the selection.
     */
    public final void commitDelete() {

        List<ShelfBook> newSourceData = new ArrayList<ShelfBook>();
        ArrayList<ShelfBook> books = adapter.books;
        if (books != null) {
            newSourceData.addAll(books);
        }

        // The union of the shared ids and the local ids, so a book selected here is deleted even
        // if it is missing from the shared set.
        Set<Long> legalIds = BookShelfManager.getSharedIds();
              legalIds.addAll(selectedIds);


              // The group owner takes gids as strings.
              List<String> _gids = AdConfig.toIdStrings(legalIds);
              ShelfGroupOwner.getInstance().removeGroupBooks(null, _gids);
              // The ad is removed from the repository only when it is the current centerItem.
              if (BookShelfManager.centerItem != null) {
                  clearSelectedItems();
                  BookShelfAdRepository.instance.remove();
              }

                // The loop iterates adapter.books but removes from the copy newSourceData, so the
                // iterator never sees its own list change.
                Iterator<ShelfBook> iterator = adapter.books.iterator();
                while (iterator.hasNext()) {
                    ShelfBook next = iterator.next();
                    if (legalIds.contains(next.gid)) {
                        // Only positive gids get the book-record and local-file cleanup. Other
                        // selected books are still dropped from the list, and their chapter cache
                        // path is still checked.
                        if (next.gid > 0) {
                            BaseBookInfo bookInfo = NovelBookManager.getInstance()
                                    .getBookInfo(next.gid);
                            if (bookInfo != null) {
                                NovelBookManager.getInstance().removeBook(next.gid);
                            }
                        }

                        newSourceData.remove(next);
                        // 删除本地的缓存文件
                        if (next.gid > 0) {
                            String catalogPath = BookShelfManager.getInstance()
                                    .getLocalPath(next.gid);
                            if (!TextUtils.isEmpty(catalogPath)) {
                                File cFile = new File(catalogPath);
                                if (cFile.exists()) {
                                    cFile.delete();
                                }
                            }

                            File dir = new File(NovelUtility.getNovelCacheDir("" + next.gid));
                            if (dir.exists()) {
                                for (File file : dir.listFiles()) {
                                    file.delete();
                                }

                                dir.delete();
                            }
                        }

                        // The chapter cache directory is checked for every selected book, whatever
                        // the sign of its gid.
                        File f = new File(NovelUtility.getChapterCachePath("" + next.gid));
                        if (f.exists()) {
                            for (File txt : f.listFiles()) {
                                txt.delete();
                            }

                            f.delete();
                        }
                    }
                }

        adapter.reloadOnAttach = true;
        adapter.setBooks(newSourceData);
        adapter.reloadData(true);

        // Closes the screen once no books and no groups remain. finish does not return, so the
        // cleanup below still runs.
        if (newSourceData.isEmpty() && ShelfGroupOwner.getCount() == 0) {
            finish();
        }

        BookShelfManager.getInstance().removeBooks(legalIds);

        // Reports one remove event per id and collects the same ids into a long array for
        // deleteBooks.
        ArrayList<Long> gids = new ArrayList<Long>();
        for (long id : legalIds) {
            NovelUbcEvents.sendEventWithGid(
                    "remove_novel",
                    "shelf_edit", NovelHomeActivity.comeFrom, TextBuilder.build(id, ""));
            gids.add(id);
        }
        long[] gidArray = new long[gids.size()];
        for (int i = 0; i < gidArray.length; i++) {
            gidArray[i] = gids.get(i);
        }
        NovelBookManager.getInstance().deleteBooks(false, gidArray);

        // 在线小说 90天未读且未操作则删除书籍
        {
            ArrayList<OnlineBookInfo> books1 = NovelBookManager.getInstance().getOnlineBooks();
            // Scans every online book, not only the selected ones, on each delete. Age is measured
            // from the later of readTime and operateTime. For example, a book read 100 days ago
            // but operated on 10 days ago is 10 days old and is kept.
            for (int i = 0; i < books1.size(); i++) {
                OnlineBookInfo bookInfo = books1.get(i);
                if (null != bookInfo) {
                    long readTime = bookInfo.readTime;
                    long remoteModTime = bookInfo.operateTime;
                    if (AppEnv.isDebug) {
                        Log.d("online NT book：", bookInfo.novelName + "type = " + bookInfo.type);
                    }
                    long delta = System.currentTimeMillis() - Math.max(readTime, remoteModTime);
                    if (delta >= 7776000000L) {
                        if (AppEnv.isDebug) {
                            Log.d("online NT expire", bookInfo.novelName + "type = " + bookInfo.type + "expire time：" + (System.currentTimeMillis() - readTime));
                        }
                        long groupId = bookInfo.groupId;
                        // 从阅读器中删除
                        if (groupId > 0) {
                            ReaderManager.getInstance(getBaseContext()).legacyNoOp(String.valueOf(groupId), 1);
                            NovelBookManager.getInstance().setDeleted(true, groupId);
                            NovelUtility.deleteCatalogFile(String.valueOf(groupId));
                            OfflineFileUtils.deleteGidDirAsync(groupId);
                        }
                        // 只从书架上删除
                        NovelBookManager.getInstance().removeByGids(new long[]{groupId});
                    }
                }
            }
        }

        // Resets both selections and redraws the bottom bar and toggle for the now-empty
        // selection.
        selectedIds.clear();
        BookShelfManager.clearNeteaseAds();
        BookShelfManager.centerItem = null;
        updateSelectionState();
        updateSelectAllView(isAllItemsSelected());
    }

    /**
     * Adds a book to selectedIds and to the shared set, and sets its checked flag, unless
     * adapter.extraParams already has an entry under its gid. Returns whether the book was added.
     * A positive gid is looked up as gid1, and any other gid as String.valueOf(bookId), which is
     * the same gid. For example, gid 42 with an entry under "42" returns false. A null extraParams
     * or a null book selects nothing.
     */
    public boolean selectBook(ShelfBook book) {
        HashMap<String, String> selectBooks = adapter.extraParams;
        if (selectBooks != null && book != null) {
            long bookId = book.gid;

            // 有gid时以gid为键，否则以bookId为键
            String gid1 = book.gid > 0 ? String.valueOf(book.gid) : null;
            if ((TextUtils.isEmpty(gid1) || selectBooks.get(gid1) == null) &&
                    (!TextUtils.isEmpty(gid1) || selectBooks.get(String.valueOf(bookId)) == null)) {
                selectedIds.add(bookId);
                BookShelfManager.addSharedId(bookId);
                book.checked = true;
                return true;
            }
        }
        return false;
    }

    /**
     * The first resume restores the scroll position and plays the fade-in. Every resume reloads
     * the data and theme state, so selections made on pages opened from here show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hasResumed) {
            int[] location = new int[2];
            recyclerView.getLocationInWindow(location);
            // For example, listOffsetY 500, headerHeight 114 and status bar 72 give listTopY 314,
            // the start offset passed to the fade animation listener.
            int listTopY = listOffsetY - headerHeight - ScreenUtils.getStatusBarHeight();
            if (firstVisiblePosition >= 0) {
                final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so a grid manager takes this
                // first branch too.
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) manager;
                    lm.scrollToPositionWithOffset(firstVisiblePosition, firstVisibleTop);
                } else if (manager instanceof GridLayoutManager) {
                    GridLayoutManager lm = (GridLayoutManager) manager;
                    lm.scrollToPositionWithOffset(firstVisiblePosition, firstVisibleTop);
                }

            }
            if (fadeAnimator == null) {
                // Created once and animated from 0 to 1 over 300 ms; ShelfEditAnimListener
                // receives each frame.
                fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                fadeAnimator.addUpdateListener(new ShelfEditAnimListener(this, listTopY));
                fadeAnimator.setDuration(300L);
            }
            fadeAnimator.start();
        }
        loadShelfData();
        onNightModeChanged(NightMode.isNightMode());
        hasResumed = true;
    }

    @Override
    public void onClick(View v) {

        int id;

        id = v.getId();
        // Delete opens the ad-only dialog when the shared set is empty and only the ad is
        // selected; any other case opens the book delete dialog.
        if (id == R.id.editable_delete_view) {
            // This local hides the field: it is the shared set, not this screen's selectedIds.
            Set<Long> selectedIds = BookShelfManager.getSharedIds();
            if (selectedIds != null && selectedIds.size() == 0 && BookShelfManager.centerItem != null) {
                showDeleteConfirm(v);
            } else {
                showDeleteDialog(v);
            }
            return;
        }
        if (id == R.id.tv_move) {
            Context context = v.getContext();
            Intent intent = new Intent(context, NovelShelfGroupSelectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            NovelHelper.reportComeFromStat("novel", "click",
                    "shelf", "move", null, null, null);
            return;
        }
        if (id == R.id.tv_recommend_book_list) {
            // The shared ids are handed over before the invalid-book check, so the toast appears
            // alongside the started flow rather than in place of it.
            NovelUtility.startLoginForBooks(this, null, null, BookShelfManager.getSharedIds());

            NovelHelper.reportComeFromStat("novel", "click",
                    "shelf", "recommend", null, null, null);

            if (BookShelfManager.containsInvalidBook(BookShelfManager.getSharedIds())) {
                ToastBuilder.create(AppEnv.getAppContext(),
                        R.string.novel_bookshelf_selected_book_recommend_no_illegal).show(false);
            }
        }
    }

    /**
     * Long presses do nothing on this screen.
     */
    @Override
    public void onItemLongClick(NovelBaseShelfItemView view, NovelShelfItemData item) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate's early exit, so cleanup is skipped whenever the screen was never set
        // up.
        if (!isReaderReady()) {
            return;
        }
        clearSelectedItems();
        EventBusFactory.getInstance().unregister(this);
        // 0 reports the edit-button label, 1 the long-press label, and any other value an empty
        // string.
        String from = fromSource == 0 ? "shelf_edit_button"
                : fromSource == 1 ? "shelf_edit_longpress" : "";
        NovelHelper.reportComeFromStat("novel",
                "show", "shelf",
                from, null, null, null);
    }

    /**
     * Deselecting removes only this screen's ids from the shared set, so ids that other pages put
     * there stay. It then applies the state through setAllSelected and redraws the bottom bar.
     */
    public final void setSelectionState(boolean selected) {
        if (!selected) {
            BookShelfManager.getSharedIds().removeAll(selectedIds);
            selectedIds.clear();
        }
        setAllSelected(selected);
        updateSelectionState();
    }

    public final void showDeleteDialog(View v) {
        new BoxAlertDialog.Builder(NovelShelfEditActivity.this)
                .setTitle("删除提示")
                .setMessage(getString(R.string.novel_delete_novel_message,
                        BookShelfManager.getSharedIds().size()))
                .setNegativeButton("确定", new DeleteConfirmListener(this))
                .setPositiveButton(R.string.novel_common_cancel, null)
                .showDialog(true);
    }


    /**
     * Compares the selected books plus the ad against the rows that are not groups. For example,
     * 10 rows with 2 groups and 7 books plus the ad selected gives 8 == 8, which is true. Zero
     * selected is always false, even if every row is a group.
     */
    public boolean isAllItemsSelected() {
        if (selectedIds == null || adapter == null
                || adapter.getItemCount() == 0) {
            return false;
        }
        final int selectedSize = selectedIds.size() +
                (selectedItems != null ? selectedItems.size() : 0);
        if (selectedSize == 0) {
            return false;
        }
        return adapter.getItemCount() - ShelfGroupOwner.getCount() == selectedSize;
    }


    /**
     * true selects the ad and rebuilds selectedIds by calling selectBook on each adapter book.
     * false clears the ad and the local ids and unchecks each book without an extraParams entry;
     * books with an entry keep their flag. The shared set is not touched here, and the adapter
     * items are refreshed at the end.
     */
    public final void setAllSelected(boolean allSelected) {
        HashMap<String, String> selectbook = adapter.extraParams;
        if (allSelected) {
            selectAllItems();
        } else {
            clearSelectedItems();
        }
        this.allSelected = allSelected;
        if (this.allSelected) {
            selectedIds.clear();
            if (adapter.books != null) {
                for (ShelfBook book : adapter.books) {
                    selectBook(book);
                }
            }
        } else {
            selectedIds.clear();
            if (adapter.books != null) {
                for (ShelfBook book : adapter.books) {
                    if (selectbook == null || selectbook.get(String.valueOf(book.gid)) == null) {
                        book.checked = false;
                    }
                }
            }
        }
        adapter.refreshItems(true, true);
    }

    public final void updateSelectAllView(boolean allSelected) {
        if (selectAllView != null) {
            selectAllView.setSelected(allSelected);
        }
    }


    /**
     * Three cases. A positive count enables delete and move, lets recommend follow canDelBooks and
     * shows the count in the label. -1 (ad only) enables just delete. 0 or any other value
     * disables all three buttons. For example, 3 selects the numbered label with 3 and -1 shows
     * the plain Delete text.
     */
    public final void updateDeleteButton(int selectedCount) {
        if (deleteView == null)
            return;
        if (selectedCount > 0) {
            setDeleteViewEnabled(true);
            setMoveViewEnabled(true);
            setRecommendViewEnabled(BookShelfManager.canDelBooks());
            deleteView.setText(getString(R.string.novel_shelf_edit_delete_number, selectedCount));
        } else if (selectedCount == -1) {
            // In the ad-only case, nothing is updated when the move button is missing.
            if (moveView == null)
                return;
            setDeleteViewEnabled(true);
            setMoveViewEnabled(false);
            setRecommendViewEnabled(false);
            deleteView.setText(getString(R.string.delete));
        } else {
            setDeleteViewEnabled(false);
            setMoveViewEnabled(false);
            setRecommendViewEnabled(false);
            deleteView.setText(getString(R.string.delete));
        }
    }

    // 供编辑页各监听器访问的静态方法
    public static RecyclerView getRecyclerView(NovelShelfEditActivity activity) {
        return activity.recyclerView;
    }

    public static void applySelectionState(NovelShelfEditActivity activity, boolean selected) {
        activity.setSelectionState(selected);
    }

    public static RelativeLayout getHeaderLayout(NovelShelfEditActivity activity) {
        return activity.headerLayout;
    }

    public static void refreshSelectionState(NovelShelfEditActivity activity) {
        activity.updateSelectionState();
    }

    public static int getHeaderHeight(NovelShelfEditActivity activity) {
        return activity.headerHeight;
    }

    public static View getDeleteArea(NovelShelfEditActivity activity) {
        return activity.deleteArea;
    }

    public static int getDeleteAreaHeight(NovelShelfEditActivity activity) {
        return activity.deleteAreaHeight;
    }

    public static TextView getSelectAllView(NovelShelfEditActivity activity) {
        return activity.selectAllView;
    }

    public static void performDelete(NovelShelfEditActivity activity) {
        activity.commitDelete();
    }

    public static void clearAdSelection(NovelShelfEditActivity activity) {
        activity.clearSelectedItems();
    }

    public static ShelfBookAdapter getAdapter(NovelShelfEditActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so the shared selection changed by group edit is
        // applied when loadShelfData runs right after this callback.
        if (requestCode == 101 && resultCode == 102) {
            data.getStringExtra("group_id");
            data.getIntExtra("group_selected_count", 0);
        }
    }


    /**
     * A disabled button keeps its text at alpha 0x80 (about half opacity). The background selector
     * is reset on each call.
     */
    public final void setDeleteViewEnabled(boolean enabled) {
        if (deleteView == null)
            return;
        deleteView.setEnabled(enabled);
        deleteView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_common_item_delete_selector));

        deleteView.setTextColor(enabled ?
                NovelUiUtils.getColorById(R.color.NC14)
                : ColorUtils.setAlphaComponent(NovelUiUtils.getColorById(R.color.NC14), 0x80));
    }

    /**
     * Same pattern as the delete button, but with the GC1 text color.
     */
    public final void setMoveViewEnabled(boolean enabled) {
        if (moveView == null) {
            return;
        }
        moveView.setEnabled(enabled);
        moveView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_common_item_delete_selector));
        moveView.setTextColor(enabled ?
                NovelUiUtils.getColorById(R.color.GC1)
                : ColorUtils.setAlphaComponent(NovelUiUtils.getColorById(R.color.GC1), 0x80));
    }

    /**
     * Unlike the other two setters, it leaves the background alone; onNightModeChanged sets the
     * recommend button's background.
     */
    public final void setRecommendViewEnabled(boolean enabled) {
        if (recommendView == null) {
            return;
        }
        recommendView.setEnabled(enabled);
        recommendView.setTextColor(enabled
                ? NovelUiUtils.getColorById(R.color.GC1) :
                ColorUtils.setAlphaComponent(NovelUiUtils.getColorById(R.color.GC1), 0x80));
    }
}
