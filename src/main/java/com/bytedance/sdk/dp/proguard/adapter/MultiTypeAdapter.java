/*
 * A RecyclerView adapter that owns its item list and a fixed list of binders, where a row's view
 * type is the index of the first binder that supports its item. getItemViewType picks that index,
 * onCreateViewHolder builds the view from the binder's layout, and onBindViewHolder finds the type
 * again and lets the binder fill the holder. Each list change method sends the matching
 * RecyclerView change notice.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows come from several ItemBinders: each item is shown by the first binder that
 * supports it. The binders are made once, from the constructor (createItems).
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context context;
    /**
     * A binder's index here is its view type, so the order of this list decides which binder wins.
     */
    private final List<ItemBinder> binders = new ArrayList<>();
    private final List<Object> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public MultiTypeAdapter(Context context) {
        this.context = context;
        // createItems is called from this constructor, before any subclass field has been
        // initialized, so it must not depend on them.
        List<ItemBinder> list = createItems();
        if (list != null) {
            binders.addAll(list);
        }
    }

    protected abstract List<ItemBinder> createItems();

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<?> items) {
        int start = data.size();
        // Unlike setData, this expects a non-null list; the notice starts at the old size, e.g. 5
        // rows plus 3 new ones notifies positions 5 to 7.
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void insertItem(int position, Object item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void removeItem(int position) {
        // A position out of range is ignored and no notice is sent.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<Object> getItems() {
        // Returns the live backing list; changing it directly sends no change notice.
        return data;
    }

    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        // First match wins: if binders 0 and 1 both support an item, the row gets type 0.
        for (int i = 0; i < binders.size(); i++) {
            if (binders.get(i).isSupported(item, position)) {
                return i;
            }
        }
        // -1 means no binder supports the item.
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            // A row no binder supports gets an empty plain View.
            return new BaseViewHolder(new View(parent.getContext()));
        }
        // getLayoutId may give either a ready View or a layout resource id; anything else fails
        // the Integer cast.
        Object layout = binders.get(viewType).getLayoutId();
        View view = layout instanceof View ? (View) layout
                : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The type is worked out again from the item instead of being read from the holder.
        int type = getItemViewType(position);
        if (type < 0) {
            return;
        }
        final Object item = data.get(position);
        binders.get(type).bind(holder, item, position);
        if (itemClickListener != null) {
            // The position is read when the click happens, since inserts or removals may have
            // moved the row; the item is the one captured at bind time.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, item, holder, holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> itemClickListener.onItemLongClick(v, item, holder, holder.getAdapterPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, BaseViewHolder holder, int position);

        boolean onItemLongClick(View view, Object data, BaseViewHolder holder, int position);
    }
}
