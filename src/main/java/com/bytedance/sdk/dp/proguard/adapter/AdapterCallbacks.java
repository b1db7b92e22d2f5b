/*
 * Declares the click and long-click callback for list rows, passing the view, the row's data, its
 * holder and its position.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.view.View;

import com.bytedance.sdk.dp.proguard.holder.ItemHolder;

/**
 * Callbacks of the SDK's list adapters.
 */
public interface AdapterCallbacks {
    interface OnItemClickListener {
        void onItemClick(View view, Object data, ItemHolder holder, int position);

        boolean onItemLongClick(View view, Object data, ItemHolder holder, int position);
    }
}
