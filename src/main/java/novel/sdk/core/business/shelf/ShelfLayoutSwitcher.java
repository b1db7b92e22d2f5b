/*
 * Switches the shelf RecyclerView between a one-column list and a three-column grid by swapping
 * two ShelfDelegate adapters, each created on first use. switchMode drops the first step's
 * decorations, sets the span count, and records the scroll position. It then copies state from the
 * adapter being left, moves the shared header views onto the new adapter, installs it and scrolls
 * back. The adapters, header views and callbacks live in public fields that switchMode reads and
 * replaces. getModeTip reports whichever adapter is current afterwards.
 */
package novel.sdk.core.business.shelf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.ArrayList;
import java.util.List;

import app.shelf.delegate.ShelfDelegate;
import app.shelf.grid.GridMixedShelfAdapter;
import shelf.grid.SafeGridLayoutManager;
import app.shelf.linear.LinearMixedShelfAdapter;
import app.shelf.listener.ShelfItemListener;
import app.novel.shelf.view.decor.GridHeaderSpacingDecoration;
import novel.ad.util.ScreenUtils;

public class ShelfLayoutSwitcher {

    /**
     * List-mode adapter; stays null until switchMode first selects list mode.
     */
    public ShelfDelegate listAdapter;

    /**
     * Grid-mode adapter; stays null until switchMode first selects grid mode.
     */
    public ShelfDelegate gridAdapter;

    /**
     * Either listAdapter or gridAdapter once switchMode has run past its early returns; null
     * before that.
     */
    public ShelfDelegate currentAdapter;

    /**
     * Header views that each switch detaches and re-adds to the adapter now current; when null,
     * headers are not touched.
     */
    public List<View> itemViews;

    public RecyclerView recyclerView;

    public Context context;

    /**
     * Handed to an adapter only when it is created, so setting it later does not reach adapters
     * that already exist.
     */
    public ShelfItemListener adapterCallback;

    public NovelBaseShelfItemView.ItemClickListener itemClickListener;

    /** The note shown after a mode switch: the name of the mode now shown (grid or list). */
    public String getModeTip() {
        if (context == null) {
            return null;
        }
        return context.getString(currentAdapter != null && currentAdapter == gridAdapter
                ? com.example.novelaarmerge.R.string.novel_shelf_pop_menu_grid_mode
                : com.example.novelaarmerge.R.string.novel_shelf_pop_menu_list_mode);
    }

    /**
     * Any mode other than 1 is treated as list mode, so 0, 2 and -1 all select the list.
     */
    public void switchMode(int mode){
        if(recyclerView == null){
            return;
        }
        // 1 selects the grid layout, anything else the list layout
        mode = 1 == mode ?  1 : 0;
        // The already-in-this-mode check runs only when a layout manager is set, so the first call
        // always does the full setup.
        if (recyclerView.getLayoutManager() != null) {
            if (0 != mode && currentAdapter == gridAdapter) {
                return;
            }
            if (0 == mode && currentAdapter == listAdapter) {
                return;
            }
        }

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }

        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Both modes use a grid manager: an existing GridLayoutManager keeps its instance and
            // gets 1 or 3 spans, and any other manager (or none) is replaced by a
            // SafeGridLayoutManager.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanCount(0 == mode ? 1 : 3);
            } else {
                recyclerView.setLayoutManager(new SafeGridLayoutManager(context, 0 == mode ? 1 : 3));
            }
        }

        // Only grid mode adds spacing; list mode adds no decoration.
        if (0 != mode) {
            recyclerView.addItemDecoration(new GridHeaderSpacingDecoration(ScreenUtils.dpToPx(18f), ScreenUtils.dpToPx(10f)));
        }
        // Read after the span change so the old scroll spot can be restored; stays 0 if no manager
        // matches. For example, if item 7 is first visible, the new adapter is scrolled to
        // position 7.
        int visiblePosition = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            visiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            visiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        }

        recyclerView.removeAllViews();

        if (0 != mode) {
            if (gridAdapter == null) {
                gridAdapter = new ShelfDelegate(new GridMixedShelfAdapter());
                gridAdapter.setItemClickListener(itemClickListener);
                gridAdapter.setShelfItemListener(adapterCallback);
            }
            currentAdapter = gridAdapter;
        }else {
            if (listAdapter == null) {
                listAdapter = new ShelfDelegate(new LinearMixedShelfAdapter());
                listAdapter.setItemClickListener(itemClickListener);
                listAdapter.setShelfItemListener(adapterCallback);
            }
            currentAdapter = listAdapter;
        }

        // The newly current adapter takes state from the one being left, and fullSpanEnabled ends
        // up true only on the current adapter.
        if (0 != mode) {
            gridAdapter.copyStateFrom(listAdapter);
            if (listAdapter != null) {
                listAdapter.fullSpanEnabled = false;
            }
            if (gridAdapter != null) {
                gridAdapter.fullSpanEnabled = true;
            }
            currentAdapter = gridAdapter;
        } else {
            listAdapter.copyStateFrom(gridAdapter);
            if (gridAdapter != null) {
                gridAdapter.fullSpanEnabled = false;
            }
            if (listAdapter != null) {
                listAdapter.fullSpanEnabled = true;
            }
            currentAdapter = listAdapter;
        }

        // Header views are pulled from their current parents first because an Android view can
        // have only one parent, then cleared from both adapters so only the current one holds
        // them.
        if (itemViews != null) {
            if (itemViews == null) {
                itemViews = new ArrayList<>();
            }
            for (View v : itemViews) {
                ViewParent parent = v.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(v);
                }
            }
            if (gridAdapter != null) {
                gridAdapter.clearHeaderViews();
            }
            if (listAdapter != null) {
                listAdapter.clearHeaderViews();
            }
            currentAdapter.addHeaderViews(itemViews);
        }

        recyclerView.setAdapter(currentAdapter);
        // Edit mode is switched on after every mode change.
        currentAdapter.setEditMode(true);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(visiblePosition);
        }
    }

    /**
     * No adapter is created here; the first switchMode call builds one.
     */
    public ShelfLayoutSwitcher(Context ctx, RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        context = ctx;
    }

    /**
     * Null until switchMode has installed an adapter.
     */
    public ShelfDelegate getCurrentAdapter() {
        return currentAdapter;
    }
}
