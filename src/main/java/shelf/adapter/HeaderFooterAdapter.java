package shelf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$LayoutParams;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;

import java.util.List;

import shelf.grid.HeaderFooterSpanLookup;
import u2cf.u2cf.u2bc.h;
import u2cf.u2cf.u640.u2cf.w;

public abstract class HeaderFooterAdapter extends RecyclerView.a<RecyclerView.w> {

    public RecyclerView.a innerAdapter;

    public h<View> headerViews = new h<>();
    public h<View> footerViews = new h<>();

    public boolean fullSpanEnabled = true;

    public HeaderFooterObserver observer = new HeaderFooterObserver();

    public HeaderFooterAdapter(RecyclerView.a adapter) {
        this.innerAdapter = adapter;
        // Registers on its own observable: the observer then forwards changes to the inner
        // adapter.
        a_4.registerObserver(observer);
    }

    public void addHeaderViews(List<View> headers) {
        for (View view : headers) {
            if (view == null) {
                continue;
            }
            if (headerViews == null) {
                headerViews = new h<>();
            }
            // Each header's key, used as its view type, is 100000 plus the current header count,
            // so with two headers the next gets 100002. This keeps header types apart from small
            // inner types. Nothing here gives footers keys.
            headerViews.c(headerViews.c() + 100000, view);
        }
    }

    @Override
    public int b() {
        // Row order is headers, then inner items, then footers.
        return getHeaderCount() + (footerViews == null ? 0 : footerViews.c()) + getInnerItemCount();
    }

    /**
     * Position in adapter -> position in data
     */
    public int getDataPosition(int position) {
        // Returns -1 for header and footer rows; caller must check before indexing data.
        if (position < getHeaderCount() || isFooterPosition(position)) {
            return -1;
        }
        return position - getHeaderCount();
    }

    @Override
    public void a(RecyclerView recyclerView) {
        if (innerAdapter == null) {
            return;
        }

        final AdapterWrapper adapter = new AdapterWrapper(this);
        if (recyclerView != null && innerAdapter != null) {
            innerAdapter.a(recyclerView);

            RecyclerView.i layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                // The existing lookup is kept as the delegate, so inner rows keep their spans.
                // Attaching again wraps the previous wrapper.
                final w spanSizeLookup = gridLayoutManager.M;
                gridLayoutManager.M = new HeaderFooterSpanLookup(adapter, gridLayoutManager, spanSizeLookup);
                // Resets the span count to its current value, so the new lookup takes effect.
                gridLayoutManager.m(gridLayoutManager.H);
            }
        }
    }

    /**
     * Header and footer view types are their keys; other positions ask the inner adapter.
     */
    @Override
    public int b(int position) {
        // Types for header and footer rows are their view keys, which b(ViewGroup, int) looks up
        // to return the stored view.
        if (position < getHeaderCount()) {
            if (headerViews != null) {
                if (headerViews.b) {
                    headerViews.b();
                }
                return headerViews.c_3[position];
            }
        }
        if (isFooterPosition(position)) {
            if (footerViews != null) {
                return footerViews.a(position - getHeaderCount() - getInnerItemCount());
            }
        }
        if (innerAdapter != null) {
            return innerAdapter.b(position - getHeaderCount());
        }
        return 0;
    }


    @Override
    public void b(RecyclerView.w holder, int position) {
        // Header and footer views are bound already; only inner rows are passed on, shifted by the
        // header count.
        if (position < getHeaderCount() || isFooterPosition(position)) {
            return;
        }
        if (innerAdapter != null) {
            innerAdapter.b(holder, position - getHeaderCount());
        }
    }


    @Override
    public RecyclerView.w b(final ViewGroup parent, final int viewType) {
        if (parent == null) {
            return null;
        }

        if (headerViews != null && headerViews.b(viewType, null) != null) {
            final Context holderContext = parent.getContext();
            final View view = headerViews.b(viewType, null);
            return new NovelViewHolder(holderContext, view);
        }

        if (footerViews != null && footerViews.b(viewType, null) != null) {
            final Context holderContext = parent.getContext();
            final View view = footerViews.b(viewType, null);
            return new NovelViewHolder(holderContext, view);
        }

        if (innerAdapter != null) {
            return innerAdapter.b(parent, viewType);
        } else {
            final Context holderContext = parent.getContext();
            final NovelViewHolder defaultViewHolder = new NovelViewHolder(holderContext);
            return defaultViewHolder;
        }
    }

    @Override
    public void b(RecyclerView.w holder) {
        if (innerAdapter != null) {
            innerAdapter.b(holder);
        }

        if (holder == null) {
            return;
        }

        final int position = holder.i();
        // In a staggered grid, header and footer rows are set to full span here, since the span
        // lookup only covers GridLayoutManager.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            if (holder.b_3 != null) {
                final ViewGroup.LayoutParams lp = holder.b_3.getLayoutParams();
                if (lp != null && lp instanceof StaggeredGridLayoutManager$LayoutParams) {
                    final StaggeredGridLayoutManager$LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager$LayoutParams) lp;
                    staggeredGridLayoutParams.a(true);
                }
            }
        }
    }

    public static h getHeaderViews(HeaderFooterAdapter adapter) {
        return adapter.headerViews;
    }

    public static h getFooterViews(HeaderFooterAdapter adapter) {
        return adapter.footerViews;
    }

    public void clearHeaderViews() {
        if (headerViews == null) return;
        headerViews.a();
    }

    public int getHeaderCount() {
        return headerViews != null ? headerViews.c() : 0;
    }

    public final int getInnerItemCount() {
        return innerAdapter != null ? innerAdapter.b() : 0;
    }

    public final boolean isFooterPosition(int position) {
        int headerCount = getHeaderCount();
        // Every position at or past headers plus inner items counts as footer, including positions
        // beyond the item count.
        return position >= getInnerItemCount() + headerCount;
    }

    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * Item data observer
     */
    private class HeaderFooterObserver extends RecyclerView.c {

        public HeaderFooterObserver() {
        }

        @Override
        public void a() {
            if (innerAdapter != null) {
                innerAdapter.d();
            }
        }
    }
}
