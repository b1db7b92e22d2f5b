package com.bytedance.sdk.dp.proguard.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row of the SDK's feeds, with view lookup by id.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }
}
