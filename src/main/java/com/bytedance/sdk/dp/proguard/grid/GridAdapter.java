/*
 * Multi-type adapter for the grid that registers one binder for video items and one for ad
 * entries. It hands both binders the item listener, RecyclerView and parameters. updateParams
 * pushes a new scene and new ad settings into the existing binders.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表 adapter
 */
class GridAdapter extends MultiTypeAdapter {

    private GridItemDelegate gridItems;

    private GridAdDelegate adItems;

    public GridAdapter(Context context, GridItemListener itemListener, DPWidgetGridParams params, RecyclerView recyclerView, AdParams adParams, String scene) {
        super(context);

        // The delegates are assigned only in createItems, so these setters take effect only if
        // that has already run, for example from the base constructor; otherwise the null checks
        // skip them.
        if (gridItems != null) {
            gridItems.setItemListener(itemListener);
            gridItems.setRecyclerView(recyclerView);
            gridItems.setParams(params, scene);
        }
        if (adItems != null) {
            adItems.setAdParams(adParams);
            adItems.setRecyclerView(recyclerView);
            adItems.setItemListener(itemListener);
        }
    }

    public void updateParams(DPWidgetGridParams params, String scene, AdParams adParams) {
        // An empty scene skips the whole update, ad params included. A null adParams keeps the
        // previous ones.
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        if (gridItems != null) {
            gridItems.setParams(params, scene);
        }

        if (adItems != null) {
            if (adParams != null) {
                adItems.setAdParams(adParams);
            }
        }
    }


    @Override
    protected List<ItemBinder> createItems() {
        List<ItemBinder> list = new ArrayList<>();

        gridItems = new GridItemDelegate();

        adItems = new GridAdDelegate();

        list.add(gridItems);
        list.add(adItems);

        return list;
    }

    public interface GridItemListener {
        void onDislikeClick(View v, int position);

        void onAuthorOpen(FeedItem t, int position);
    }
}
