/*
 * Binds a mixed list of shelf entries to vertical rows and picks a book, group, ad or shared
 * header layout from each entry's item type. A header row gets the shared container, which
 * AdConfig sets up and which is placed in that row's frame. Entries are then read by position from
 * the inherited items list. The checked state is copied from books or ad items, and each
 * NovelBaseShelfItemView row gets the common edit, data, listener and last-row action steps.
 */
package app.shelf.linear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfADView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfADView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearGroupItemView;

import java.util.List;

import app.novel.ad.AdConfig;
import app.novel.detail.AdShelfItem;
import app.novel.detail.ShelfBook;
import novel.shelf.group.NovelShelfItemData;
import shelf.adapter.ShelfBookAdapter;

public class LinearMixedShelfAdapter extends ShelfBookAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context activity = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                NovelLinearBookShelfItemView item = new NovelLinearBookShelfItemView(activity);
                holder = new NovelViewHolder(activity, item);
                break;
            case 1:
                NovelLinearGroupItemView group = new NovelLinearGroupItemView(activity);
                holder = new NovelViewHolder(activity, group);
                break;
            // Type 2 is an ad row here; the grid adapter has no such case.
            case 2:
                NovelLinearBookShelfADView ad = new NovelLinearBookShelfADView(activity);
                holder = new NovelViewHolder(activity, ad);
                break;
            case 3:
                // Created on first use and shared. Every type-3 holder has a frame of its own, and
                // the view is moved into the frame of the holder bound to it.
                if (headerContainer == null) {
                    headerContainer = new NovelLinearBookShelfLianmengADContainer(parent.getContext());
                }
                holder = new NovelViewHolder(activity);
                break;
            // Any unmatched type falls back to a book row.
            default:
                NovelLinearBookShelfItemView defaultItem = new NovelLinearBookShelfItemView(activity);
                holder = new NovelViewHolder(activity, defaultItem);
                break;
        }
        return holder;
    }

    /**
     * RecyclerView binds through this overload, whose default form would call the two-argument
     * one. Because it is overridden, this body is the one that runs for normal binds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, List<Object> payloads) {
        // payloads未使用，绑定逻辑与全量绑定相同
        View child = holder.itemView;
        // Type 3 holders bind the shared container: AdConfig prepares it, it is added to this
        // holder's frame, and the later steps treat it as the row.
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
        // Out-of-range positions leave data null, and setData below still receives it.
        if (items != null && pos >= 0 && pos < items.size()) {
            data = items.get(pos);
        }
        if (child instanceof NovelLinearGroupItemView) {
            ((NovelLinearGroupItemView) child).resetViews();
        } else if (child instanceof NovelLinearBookShelfItemView) {
            AbsNovelBookShelfItemView item = (NovelLinearBookShelfItemView) child;
            item.resetViews();
            if (data instanceof ShelfBook) {
                ShelfBook bookData = (ShelfBook) data;
                if (callback != null) {
                    bookData.listener = callback;
                }
                item.setCheckBoxSelected(bookData.checked);
            }
        } else if (child instanceof NovelLinearBookShelfADView) {
            AbsNovelBookShelfADView item = (NovelLinearBookShelfADView) child;
            // Ad rows copy the checked flag only when the entry is an AdShelfItem. Other entries
            // leave the checkbox as it was.
            if (data instanceof AdShelfItem) {
                AdShelfItem archive = (AdShelfItem) data;
                if (item != null) {
                    item.setCheckBoxSelected(archive.checked);
                }
            }
        }

        if (child instanceof NovelBaseShelfItemView) {
            NovelBaseShelfItemView itemView = (NovelBaseShelfItemView) child;
            // reloadOnAttach serves as the edit flag, here and for checkbox visibility.
            itemView.setInEditState(this.reloadOnAttach);
            itemView.setData(data);
            if (itemListener != null) {
                itemView.setOnClickListener(itemListener);
            }
            itemView.setShowCheckBox(this.reloadOnAttach);
            itemView.refreshContent();
            // Only the last entry shows its action: with 6 entries, only position 5.
            itemView.setActionVisible(pos == (this.items != null ? this.items.size(): 0) - 1);
            itemView.setExtraVisible(false);
        }
    }

    /**
     * Runs only when called directly, since RecyclerView uses the payload overload. Any change
     * here must be made there too.
     */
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
        if (innerItems != null && pos >= 0 && pos < innerItems.size()) {
            data = this.items.get(pos);
        }
        if (child instanceof NovelLinearGroupItemView) {
            ((NovelLinearGroupItemView) child).resetViews();
        } else if (child instanceof NovelLinearBookShelfItemView) {
            AbsNovelBookShelfItemView item = (NovelLinearBookShelfItemView) child;
            item.resetViews();
            if (data instanceof  ShelfBook) {
                ShelfBook bookData = (ShelfBook) data;
                if (callback != null) {
                    bookData.listener = callback;
                }
                item.setCheckBoxSelected(bookData.checked);
            }
        } else if (child instanceof NovelLinearBookShelfADView) {
            AbsNovelBookShelfADView item = (NovelLinearBookShelfADView) child;
            if (data instanceof AdShelfItem) {
                AdShelfItem archive = (AdShelfItem) data;
                if (item != null) {
                    item.setCheckBoxSelected(archive.checked);
                }
            }
        }

        if (child instanceof NovelBaseShelfItemView) {
            NovelBaseShelfItemView itemView = (NovelBaseShelfItemView) child;
            itemView.setInEditState(this.reloadOnAttach);
            itemView.setData(data);
            if (itemListener != null) {
                itemView.setOnClickListener(itemListener);
            }
            itemView.setShowCheckBox(this.reloadOnAttach);
            itemView.refreshContent();
            itemView.setActionVisible(pos == (this.items != null ? this.items.size() : 0) - 1);
            itemView.setExtraVisible(false);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }
    @Override
    public int getItemViewType(int i) {
        List<NovelShelfItemData> innerItems = items;
        // A null list or a position outside 0..size-1 reports type 0, so a book row is created.
        // With 3 entries, i = 3 fails the i <= 2 test.
        if (innerItems != null && i >= 0 && i <= innerItems.size() - 1) {
            return items.get(i).getItemType();
        }
        return 0;
    }

}
