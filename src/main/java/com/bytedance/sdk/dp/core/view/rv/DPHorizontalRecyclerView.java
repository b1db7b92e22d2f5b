/*
 * Keeps a parent from taking touches away from this horizontal list. On each finger down it asks
 * the parent not to intercept, and it gives the gesture back only when a move is more vertical
 * than horizontal before the list has started dragging.
 */
package com.bytedance.sdk.dp.core.view.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A sideways list inside a vertical page: while the user drags it, the page does not scroll.
 */
public class DPHorizontalRecyclerView extends RecyclerView {
    /**
     * Where the current gesture began, in view coordinates; each move is measured against it.
     */
    private float mDownX;
    private float mDownY;

    public DPHorizontalRecyclerView(Context context) {
        super(context);
    }

    public DPHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is claimed on down because, once a parent intercepts, the list sees none of
        // the rest of the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null
                && getScrollState() != SCROLL_STATE_DRAGGING
                && Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
            // Example: a move of 5 px across and 20 px down frees the parent, but once the list is
            // dragging the parent stays blocked.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
