/*
 * Supplies the placeholder card used when the strip has no video cards. It matches EmptyItem
 * entries and returns an inflated, sized view rather than a layout id. setRecyclerView and
 * setStyle must run before getLayoutId, because both the inflation parent and the size come from
 * them.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.model.EmptyItem;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;

class EmptyItemDelegate extends ItemBinder {

    private RecyclerView parentRecycler;
    private int style;

    @Override
    public Object getLayoutId() {
        // Inflating with the recycler as parent but not attaching gives the root real
        // LayoutParams, which the sizing below then overrides.
        View itemView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.ttdp_video_card_empty_item, parentRecycler, false);
        ViewGroup.LayoutParams parent = itemView.getLayoutParams();
        if (parent != null) {
            parent.width = getCardWidth(style);
            parent.height = getCardHeight(style);
            itemView.setLayoutParams(parent);
        }
        return itemView;
    }

    @Override
    public boolean isSupported(Object item, int position) {
        return item instanceof EmptyItem;
    }

    @Override
    public void bind(BaseViewHolder holder, Object data, int position) {

    }

    public void setRecyclerView(RecyclerView parentRecycler) {
        this.parentRecycler = parentRecycler;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Width is the screen width divided by a per-style ratio, and any style other than 2 uses the
     * style 1 ratio. On a 1080 px screen, style 1 gives 1080 / 1.5182186 ≈ 711 and style 2 gives ≈
     * 417.
     */
    public static int getCardWidth(int cardType) {
        float widthRadio = 1.5182186f;
        if (cardType == 1) {
            widthRadio = 1.5182186f;
        } else if (cardType == 2) {
            widthRadio = 2.586207f;
        }
        return (int) (DensityUtils.getScreenWidth(AppContext.getContext()) / widthRadio);
    }

    /**
     * Height scales the already truncated width, so style 1 on a 1080 px screen gives 711 ×
     * 1.3562753 ≈ 964.
     */
    public static int getCardHeight(int cardType) {
        return (int) (getCardWidth(cardType) * 1.3562753f);
    }
}
