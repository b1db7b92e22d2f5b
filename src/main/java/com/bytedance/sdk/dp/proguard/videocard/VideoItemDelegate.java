/*
 * Binds video cards in the strip. getLayoutId inflates the card and sizes it for the strip style,
 * using the same size helpers as the ad cards. bind shows the item's title and loads its cover
 * with Glide, falling back to the first image of the item's cover list. When no URL is found, the
 * cover is cleared.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;

/**
 * A video card of the strip: cover and title, sized by the strip's style.
 */
class VideoItemDelegate extends ItemBinder {
    private RecyclerView parentRecycler;
    private int style;

    void setRecyclerView(RecyclerView parentRecycler) {
        this.parentRecycler = parentRecycler;
    }

    void setStyle(int style) {
        this.style = style;
    }

    @Override
    public Object getLayoutId() {
        // setRecyclerView must be called first, because inflation uses the recycler's context and
        // parent.
        View itemView = LayoutInflater.from(parentRecycler.getContext()).inflate(R.layout.ttdp_video_card_item_video, parentRecycler, false);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = EmptyItemDelegate.getCardWidth(style);
        lp.height = EmptyItemDelegate.getCardHeight(style);
        itemView.setLayoutParams(lp);
        return itemView;
    }

    @Override
    public boolean isSupported(Object item, int position) {
        return item instanceof FeedItem;
    }

    @Override
    public void bind(BaseViewHolder holder, Object data, int position) {
        FeedItem item = (FeedItem) data;
        // The FeedItem is kept as the view's tag, so code holding only the view can get back its
        // item.
        holder.itemView.setTag(item);
        holder.setText(R.id.ttdp_video_card_item_title, item.getTitle());
        ImageView cover = holder.getView(R.id.ttdp_video_card_item_cover);
        String url = item.getCoverUrl();
        // The first cover image is used only when coverUrl is empty and the list has at least one
        // entry.
        if (TextUtils.isEmpty(url) && item.getCoverImageList() != null && !item.getCoverImageList().isEmpty()) {
            url = item.getCoverImageList().get(0).getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(cover.getContext()).load(url).centerCrop().into(cover);
        } else {
            // Clearing cancels any pending Glide load and drops the image, so a recycled card does
            // not keep showing the previous cover.
            Glide.with(cover.getContext()).clear(cover);
            cover.setImageDrawable(null);
        }
    }
}
