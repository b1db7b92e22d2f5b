/*
 * Forwards touches from a parent to one child view. A gesture is accepted only if it starts inside
 * the given bounds, but afterwards it may drift by the system touch slop. Forwarded events are
 * moved to the child's center while they stay inside the expanded area. Otherwise they are moved
 * to a point well outside the child, so the child sees the press leave its bounds.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class ExpandedTouchDelegate extends TouchDelegate {

    private Rect hitRect;
    private Rect expandedRect;
    private View childView;
    private int touchSlop;
    /**
     * Set only by a DOWN inside hitRect; later MOVE, UP and CANCEL events are forwarded only while
     * it is true.
     */
    private boolean pressed;

    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        hitRect = bounds;
        touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        expandedRect = new Rect(bounds);
        // Negative insets grow the rect by touchSlop on each side; with a slop of 8, (10,10,50,50)
        // becomes (2,2,58,58).
        expandedRect.inset(-touchSlop, -touchSlop);
        childView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean sendToDelegate = false;
        boolean hit = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (hitRect.contains(x, y)) {
                    pressed = true;
                    sendToDelegate = true;
                } else {
                    pressed = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                sendToDelegate = pressed;
                // Only MOVE and UP are tested against the expanded rect; DOWN and CANCEL keep hit
                // true.
                hit = expandedRect.contains(x, y);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                sendToDelegate = pressed;
                pressed = false;
                break;
            }
        }

        if (sendToDelegate) {
            final View child = childView;
            if (hit) {
                event.setLocation(child.getWidth() / 2, child.getHeight() / 2);
            } else {
                // Twice the slop to the upper-left places the point outside the child even after
                // the child's own slop allowance.
                float offset = -(touchSlop * 2);
                event.setLocation(offset, offset);
            }
            // An invisible child receives nothing, and false is returned.
            if (child.getVisibility() == View.VISIBLE) {
                return child.dispatchTouchEvent(event);
            }
        }
        return false;
    }
}
