/*
 * Bare RecyclerView holder whose view is either a new empty FrameLayout or a view the caller
 * passes in; it keeps no state of its own.
 */
package com.baidu.searchbox.novel.shelf.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class NovelViewHolder extends RecyclerView.ViewHolder {
    public NovelViewHolder(Context context) {
        super(new FrameLayout(context));
    }

    public NovelViewHolder(Context context, View view) {
        super(view);
        new SparseArray();
    }
}
