package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.proguard.adcore.AdItem;

/**
 * One page of the draw pager: made from its layout, its views found once (bindItem), the item
 * shown (rebindItem, again when the page is reused), then told when it is selected, paused,
 * resumed and recycled. Its view carries the holder as tag.
 */
public abstract class BaseItemHolder<T> {
    protected View itemView;
    protected T data;
    private int position = -1;

    public View createView(ViewGroup parent) {
        Object layout = getLayoutId();
        itemView = layout instanceof View ? (View) layout
                : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        itemView.setTag(this);
        return itemView;
    }

    /**
     * First binding: finds the views (bindItem), then shows the item (rebindItem).
     */
    public void bind(T item, int position) {
        this.data = item;
        this.position = position;
        bindItem(item, position, itemView);
        rebindItem(false, item, position, itemView);
    }

    public void rebind(boolean resetChild, T item, int position) {
        this.data = item;
        this.position = position;
        rebindItem(resetChild, item, position, itemView);
    }

    public void recycle() {
        onRecycle();
    }

    public int getPosition() {
        return position;
    }

    public View getItemView() {
        return itemView;
    }

    protected abstract Object getLayoutId();

    protected abstract void bindItem(T item, int position, View itemView);

    protected void rebindItem(boolean resetChild, T item, int position, View itemView) {
    }

    protected void onRecycle() {
    }

    /**
     * The page's view was added to the pager / removed from it.
     */
    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onSelected() {
    }

    public void onUnselected() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The dislike choice of the page; a content page has none (dislike goes through the more sheet).
     */
    public void showDislike(Activity activity, AdItem.DislikeCallback callback) {
    }
}
