// Stands for SmartSwipe's SwipeConsumer (library not served): turns a drag on its wrapper into a swipe that opens or goes back.
package com.billy.android.swipe;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumer {
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 1 << 1;
    public static final int DIRECTION_TOP = 1 << 2;
    public static final int DIRECTION_BOTTOM = 1 << 3;

    /** Fling speed (dp per second) that opens whatever the distance. */
    private static final int OPEN_VELOCITY_DP = 1000;

    protected SmartSwipeWrapper wrapper;
    protected final List<SwipeListener> listeners = new ArrayList<>();
    protected int enabledDirections;
    protected int edgeSize;
    /** How far the content is dragged, in pixels (0 = closed). */
    protected float distance;
    private float downX;
    private float downY;
    private boolean candidate;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public SwipeConsumer setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
        return this;
    }

    public SwipeConsumer enableDirection(int direction) {
        enabledDirections |= direction;
        return this;
    }

    public SwipeConsumer enableLeft() {
        return enableDirection(DIRECTION_LEFT);
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /** Only a drag from the left edge to the right is handled. */
    boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // Only the DIRECTION_LEFT bit is checked, so right, top or bottom bits set through
                // enableDirection never start a drag here, unlike SmartSwipe, whose consumers
                // handle each of the four directions.
                candidate = (enabledDirections & DIRECTION_LEFT) != 0 && (edgeSize <= 0 || downX <= edgeSize);
                trackVelocity(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop();
                if (candidate && dx > slop && dx > Math.abs(dy)) {
                    dragging = true;
                    downX += slop;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    boolean onTouchEvent(MotionEvent event) {
        if (!dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // touches no child took: the drag may start here too
            onInterceptTouchEvent(event);
        } else {
            trackVelocity(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(Math.max(0, Math.min(wrapper.getWidth(), event.getX() - downX)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    float minVelocity = OPEN_VELOCITY_DP * wrapper.getResources().getDisplayMetrics().density;
                    boolean open = event.getActionMasked() == MotionEvent.ACTION_UP
                            && (velocity > minVelocity || distance > wrapper.getWidth() / 2f);
                    settle(open);
                }
                dragging = false;
                candidate = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }
        return dragging || candidate;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    protected void moveTo(float newDistance) {
        distance = newDistance;
        View content = wrapper.getContentView();
        if (content != null) {
            content.setTranslationX(distance);
        }
        wrapper.invalidate();
    }

    private void settle(boolean open) {
        ValueAnimator animator = ValueAnimator.ofFloat(distance, open ? wrapper.getWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (open) {
                    onOpened();
                } else {
                    for (SwipeListener listener : new ArrayList<>(listeners)) {
                        // The direction passed is always DIRECTION_LEFT, because no other
                        // direction can start a drag in this stub.
                        listener.onSwipeClosed(wrapper, SwipeConsumer.this, DIRECTION_LEFT);
                    }
                }
            }
        });
        animator.start();
    }

    protected void onOpened() {
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeOpened(wrapper, this, DIRECTION_LEFT);
        }
    }

    /** Draws what the drag uncovers, under the content. */
    protected void onDrawUncovered(android.graphics.Canvas canvas) {
    }
}
