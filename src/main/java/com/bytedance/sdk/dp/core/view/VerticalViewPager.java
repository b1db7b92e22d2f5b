/*
 * Turns the horizontal ViewPager vertical by two cooperating tricks: a page transformer moves each
 * page from a horizontal to a vertical offset, and every touch event has its x and y swapped
 * (scaled to the view's size) before the base pager sees it. So a vertical drag reads as the
 * horizontal drag the pager already understands. The remaining methods wrap item selection and
 * store thresholds.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager turned on its side: pages are stacked vertically and a vertical swipe turns them (the
 * touch is handed to the horizontal pager with its axes swapped).
 */
public class VerticalViewPager extends ViewPager {
    private int minFlingDistance;
    private int minFlingVelocity;
    private int minScrollDistance;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Undoes the pager's own horizontal slide (position times width) and moves the
                // page vertically instead; at position 1 the page is shifted left by one width,
                // back to x = 0, and down by one height.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        // Removes the horizontal edge glow, which would appear on the wrong axis.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Maps y to x and x to y scaled by the view's size. Example: width 1080, height 1920, a touch
     * at (0, 960) becomes (960/1920*1080, 0/1080*1920) = (540, 0).
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // With a zero size the division would fail, so the event is left as is.
        if (width > 0 && height > 0) {
            ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Applying the swap a second time restores the original coordinates, so children that
        // still get this event see the real position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // No swap back here, since the event is consumed by the pager.
        return super.onTouchEvent(swapXY(ev));
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    /**
     * Shows the page at once (or smoothly).
     */
    public void jumpTo(int position, boolean smooth) {
        setCurrentItem(position, smooth);
    }

    public void scrollToNext(boolean smooth) {
        // On the last page, or with no adapter, nothing happens.
        if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
            setCurrentItem(getCurrentItem() + 1, smooth);
        }
    }

    /**
     * The swipe thresholds from the settings (dp, dp/s, dp).
     */
    public void setMinFlingDistance(int distance) {
        this.minFlingDistance = distance;
    }

    public void setMinFlingVelocity(int velocity) {
        this.minFlingVelocity = velocity;
    }

    public void setMinScrollDistance(int distance) {
        this.minScrollDistance = distance;
    }
}
