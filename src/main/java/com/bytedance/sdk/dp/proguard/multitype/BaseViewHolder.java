/*
 * Wraps a row view and caches child lookups by id, so repeated binds of a recycled row do not
 * search the view tree again. setText and setOnClickListener return the holder for chaining.
 */
package com.bytedance.sdk.dp.proguard.multitype;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a MultiTypeAdapter, with cached view lookup.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lives as long as the holder. A null lookup result is stored too, but reads back as null, so
     * the next call runs findViewById again.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        View view = getView(id);
        // A missing view, or one that is not a TextView, is skipped without error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        // A missing id leaves the click unset instead of throwing.
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
