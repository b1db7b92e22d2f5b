/*
 * Span lookup that HeaderFooterAdapter installs on a GridLayoutManager. For each position it works
 * out the view type the same way as the adapter's getItemViewType. It gives the full span count to
 * any type found as a header or footer key, and otherwise asks the previous lookup, or returns 1.
 * When fullSpanEnabled is false, every position gets span 1 and the delegate is not consulted.
 */
package shelf.grid;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shelf.adapter.AdapterWrapper;
import shelf.adapter.HeaderFooterAdapter;

import androidx.collection.SparseArrayCompat;

/**
 * Gives header and footer rows the full span of the grid.
 */
public final class HeaderFooterSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final AdapterWrapper wrapper;
    public final GridLayoutManager layoutManager;
    /**
     * The lookup that was installed before this one. It may be null, and then inner items get span
     * 1.
     */
    public final GridLayoutManager.SpanSizeLookup delegate;

    public HeaderFooterSpanLookup(AdapterWrapper wrapper, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.wrapper = wrapper;
        this.layoutManager = layoutManager;
        this.delegate = spanSizeLookup;
    }

    @Override
    public int getSpanSize(int position) {
        if (wrapper.adapter.fullSpanEnabled) {
            int headerCount = wrapper.adapter.getHeaderCount();
            int itemViewType = 0;
            SparseArrayCompat headers;
            if (position < headerCount && (headers = wrapper.adapter.headerViews) != null) {
                itemViewType = headers.keyAt(position);
            } else {
                SparseArrayCompat<View> footers;
                if (wrapper.adapter.isFooterPosition(position) && (footers = wrapper.adapter.footerViews) != null) {
                    itemViewType = footers.keyAt(position - wrapper.adapter.getHeaderCount() - wrapper.adapter.getInnerItemCount());
                } else {
                    RecyclerView.Adapter innerAdapter = wrapper.adapter.innerAdapter;
                    if (innerAdapter != null) {
                        itemViewType = innerAdapter.getItemViewType(position - wrapper.adapter.getHeaderCount());
                    }
                }
            }

            // The check is by view type, so an inner item whose type equals a header or footer key
            // also spans the full row.
            final boolean isFullSpan = (HeaderFooterAdapter.getHeaderViews(wrapper.adapter) != null && HeaderFooterAdapter.getHeaderViews(wrapper.adapter).get(itemViewType, null) != null) ||
                    (HeaderFooterAdapter.getFooterViews(wrapper.adapter) != null && HeaderFooterAdapter.getFooterViews(wrapper.adapter).get(itemViewType, null) != null);
            // With a span count of 3, a header at position 0 gets 3, and an inner item gets
            // whatever the delegate returns.
            return isFullSpan ? layoutManager.getSpanCount() : delegate != null ? delegate.getSpanSize(position) : 1;
        }
        return 1;
    }
}
