/*
 * Binds ad entries (AdFeedItem) into the two-column grid. Each cell is inflated at the size the
 * grid-item delegate computes and filled with the view of an ad fetched from AdManager on every
 * bind. A dislike callback reports the cell's position back through the shared GridItemListener
 * with a null view. The RecyclerView, ad params and listener arrive through setters and must be
 * set before cells are created, since getLayoutId dereferences the RecyclerView.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.ad.AdLayoutHelper;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.config.AdFeedItem;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;

/**
 * Grid 插入广告
 */
class GridAdDelegate extends ItemBinder {
    private GridAdapter.GridItemListener itemListener;

    private AdParams adParams;

    private RecyclerView recyclerView;

    public void setItemListener(GridAdapter.GridItemListener listener) {
        itemListener = listener;
    }

    public void setAdParams(AdParams adParams) {
        this.adParams = adParams;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Returns an inflated view, not a layout id. Inflating against the RecyclerView without
     * attaching yields layout params. Before the list is measured (width 0) the layout's own size
     * is kept; otherwise the GridItemDelegate formulas size the cell so ads line up with video
     * cells.
     */
    @Override
    public Object getLayoutId() {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid_ad, recyclerView, false);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int recyclerWidth = recyclerView.getWidth();
            if (recyclerWidth > 0) {
                params.width = GridItemDelegate.getItemWidth(recyclerWidth);
                params.height = GridItemDelegate.getItemHeight(recyclerWidth);
            }
            view.setLayoutParams(params);
        }
        return view;
    }

    /**
     * Dispatch depends on the data's type alone; position is ignored.
     */
    @Override
    public boolean isSupported(Object viewType, int position) {
        return viewType instanceof AdFeedItem;
    }

    @Override
    public void bind(BaseViewHolder holder, Object data, int position) {
        FrameLayout feedAdLayout = (FrameLayout) holder.getView(R.id.ttdp_grid_item_ad_frame);
        // An ad is fetched from the manager on every bind; with none available the frame is
        // cleared.
        AdItem ad = AdManager.getInstance().obtainAd(adParams);
        if (ad == null) {
            feedAdLayout.removeAllViews();
            return;
        }
        // The dislike callback is set before the ad view is attached. When no Activity is found,
        // the callback is skipped but the view is still shown.
        loadAd(holder, ad, position);
        View adWidget = ad.getView();
        // A null ad view leaves whatever the frame held from an earlier bind.
        if (adWidget != null) {
            feedAdLayout.removeAllViews();
            feedAdLayout.addView(adWidget);
            AdLayoutHelper.adjust(feedAdLayout);
        }
    }

    private void loadAd(BaseViewHolder holder, AdItem ad, final int position) {
        if (ad == null) {
            return;
        }
        if (holder == null) {
            return;
        }

        // The holder's context is tried first, then the RecyclerView's. With neither being an
        // Activity, no callback is set.
        Activity context = null;
        if (holder.itemView != null && holder.itemView.getContext() instanceof Activity) {
            context = (Activity) holder.itemView.getContext();
        }
        if (context == null) {
            if (recyclerView != null && recyclerView.getContext() != null && recyclerView.getContext() instanceof Activity) {
                context = (Activity) recyclerView.getContext();
            }
        }
        if (context == null) {
            return;
        }
        ad.setDislikeCallback(context, new AdItem.DislikeCallback() {
            @Override
            public void onSelected(int value, String enforce) {
                // A null view asks the listener to drop the item directly instead of opening its
                // own dislike panel. The position is the one captured at bind time.
                if (itemListener != null) {
                    itemListener.onDislikeClick(null, position);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }
}
