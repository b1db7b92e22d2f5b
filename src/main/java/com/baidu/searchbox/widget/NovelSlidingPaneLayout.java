/*
 * Lets the first child be dragged sideways by a ViewDragHelper, kept within the layout's width,
 * and on release settles it fully out or back in. Touch interception, touch handling and capture
 * all go through isSlideAllowed, so canSlide, the SlidingPolicy and the presence of a child gate
 * every drag. The callback turns the child's left edge into slideOffset, which subclasses read
 * while drawing, and reports each change to the listener. computeScroll drives the settle frame by
 * frame. When the drag state returns to idle, opened or closed is reported.
 */
package com.baidu.searchbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import novel.sdk.reader.base.api.SlidingPolicy;

/**
 * Holds a page's content as one panel that can be dragged sideways from the edge. Released past a
 * third of the width, the panel slides all the way out (opened); otherwise it slides back (closed).
 * The listener follows the drag.
 */
public class NovelSlidingPaneLayout extends FrameLayout {

    /** Follows the panel: offset 0 is in place, 1 is slid fully out. */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    public final ViewDragHelper dragHelper;
    public PanelSlideListener panelSlideListener;
    public SlidingPolicy slidingPolicy;
    public boolean canSlide = true;
    /** Right-to-left pages slide the panel out to the left. */
    public boolean supportRtl;
    public float slideOffset;

    public NovelSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public NovelSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1.0 keeps the helper's normal touch slop; the callback below decides what
        // may be dragged and how far.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    /** The page asked before each drag whether it may slide now. */
    public void setSlideDirection(SlidingPolicy policy) {
        slidingPolicy = policy;
    }

    public void setSupportRtl(boolean supportRtl) {
        this.supportRtl = supportRtl;
    }

    public boolean isSlideAllowed() {
        // A null policy means the page puts no veto on sliding; with no child there is nothing to
        // drag.
        return canSlide && (slidingPolicy == null || slidingPolicy.isSwipeEnabled()) && getChildCount() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSlideAllowed()) {
            // Resets the helper's pointer tracking so a half-started drag is not carried on once
            // sliding is forbidden.
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSlideAllowed()) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Consuming the event keeps the rest of the gesture coming here while the helper drags.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased by one frame and asks for another frame
        // until the helper reports the panel has arrived.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return isSlideAllowed() && child == getChildAt(0);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The left-to-right range is [0, width] and the right-to-left range is [-width, 0];
            // e.g. width 1080, right-to-left, left 50 is clamped to 0.
            return supportRtl ? Math.max(-getWidth(), Math.min(left, 0)) : Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Offset is the distance from rest over the width; e.g. left -360 on width 1080 gives
            // 1/3. A zero width yields 0 instead of a division by zero.
            slideOffset = getWidth() == 0 ? 0 : Math.abs(left) / (float) getWidth();
            if (panelSlideListener != null) {
                panelSlideListener.onPanelSlide(changedView, slideOffset);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Flips the velocity so that positive always means toward opening. The fling threshold
            // is ten times the helper's minimum velocity.
            float openVel = supportRtl ? -xvel : xvel;
            float minFling = dragHelper.getMinVelocity() * 10;
            // A fast fling toward opening opens, and a fast fling the other way closes. Only a
            // slow release falls back to the one-third rule; e.g. width 900 and a slow release at
            // left 400 gives 0.44 > 0.33, so the panel opens.
            boolean open = openVel > minFling || (Math.abs(xvel) <= minFling && slideOffset > 1f / 3);
            int target = open ? (supportRtl ? -getWidth() : getWidth()) : 0;
            // Keeps the child's vertical position; the animation itself runs through
            // computeScroll.
            dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Reports only when the helper goes idle, i.e. after the drag or settle has finished.
            if (state != ViewDragHelper.STATE_IDLE || panelSlideListener == null || getChildCount() == 0) {
                return;
            }
            // An idle offset between 0 and 1 reports neither opened nor closed.
            if (slideOffset >= 1f) {
                panelSlideListener.onPanelOpened(getChildAt(0));
            } else if (slideOffset <= 0f) {
                panelSlideListener.onPanelClosed(getChildAt(0));
            }
        }
    }
}
