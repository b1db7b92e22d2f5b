/*
 * Binds ad cards in the video card strip. The adapter first sets the recycler view, style, remove
 * listener and ad parameters. getLayoutId then inflates the ad card and sizes it for the style. On
 * each bind, one ad is taken from AdManager and its view is placed in the card's frame. When no ad
 * view is available, the remove listener is told to drop the card at that position.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.ad.AdLayoutHelper;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.config.AdFeedItem;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;

/**
 * An ad card of the strip: the loaded ad's view; without an ad the card is removed.
 */
class ItemDelegate extends ItemBinder {
    private RecyclerView parentRecycler;
    private DPWidgetVideoCardParams cardParams;
    private int style;
    private VideoCardAdapter.RemoveListener removeListener;
    private AdParams adParams;

    void setRecyclerView(RecyclerView parentRecycler) { this.parentRecycler = parentRecycler; }
    void setCardParams(DPWidgetVideoCardParams cardParams) { this.cardParams = cardParams; }
    void setStyle(int style) { this.style = style; }
    void setRemoveListener(VideoCardAdapter.RemoveListener listener) { this.removeListener = listener; }
    void setAdConfig(AdParams adParams) { this.adParams = adParams; }

    @Override
    public Object getLayoutId() {
        // Returns an inflated view rather than a layout id. It needs setRecyclerView to have been
        // called, and its size comes from the same EmptyItemDelegate helpers as the video cards,
        // so ad and video cards line up.
        View itemView = LayoutInflater.from(parentRecycler.getContext()).inflate(R.layout.ttdp_video_card_item_ad, parentRecycler, false);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = EmptyItemDelegate.getCardWidth(style);
        lp.height = EmptyItemDelegate.getCardHeight(style);
        itemView.setLayoutParams(lp);
        return itemView;
    }

    @Override
    public boolean isSupported(Object item, int position) {
        return item instanceof AdFeedItem;
    }

    @Override
    public void bind(BaseViewHolder holder, Object data, int position) {
        // Each bind asks AdManager for an ad again with this strip's adParams, so a card that is
        // re-bound may show a different ad.
        AdItem ad = AdManager.getInstance().obtainAd(adParams);
        if (ad == null || ad.getView() == null) {
            if (removeListener != null) {
                // The item is passed as null, so the listener has only the position to identify
                // the card.
                removeListener.onCardRemoved(null, position);
            }
            return;
        }
        FrameLayout frame = holder.getView(R.id.ttdp_video_card_item_ad_frame);
        // The holder may be recycled, so the previous ad view is removed before the new one is
        // added.
        frame.removeAllViews();
        frame.addView(ad.getView());
        AdLayoutHelper.adjust(frame);
    }
}
