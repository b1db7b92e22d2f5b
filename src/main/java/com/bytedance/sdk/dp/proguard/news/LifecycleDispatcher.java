/*
 * Holds the rows of a news list in one mutable list and binds each FeedItem to the news row
 * layout; rows of other types are tagged but left unfilled. addItems, clearItems and removeItem
 * each change the list and send the matching RecyclerView notification. A row tap first notifies
 * the optional item-click listener, then reports the item to the host's news listener and opens
 * the detail page; the dislike button defers to the dislike listener with the row's current
 * position.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsDetailBuilder;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.adapter.AdapterCallbacks;
import com.bytedance.sdk.dp.proguard.holder.ItemHolder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.util.ClipboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news list adapter: one row per article (title, source, comments, first cover), a dislike
 * button, and a tap that opens the news detail page.
 */
class LifecycleDispatcher extends RecyclerView.Adapter<ItemHolder> {
    private final Context context;
    private final ItemDislikeListener dislikeListener;
    private final AdParams adRequest;
    private final DPWidgetNewsParams params;
    private final String category;
    /**
     * May hold objects other than FeedItem; onBindViewHolder only fills rows whose object is a
     * FeedItem.
     */
    private final List<Object> items = new ArrayList<>();
    private AdapterCallbacks.OnItemClickListener itemClickListener;
    private long downloadCurrent;
    private long downloadTotal;

    LifecycleDispatcher(Context context, ItemDislikeListener dislikeListener, AdParams adRequest,
                        DPWidgetNewsParams params, String category) {
        this.context = context;
        this.dislikeListener = dislikeListener;
        this.adRequest = adRequest;
        this.params = params;
        this.category = category;
    }

    void setOnItemClickListener(AdapterCallbacks.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Appends after the existing rows; e.g. with 10 rows, adding 5 reports an insertion at
     * positions 10 to 14.
     */
    void addItems(List list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Positions outside the list are ignored, which covers the -1 (RecyclerView.NO_POSITION) that
     * getAdapterPosition gives for a holder no longer bound.
     */
    void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Download progress of an app ad in the list.
     */
    void updateProgress(long current, long total) {
        downloadCurrent = current;
        downloadTotal = total;
    }

    /**
     * Sets both values to total, so the progress reads as complete whatever current is.
     */
    void completeProgress(long current, long total) {
        downloadCurrent = total;
        downloadTotal = total;
    }

    /**
     * Returns the live list, not a copy; changing it directly skips the adapter notifications, so
     * the RecyclerView is not told.
     */
    List<Object> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final Object data = items.get(position);
        // The tag is set before the type check, so every row, filled or not, carries its object.
        holder.itemView.setTag(data);
        if (!(data instanceof FeedItem)) {
            return;
        }
        final FeedItem item = (FeedItem) data;
        ((TextView) holder.getView(R.id.ttdp_news_item_title)).setText(item.getTitle());
        String info = item.getSource();
        // The comment count is appended only when positive, after two spaces and followed by the
        // comment label from resources.
        if (item.getCommentCount() > 0) {
            info = info + "  " + ClipboardUtils.formatCount(item.getCommentCount(), 2) + context.getString(R.string.ttdp_str_comment_tag1);
        }
        ((TextView) holder.getView(R.id.ttdp_news_item_source)).setText(info);
        ImageView cover = holder.getView(R.id.ttdp_news_item_cover);
        String url = item.getCoverImageList() == null || item.getCoverImageList().isEmpty()
                ? null : item.getCoverImageList().get(0).getUrl();
        // Holders are reused, so visibility is set in both branches; otherwise a row without a
        // cover could keep the previous row's visible image.
        if (TextUtils.isEmpty(url)) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            Glide.with(cover.getContext()).load(url).into(cover);
        }
        holder.getView(R.id.ttdp_news_item_dislike).setOnClickListener(v -> {
            if (dislikeListener != null) {
                // The position is read at click time rather than at bind time, because removals
                // shift rows after they were bound.
                dislikeListener.onDislike(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, item, holder, pos);
            }
            // The detail page opens whether or not an item-click listener is set; the listener
            // cannot stop it.
            openDetail(item);
        });
        // Returns false when no listener is set, so the long press is not consumed.
        holder.itemView.setOnLongClickListener(v -> itemClickListener != null
                && itemClickListener.onItemLongClick(v, item, holder, holder.getAdapterPosition()));
    }

    /**
     * The host listener gets the same group_id, title and category_name keys the presenter sends
     * on load, before the detail activity starts with the item and this adapter's category.
     */
    private void openDetail(FeedItem item) {
        if (params != null && params.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getGroupId());
            map.put("title", item.getTitle());
            map.put("category_name", category);
            params.mListener.onDPNewsItemClick(map);
        }
        DPNewsDetailActivity.start(NewsDetailBuilder.obtain()
                .setPush(false, 0L)
                .feed(item)
                .category(category)
                .widgetParams(params));
    }

    interface ItemDislikeListener {
        /**
         * clickedView null: remove without asking.
         */
        void onDislike(View clickedView, int position);
    }
}
