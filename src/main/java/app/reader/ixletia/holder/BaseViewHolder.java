/*
 * Base for the reader's list rows. It keeps the row's Resources and a per-row cache of child views
 * by id, and leaves the binding of an item of type T to subclasses.
 */
package app.reader.ixletia.holder;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.manager.KeepMarker;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements KeepMarker {
    public final SparseArray<View> viewCache = new SparseArray<>();
    public final Resources resources;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.resources = itemView.getResources();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        // A lookup that found nothing stores null, which reads back as a miss, so that id is
        // searched again on the next call.
        V v = (V) this.viewCache.get(viewId);
        if (v == null) {
            v = (V) this.itemView.findViewById(viewId);
            this.viewCache.put(viewId, v);
        }
        return v;
    }

    public abstract void bindData(T t, int position);
}
