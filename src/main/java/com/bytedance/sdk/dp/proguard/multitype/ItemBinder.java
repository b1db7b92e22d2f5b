package com.bytedance.sdk.dp.proguard.multitype;

/**
 * One row type of a MultiTypeAdapter: which items it shows, its layout and how it binds them.
 */
public abstract class ItemBinder {
    /**
     * A layout id, or a ready View.
     */
    public abstract Object getLayoutId();

    public abstract boolean isSupported(Object item, int position);

    public abstract void bind(BaseViewHolder holder, Object item, int position);
}
