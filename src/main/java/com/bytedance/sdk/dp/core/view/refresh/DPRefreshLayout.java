/*
 * Tracks a vertical drag from its start point. onInterceptTouchEvent takes over the drag once it
 * passes four times the system touch slop with the content unable to scroll further that way;
 * onTouchEvent then decides on release whether to refresh or load. The header and footer are extra
 * children added with top and bottom gravity and shown only while their state flag is set. While
 * either flag is set, drags are left to the content.
 */
package com.bytedance.sdk.dp.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh and pull-up-to-load around one scrolling child: pulling down at the top shows
 * the refresh view and calls the refresh listener; pulling up at the end shows the load view and
 * calls the load listener. The page ends each with setRefreshing(false) / setLoading(false).
 */
public class DPRefreshLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private View refreshView;
    private View loadView;
    private boolean refreshing;
    private boolean loading;
    /**
     * Y of the last down, seen in intercept and read again on release.
     */
    private float downY;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean canSecondFloor;
    private final int touchSlop;

    public DPRefreshLayout(Context context) {
        this(context, null);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four times the platform slop; for example, a slop of 8 px gives 32 px before a pull
        // counts.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setRefreshView(View view) {
        refreshView = replace(refreshView, view, Gravity.TOP);
    }

    public void setLoadView(View view) {
        loadView = replace(loadView, view, Gravity.BOTTOM);
    }

    /**
     * Swaps header or footer in place; a new view starts hidden and spans the width with the given
     * gravity, and passing null just removes the old one.
     */
    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    /**
     * false: pulling down does not refresh.
     */
    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    /**
     * false: pulling up at the end does not load.
     */
    public void setLoadEnable(boolean enable) {
        this.loadEnable = enable;
    }

    /**
     * Whether a long pull opens a "second floor" page; this layout has none, so it only records the wish.
     */
    public void setIsCanSecondFloor(boolean can) {
        this.canSecondFloor = can;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshView != null) {
            refreshView.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadView != null) {
            loadView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The scrolling content is the first child that is neither the header nor the footer; null
     * when there is none.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // No content, or an operation already running, leaves every touch to the normal path, so a
        // second pull cannot start.
        if (content == null || refreshing || loading) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Example: with a 32 px threshold, a 50 px downward drag while the content is at
                // its top and refreshing is allowed takes over the gesture.
                if (dy > touchSlop && !content.canScrollVertically(-1) && refreshListener != null && refreshEnable) {
                    return true;
                }
                // Mirror case: an upward drag past the threshold while the content cannot scroll
                // further down.
                if (dy < -touchSlop && !content.canScrollVertically(1) && loadListener != null && loadEnable) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Acts only on release; dy is measured from the down recorded in onInterceptTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshListener != null && refreshEnable) {
                // The flag is set and the header shown before the listener runs, so the listener
                // already sees isRefreshing() true.
                setRefreshing(true);
                refreshListener.onRefresh();
            } else if (dy < -touchSlop && loadListener != null && loadEnable) {
                setLoading(true);
                loadListener.onLoad();
            }
        }
        // Returns true for every event so this layout keeps receiving the rest of the gesture up
        // to the release.
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
