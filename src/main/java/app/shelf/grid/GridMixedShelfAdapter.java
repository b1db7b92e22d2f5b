/*
 * Binds a mixed list of shelf entries to grid cells and picks each cell's layout from the entry's
 * item type: books, groups and one shared header container, with any other type shown as a book
 * cell. For the header type, AdConfig sets up the container, which is moved into the holder's
 * frame and then treated as the cell for the steps that follow. Entries are read by position from
 * the inherited items list. Every NovelBaseShelfItemView cell gets the same edit state, data,
 * click listener, checkbox and last-row action handling.
 */
package app.shelf.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridGroupItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;

import java.util.List;

import app.novel.ad.AdConfig;
import app.novel.detail.ShelfBook;
import novel.shelf.group.NovelShelfItemData;
import shelf.adapter.ShelfBookAdapter;

public class GridMixedShelfAdapter extends ShelfBookAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 按viewType创建对应的条目视图
        RecyclerView.ViewHolder holder;
        Context context = parent.getContext();
        switch (viewType) {
            case 0:
                NovelGridBookShelfItemView bookItem = new NovelGridBookShelfItemView(context);
                holder = new NovelViewHolder(parent.getContext(), bookItem);
                break;
            case 1:
                NovelGridGroupItemView groupItem = new NovelGridGroupItemView(context);
                holder = new NovelViewHolder(parent.getContext(), groupItem);
                break;
            case 3:
                // The header container is built once and shared; every holder of type 3 has a frame
                // of its own, and the container is moved into the frame of the holder bound to it.
                if (headerContainer == null) {
                    headerContainer = new NovelLinearBookShelfLianmengADContainer(parent.getContext());
                }
                holder = new NovelViewHolder(parent.getContext());
                break;
            // Any type not matched above, type 2 included, gets a book cell.
            default:
                NovelGridBookShelfItemView defaultItem = new NovelGridBookShelfItemView(context);
                holder = new NovelViewHolder(parent.getContext(), defaultItem);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // 根据data 刷新 view上的数据，*** 注意 ***
        // 该步骤在adapter层进行复用的缓存view对象刷新
        View child = holder.itemView;
        if (holder.getItemViewType() == 3) {
            AdConfig.bindView(headerContainer);
            ((ViewGroup) child).addView(headerContainer);
            child = headerContainer;
        }
        List<NovelShelfItemData> innerItems = items;
        if (innerItems == null) {
            return;
        }
        NovelShelfItemData data = null;
        // An out-of-range position leaves data null, and that null is still passed to setData
        // below.
        if (pos >= 0 && pos < items.size()) {
            data = items.get(pos);
        }
        // Group cells are only reset here. The checked state is copied only for book cells that
        // hold a ShelfBook.
        if (child instanceof NovelGridGroupItemView) {
            ((NovelGridGroupItemView) child).resetViews();
        } else if (child instanceof NovelGridBookShelfItemView) {
            AbsNovelBookShelfItemView item = (NovelGridBookShelfItemView) child;
            item.resetViews();
            if (data != null && data instanceof ShelfBook) {
                ShelfBook bookData = (ShelfBook) data;
                if (callback != null) {
                    bookData.listener = callback;
                }
                item.setCheckBoxSelected(bookData.checked);
            }
        }

        if (child instanceof NovelBaseShelfItemView) {
            NovelBaseShelfItemView itemView = (NovelBaseShelfItemView) child;
            // reloadOnAttach serves as the edit flag, both here and for checkbox visibility.
            itemView.setInEditState(this.reloadOnAttach);
            itemView.setData(data);
            if (itemListener != null) {
                itemView.setOnClickListener(itemListener);
            }
            itemView.setShowCheckBox(this.reloadOnAttach);
            itemView.refreshContent();
            // Rows are counted by rounding up, as in the plain grid adapter: 4 entries give 1 + 1
            // = 2 rows, so only positions 3 and higher (row 1) show the action.
            int rows = 0;
            if (items != null) {
                rows += (items.size() / 3);
            }
            if (items != null) {
                rows += (items.size() % 3) > 0 ? 1 : 0;
            }
            int index = pos / 3;
            itemView.setActionVisible(index >= (rows - 1));
        }
    }


    /**
     * Left empty, so the checkPinnedItems step of ShelfDelegate.setEditMode does nothing for this
     * adapter.
     */
    @Override
    public void checkPinnedItems(boolean edit) {
        // empty
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        // A null list or a position outside 0..size-1 reports type 0, so a book cell is created.
        // With 4 entries, i = 4 fails the i <= 3 test.
        if (this.items != null && i >= 0 && i <= this.items.size() - 1) {
            return this.items.get(i).getItemType();
        }

        return 0;
    }
}
