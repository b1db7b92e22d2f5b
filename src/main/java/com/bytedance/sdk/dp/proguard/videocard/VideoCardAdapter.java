/*
 * Builds the multi-type adapter for the horizontal card strip from five item delegates. It hands
 * the shared settings (recycler, style, card parameters, ad config and removal callback) to the
 * delegates that use them.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;

import java.util.ArrayList;
import java.util.List;

class VideoCardAdapter extends MultiTypeAdapter {

    private HeaderDelegate headerDelegate;
    private VideoItemDelegate videoDelegate;
    private RefreshFooterDelegate footerDelegate;
    private ItemDelegate itemDelegate;
    private EmptyItemDelegate emptyDelegate;

    public VideoCardAdapter(Context context, DPWidgetVideoCardParams cardParams,
                            AdParams cardConfig, RemoveListener removeListener,
                            RecyclerView parentRecycler, int style) {
        super(context);
        // Because of these null checks, the delegates are configured only if createItems has
        // already assigned them when this body runs. The header and footer delegates take no
        // settings.
        if (itemDelegate != null) {
            itemDelegate.setRecyclerView(parentRecycler);
            itemDelegate.setCardParams(cardParams);
            itemDelegate.setStyle(style);
            itemDelegate.setRemoveListener(removeListener);
            itemDelegate.setAdConfig(cardConfig);
        }
        if (videoDelegate != null) {
            videoDelegate.setRecyclerView(parentRecycler);
            videoDelegate.setStyle(style);
        }
        if (emptyDelegate != null) {
            emptyDelegate.setRecyclerView(parentRecycler);
            emptyDelegate.setStyle(style);
        }
    }

    @Override
    protected List<ItemBinder> createItems() {
        // 顺序组装 RecyclerView 中可能包含的 Item 样式
        videoDelegate = new VideoItemDelegate();
        itemDelegate = new ItemDelegate();
        footerDelegate = new RefreshFooterDelegate();
        headerDelegate = new HeaderDelegate();
        emptyDelegate = new EmptyItemDelegate();
        // Five delegates are added here. The 2 is only an initial capacity, and the list grows as
        // needed.
        List<ItemBinder> delegates = new ArrayList<>(2);
        delegates.add(videoDelegate);
        delegates.add(itemDelegate);
        delegates.add(footerDelegate);
        delegates.add(headerDelegate);
        delegates.add(emptyDelegate);
        return delegates;
    }


    /**
     * Implemented by VideoCardView, which removes the entry at position from both the adapter and
     * its card list.
     */
    public interface RemoveListener {
        void onCardRemoved(View itemView, int position);
    }
}
