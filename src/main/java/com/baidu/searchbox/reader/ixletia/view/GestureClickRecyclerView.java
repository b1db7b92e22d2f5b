package com.baidu.searchbox.reader.ixletia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;

/**
 * RecyclerView that measures each gesture on release. A mostly sideways swipe is handed to
 * ReaderBridge, whose answer decides the dispatch result.
 */
public class GestureClickRecyclerView extends RecyclerView{

    public float deltaX = 0;
    public float deltaY = 0;
    public float downX;
    public float downY;
    public int  touchSlop;
    public ReaderBridge gestureListener;

    public GestureClickRecyclerView(Context context) {
        super(context, null);
        initTouchSlop();
    }

    public GestureClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public GestureClickRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    /**
     * touchSlop is the platform's scaled minimum move, in pixels, for a deliberate swipe. Both
     * touch handlers use it as their threshold.
     */
    public final void initTouchSlop(){
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();// 获得允许执行一个滑动手势的移动距离
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reset on every down, so a release only measures travel from the start of this gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            deltaX = 0;
            deltaY = 0;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The int cast truncates to whole pixels, so a move of 12.8 px counts as 12.
            deltaX = (int) Math.abs(event.getX() - downX);
            deltaY = (int) Math.abs(event.getY() - downY);

            // A release qualifies only when vertical travel is under the slop and horizontal
            // travel is strictly over it. For a qualifying release super is never called, so the
            // list skips its own UP/CANCEL handling for that gesture.
            if (deltaY < touchSlop && deltaX > touchSlop){
                // 判断是否有效滑动，有效滑动无需后续事件
                if(gestureListener == null){
                    // Resolved lazily from ReaderManager the first time a release needs it.
                    gestureListener = ReaderManager.getInstance(getContext()).launcher;
                }
                return gestureListener.containsPoint(deltaX, deltaY);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        int action = e.getAction();
        // Runs after dispatchTouchEvent has set deltaX and deltaY for this release.
        if (action == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // 判断是否有效滑动，有效滑动无需后续事件
            if(gestureListener == null){
                gestureListener = ReaderManager.getInstance(getContext()).launcher;
            }
           gestureListener.containsPoint(deltaX, deltaY);
        }

        if (G || H) {
            return false;
        }

        if (z != null) {
            z.a(this, e);
            action = e.getAction();
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                z = null;
            }
            a();
            return true;
        }

        if (e.getAction() != MotionEvent.ACTION_DOWN && a(e)) {
            a();
            return true;
        }

        if (v == null) {
            return false;
        }

        boolean canScrollHorizontally = v.a();
        boolean canScrollVertically = v.b();

        if (ba == null) {
            ba = VelocityTracker.obtain();
        }
        boolean eventAddedToVelocityTracker = false;
        // Copy of the event, so the offset in Aa can be applied for velocity tracking without
        // changing e. The copy is recycled after the switch.
        final MotionEvent vtev = MotionEvent.obtain(e);

        final int actionMasked = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        // Aa is zeroed on down, so sums added from za during moves only carry within one gesture.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            Aa[0] = Aa[1] = 0;
        }
        vtev.offsetLocation(Aa[0], Aa[1]);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                aa = e.getPointerId(0);
                // Adding 0.5 before the cast rounds non-negative coordinates to the nearest pixel,
                // e.g. 10.6 becomes 11.
                ea = (int) (e.getX() + 0.5f);
                ca = ea;
                fa = (int) (e.getY() + 0.5f);
                da = fa;

                int nestedScrollAxis = SCROLL_AXIS_NONE;
                if (canScrollHorizontally) {
                    nestedScrollAxis |= SCROLL_AXIS_HORIZONTAL;
                }
                if (canScrollVertically) {
                    nestedScrollAxis |= SCROLL_AXIS_VERTICAL;
                }
                j(nestedScrollAxis, 0);
            }
            break;

            // A new finger takes over tracking. Both position pairs restart from it, so the next
            // move does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                aa = e.getPointerId(actionIndex);
                ca = ea = (int) (e.getX(actionIndex) + 0.5f);
                da = fa = (int) (e.getY(actionIndex) + 0.5f);
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // The tracked pointer id may be absent from this event; the move is dropped and
                // false returned.
                int index1 = e.findPointerIndex(aa);
                if (index1 < 0) {
                    Log.e("RecyclerView", "Error processing scroll; pointer index for id "
                            + aa + " not found. Did any MotionEvents get skipped?");
                    return false;
                }

                final int x = (int) (e.getX(index1) + 0.5f);
                final int y = (int) (e.getY(index1) + 0.5f);
                // Positive when the finger moves left or up, since content scrolls opposite to the
                // finger.
                int dx = ea - x;
                int dy = fa - y;

                // Until dragging starts, ga is taken off each scrollable axis toward zero. With ga
                // 8, dx 20 becomes 12 and dx 5 becomes 0. Any non-zero allowed axis starts the
                // drag.
                if (W != SCROLL_STATE_DRAGGING) {
                    boolean startScroll = false;
                    if (canScrollHorizontally) {
                        if (dx > 0) {
                            dx = Math.max(0, dx - ga);
                        } else {
                            dx = Math.min(0, dx + ga);
                        }
                        if (dx != 0) {
                            startScroll = true;
                        }
                    }
                    if (canScrollVertically) {
                        if (dy > 0) {
                            dy = Math.max(0, dy - ga);
                        } else {
                            dy = Math.min(0, dy + ga);
                        }
                        if (dy != 0) {
                            startScroll = true;
                        }
                    }
                    if (startScroll) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }

                if (W == SCROLL_STATE_DRAGGING) {
                    Ba[0] = Ba[1] = 0;
                    int canvasX = canScrollHorizontally ? dx : 0;
                    int canvasY = canScrollVertically ? dy : 0;
                    // When a(...) reports consumption, the amounts in Ba are removed from dx/dy,
                    // and the parent is told not to intercept.
                    if (a(canvasX, canvasY, Ba, za,
                            0)) {
                        dx -= Ba[0];
                        dy -= Ba[1];

                        Aa[0] += za[0];
                        Aa[1] += za[1];

                        // Updated the nested offsets
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    // The last position is shifted by za, so the next delta is measured in the
                    // same frame.
                    ea = x - za[0];
                    fa = y - za[1];

                    if (a(canScrollHorizontally ? dx : 0, canScrollVertically ? dy : 0, e,
                            0)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    if (na != null && (dx != 0 || dy != 0)) {
                        na.a(this, dx, dy);
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                ba.addMovement(vtev);
                eventAddedToVelocityTracker = true;
                // 1000 gives pixels per second, capped by ia. Velocities are negated to match the
                // dx/dy sign.
                ba.computeCurrentVelocity(1000, ia);
                final float xvel = canScrollHorizontally ?
                        -ba.getXVelocity(aa) : 0;
                final float yvel = canScrollVertically ?
                        -ba.getYVelocity(aa) : 0;
                // Goes idle when no allowed axis has velocity, or when e(...) returns false.
                if ((xvel == 0 && yvel == 0) || !e((int) xvel, (int) yvel)) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                A();
            }
            break;

            case MotionEvent.ACTION_POINTER_UP: {
                b(e);
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                a();
            }
        }

        // Release already added the event before computing velocity. Other actions add it here, so
        // each event is added exactly once.
        if (!eventAddedToVelocityTracker) {
            ba.addMovement(vtev);
        }
        vtev.recycle();

        return true;
    }

}
