/*
 * Wraps an inner adapter and places header views before its items and footer views after them, all
 * in one position space. Headers take positions below the header count, the inner items come next,
 * and footers take the rest. Header and footer views are stored in SparseArrayCompat maps whose
 * keys also serve as view types. onCreateViewHolder turns such a type back into the stored view,
 * and every other type and position goes to the inner adapter, shifted down by the header count.
 * On a GridLayoutManager it installs HeaderFooterSpanLookup so these rows span the grid, and on a
 * staggered grid it marks them full span as they attach.
 */
package shelf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;

import java.util.List;

import shelf.grid.HeaderFooterSpanLookup;
import androidx.collection.SparseArrayCompat;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RecyclerView.Adapter innerAdapter;

    /**
     * Keys are view types. SparseArrayCompat keeps its keys sorted, so keyAt(position) gives
     * headers back in the order they were added.
     */
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public boolean fullSpanEnabled = true;

    /**
     * Registered on this adapter in the constructor, so notifyDataSetChanged on the wrapper also
     * reaches the inner adapter.
     */
    public HeaderFooterObserver observer = new HeaderFooterObserver();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        registerAdapterDataObserver(observer);
    }

    public void addHeaderViews(List<View> headers) {
        for (View view : headers) {
            if (view == null) {
                continue;
            }
            if (headerViews == null) {
                headerViews = new SparseArrayCompat<>();
            }
            // The key is 100000 plus the current size, so the first header gets 100000 and the
            // third gets 100002. These keys stay apart from inner view types only while those stay
            // below 100000. After clearHeaderViews, the keys start again at 100000.
            headerViews.put(headerViews.size() + 100000, view);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (footerViews == null ? 0 : footerViews.size()) + getInnerItemCount();
    }

    /**
     * Position in adapter -> position in data
     */
    public int getDataPosition(int position) {
        // With 2 headers and 5 inner items, position 3 maps to data position 1, and positions 0, 1
        // and 7 give -1.
        if (position < getHeaderCount() || isFooterPosition(position)) {
            return -1;
        }
        return position - getHeaderCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (innerAdapter == null) {
            return;
        }

        // A new wrapper is made on each attach, and the span lookup reads the adapter's counts
        // through it at layout time.
        final AdapterWrapper adapter = new AdapterWrapper(this);
        if (recyclerView != null && innerAdapter != null) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                // The previous lookup becomes the delegate, so inner items keep the span sizes
                // they had before the wrapper was attached.
                gridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanLookup(adapter, gridLayoutManager, spanSizeLookup));
                gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
            }
        }
    }

    /**
     * Header and footer view types are their keys; other positions ask the inner adapter.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            if (headerViews != null) {
                return headerViews.keyAt(position);
            }
        }
        if (isFooterPosition(position)) {
            if (footerViews != null) {
                // The footer index is the offset past the headers and inner items. With 2 headers
                // and 5 items, position 8 reads footer key index 1.
                return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
            }
        }
        if (innerAdapter != null) {
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }
        // Reached only when no inner adapter exists and the position is not a header or footer.
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap views that are already built, so only inner positions are
        // bound, with the header offset removed.
        if (position < getHeaderCount() || isFooterPosition(position)) {
            return;
        }
        if (innerAdapter != null) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (parent == null) {
            return null;
        }

        // The view type is looked up as a header key first, then as a footer key. Each key hands
        // back its single stored View instance.
        if (headerViews != null && headerViews.get(viewType, null) != null) {
            final Context holderContext = parent.getContext();
            final View view = headerViews.get(viewType, null);
            return new NovelViewHolder(holderContext, view);
        }

        if (footerViews != null && footerViews.get(viewType, null) != null) {
            final Context holderContext = parent.getContext();
            final View view = footerViews.get(viewType, null);
            return new NovelViewHolder(holderContext, view);
        }

        if (innerAdapter != null) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        } else {
            // Without an inner adapter, any unmatched type gets a plain NovelViewHolder.
            final Context holderContext = parent.getContext();
            final NovelViewHolder defaultViewHolder = new NovelViewHolder(holderContext);
            return defaultViewHolder;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (innerAdapter != null) {
            // Forwarded before the null check, so the inner adapter is called even when the holder
            // is null.
            innerAdapter.onViewAttachedToWindow(holder);
        }

        if (holder == null) {
            return;
        }

        final int position = holder.getLayoutPosition();
        // StaggeredGridLayoutManager has no span lookup, so full span is set on each header or
        // footer view's layout params as it attaches.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            if (holder.itemView != null) {
                final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    final StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                    staggeredGridLayoutParams.setFullSpan(true);
                }
            }
        }
    }

    /**
     * Static accessors for the header and footer maps, used by HeaderFooterSpanLookup.
     */
    public static SparseArrayCompat getHeaderViews(HeaderFooterAdapter adapter) {
        return adapter.headerViews;
    }

    public static SparseArrayCompat getFooterViews(HeaderFooterAdapter adapter) {
        return adapter.footerViews;
    }

    public void clearHeaderViews() {
        if (headerViews == null) return;
        // Only clears the map and sends no notification, so the caller must refresh the list
        // afterwards.
        headerViews.clear();
    }

    public int getHeaderCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    public final int getInnerItemCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    public final boolean isFooterPosition(int position) {
        int headerCount = getHeaderCount();
        // Any position at or past the end of the inner items counts as a footer. With 2 headers
        // and 5 items, that is position 7 and beyond.
        return position >= getInnerItemCount() + headerCount;
    }

    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * Item data observer
     */
    private class HeaderFooterObserver extends RecyclerView.AdapterDataObserver {

        public HeaderFooterObserver() {
        }

        /**
         * Only the full-change callback is overridden, so range notifications on the wrapper are
         * not passed to the inner adapter.
         */
        @Override
        public void onChanged() {
            if (innerAdapter != null) {
                innerAdapter.notifyDataSetChanged();
            }
        }
    }
}
