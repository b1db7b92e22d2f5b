/*
 * Binds FeedItem entries to grid cells in a RecyclerView. Each cell is inflated against the
 * recycler given through setRecyclerView, sized from its width, and filled with title, author,
 * like count and cover. Dislike and author taps go to the item listener with the cell's current
 * adapter position.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;
import com.bytedance.sdk.dp.proguard.util.ClipboardUtils;

/**
 * A video cell of the grid: cover, title, author and likes; a dislike button.
 */
class GridItemDelegate extends ItemBinder {
    private GridAdapter.GridItemListener itemListener;
    private RecyclerView recyclerView;
    private DPWidgetGridParams params;
    private String scene;

    void setItemListener(GridAdapter.GridItemListener listener) {
        this.itemListener = listener;
    }

    void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    void setParams(DPWidgetGridParams params, String scene) {
        this.params = params;
        this.scene = scene;
    }

    /**
     * Half the list's width.
     */
    static int getItemWidth(int recyclerWidth) {
        // Integer division drops the odd pixel: a 1081-pixel list gives 540-pixel cells.
        return recyclerWidth / 2;
    }

    /**
     * Cells are 3:4 (portrait video covers).
     */
    static int getItemHeight(int recyclerWidth) {
        // Multiplies before dividing to keep precision: width 1080 gives 540 and then 720.
        return getItemWidth(recyclerWidth) * 4 / 3;
    }

    @Override
    public Object getLayoutId() {
        // Returns an inflated cell view, not a resource id, and needs setRecyclerView to have been
        // called first.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid, recyclerView, false);
        int width = recyclerView.getWidth();
        // Before the list is laid out its width is 0, so the cell keeps the height from its layout
        // file.
        if (width > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = getItemHeight(width);
            view.setLayoutParams(lp);
        }
        return view;
    }

    @Override
    public boolean isSupported(Object item, int position) {
        return item instanceof FeedItem;
    }

    @Override
    public void bind(final BaseViewHolder holder, Object data, final int position) {
        final FeedItem item = (FeedItem) data;
        // Keeping the item as the view's tag lets code that holds only the cell view get the item
        // back.
        holder.itemView.setTag(item);
        holder.setText(R.id.ttdp_grid_item_title, item.getTitle());
        // With no user, the source text is shown as the author.
        holder.setText(R.id.ttdp_grid_item_author, item.getUser() == null ? item.getSource() : item.getUser().getName());
        holder.setText(R.id.ttdp_grid_item_like, ClipboardUtils.formatCount(item.getLikeCount(), 2) + "赞");
        ImageView cover = holder.getView(R.id.ttdp_grid_item_cover);
        String url = item.getCoverUrl();
        // Falls back to the first cover image when the cover URL is empty.
        if (TextUtils.isEmpty(url) && item.getCoverImageList() != null && !item.getCoverImageList().isEmpty()) {
            url = item.getCoverImageList().get(0).getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(cover.getContext()).load(url).into(cover);
        } else {
            // Clearing the pending load and the drawable keeps a recycled cell from showing the
            // previous item's cover, now or when a late load arrives.
            Glide.with(cover.getContext()).clear(cover);
            cover.setImageDrawable(null);
        }
        holder.setOnClickListener(R.id.ttdp_grid_item_dislike, v -> {
            if (itemListener != null) {
                // The position is read at click time, so it stays right after items move; it can
                // be RecyclerView.NO_POSITION once the cell has left the adapter.
                itemListener.onDislikeClick(v, holder.getAdapterPosition());
            }
        });
        holder.setOnClickListener(R.id.ttdp_grid_item_author, v -> {
            // Author taps do nothing unless the feed config enables author pages.
            if (itemListener != null && FeedConfig.getInstance().isAuthorPageEnabled()) {
                itemListener.onAuthorOpen(item, holder.getAdapterPosition());
            }
        });
    }
}
