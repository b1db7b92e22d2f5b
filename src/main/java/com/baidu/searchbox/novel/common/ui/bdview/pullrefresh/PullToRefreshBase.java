package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.pullrefresh.listeners.DelayedResetRunnable;
import app.ui.pullrefresh.listeners.PullToRefreshLayoutListener;
import app.ui.pullrefresh.listeners.RefreshStartRunnable;
import app.ui.pullrefresh.listeners.RefreshState;
import app.ui.pullrefresh.listeners.RequestLayoutRunnable;

/**
 * A vertical layout that puts a header above and a footer below a scrollable view. Pulling the
 * view down past the header's height and letting go starts a refresh: the listener is told, the
 * header stays open until onPullDownRefreshComplete, then scrolls back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The pull moves the layout by the finger's distance divided by this. */
    public static final float OFFSET_RADIO = 2.5f;
    public static final int SCROLL_DURATION = 150;

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public LoadingLayout headerLayout;
    public LoadingLayout footerLayout;
    public T refreshableView;
    public FrameLayout refreshableViewWrapper;
    public View emptyView;
    public OnRefreshListener<T> refreshListener;

    public boolean pullRefreshEnabled = true;
    public boolean pullLoadEnabled = false;
    public boolean interceptEnabled = true;
    public boolean isHandledTouchEvent = false;

    /** The state of the pull-down refresh. */
    public RefreshState refreshState = RefreshState.NONE;
    public RefreshState footerState = RefreshState.NONE;

    public int headerHeight;
    public int touchSlop;
    public float lastMotionY = -1f;
    public ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = createHeaderLoadingLayout(context, attrs);
        footerLayout = createFooterLoadingLayout(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshLayoutListener(this));
    }

    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    public LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new CommonHeaderLoadingLayout(context);
    }

    public LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout(context);
    }

    /** Whether the content is at its top, so a pull down may start. */
    public boolean isReadyForPullDown() {
        return isReadyForPullStart();
    }

    /** Whether the content is at its end, so a pull up may start. */
    public boolean isReadyForPullUp() {
        return isReadyForPullEnd();
    }

    public boolean isReadyForPullStart() {
        return false;
    }

    public boolean isReadyForPullEnd() {
        return false;
    }

    /** Hides the header and footer above and below the visible area once their sizes are known. */
    public static void onFirstGlobalLayout(PullToRefreshBase view) {
        view.refreshLoadingViewsSize();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        post(new RequestLayoutRunnable(this));
    }

    /** The header grows once its last-update label shows: it is kept hidden above the content at its new size. */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerLayout != null && headerLayout.getMeasuredHeight() != headerHeight) {
            refreshLoadingViewsSize();
        }
    }

    public void refreshLoadingViewsSize() {
        headerHeight = headerLayout != null ? headerLayout.getContentSize() : 0;
        // a footer turned off (pull-up loading off) takes no room, so the content reaches the bottom
        int footerHeight = footerLayout != null && footerLayout.getVisibility() != View.GONE ? footerLayout.getContentSize() : 0;
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public static LoadingLayout getHeaderLayout(PullToRefreshBase view) {
        return view.headerLayout;
    }

    public static LoadingLayout getFooterLayout(PullToRefreshBase view) {
        return view.footerLayout;
    }

    public static OnRefreshListener getRefreshListener(PullToRefreshBase view) {
        return view.refreshListener;
    }

    public static boolean setInterceptEnabled(PullToRefreshBase view, boolean enabled) {
        view.interceptEnabled = enabled;
        return enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
        if (footerLayout != null) {
            footerLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
            refreshLoadingViewsSize();
        }
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled && headerLayout != null;
    }

    public boolean isPullRefreshing() {
        return refreshState == RefreshState.REFRESHING;
    }

    public boolean isRefreshing() {
        return isPullRefreshing();
    }

    /** The view shown while the list is empty, over the list; the list's adapter shows it. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            refreshableViewWrapper.removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            refreshableViewWrapper.addView(view);
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        if (headerLayout != null) {
            headerLayout.setLastUpdatedLabel(label);
        }
    }

    public int getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!interceptEnabled || !isPullRefreshEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isHandledTouchEvent = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                if (Math.abs(deltaY) > touchSlop || isPullRefreshing()) {
                    lastMotionY = event.getY();
                    if (isReadyForPullDown()) {
                        // A pull down from the top, or a push back while the header shows.
                        isHandledTouchEvent = Math.abs(getScrollYValue()) > 0 || deltaY > 0.5f;
                    }
                }
                break;
            default:
                break;
        }
        return isHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                if (isPullRefreshEnabled() && isReadyForPullDown()) {
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else {
                    isHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isHandledTouchEvent) {
                    isHandledTouchEvent = false;
                    if (isReadyForPullDown()) {
                        if (pullRefreshEnabled && refreshState == RefreshState.RELEASE_TO_REFRESH) {
                            startRefreshing();
                            handled = true;
                        }
                        resetHeaderLayout();
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    public int getScrollYValue() {
        return getScrollY();
    }

    /** Moves the layout down by delta (up when negative) while the header is pulled. */
    public void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollYValue();
        if (delta < 0 && oldScrollY - delta >= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        int scrollY = Math.abs(getScrollYValue());
        if (headerLayout != null && headerHeight != 0) {
            headerLayout.onPull(scrollY / (float) headerHeight);
        }
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            refreshState = scrollY > headerHeight ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
            headerLayout.setState(refreshState);
        }
    }

    /** Scrolls back: to the header's height while refreshing, else to the top of the content. */
    public void resetHeaderLayout() {
        int scrollY = Math.abs(getScrollYValue());
        boolean refreshing = isPullRefreshing();
        if (refreshing && scrollY <= headerHeight) {
            smoothScrollTo(this, 0, getSmoothScrollDuration());
            return;
        }
        smoothScrollTo(this, refreshing ? -headerHeight : 0, getSmoothScrollDuration());
    }

    public void resetHeaderScroll() {
        resetHeaderLayout();
    }

    /** Enters the refreshing state and tells the listener once the header has scrolled into place. */
    public void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        refreshState = RefreshState.REFRESHING;
        if (headerLayout != null) {
            headerLayout.setState(RefreshState.REFRESHING);
        }
        if (refreshListener != null) {
            postDelayed(new RefreshStartRunnable(this), getSmoothScrollDuration());
        }
    }

    /** Ends a pull-down refresh: the header closes and returns to its reset state. */
    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            refreshState = RefreshState.RESET;
            setInterceptEnabled(this, false);
            post(new DelayedResetRunnable(this));
        }
    }

    public void onPullDownRefreshComplete(boolean success) {
        onPullDownRefreshComplete();
    }

    /**
     * Ends a pull-down refresh; with a result text the header first shows it, and closes when the
     * tip has been seen.
     */
    public void onPullDownRefreshComplete(boolean success, String info) {
        if (isPullRefreshing() && !TextUtils.isEmpty(info) && headerLayout instanceof CommonHeaderLoadingLayout) {
            refreshState = RefreshState.RESET;
            setInterceptEnabled(this, false);
            ((CommonHeaderLoadingLayout) headerLayout).showRefreshResult(info, new DelayedResetRunnable(this));
            return;
        }
        onPullDownRefreshComplete(success);
    }

    /** Scrolls the layout to y over the given milliseconds (at once for 0). */
    public static void smoothScrollTo(PullToRefreshBase view, int y, int duration) {
        if (view.scrollAnimator != null) {
            view.scrollAnimator.cancel();
        }
        int from = view.getScrollYValue();
        if (duration <= 0 || from == y) {
            view.scrollTo(0, y);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, y);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> view.scrollTo(0, (Integer) animation.getAnimatedValue()));
        view.scrollAnimator = animator;
        animator.start();
    }
}
