/*
 * FrameLayout whose content child can be dragged vertically with ViewDragHelper, and which reports
 * a drag that settles past a distance threshold to a close listener. The content child is taken
 * from addView or onFinishInflate, and onLayout records its resting left and top. DragViewCallback
 * receives this layout in initDragHelper and reads its state through the static accessors. Touches
 * are intercepted only for single-pointer, mostly vertical moves. onTouchEvent feeds the helper
 * and forwards each event to the listener. When settling ends, computeScroll compares the child's
 * top with its resting top.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.novel.reader.tts.blur.DragViewCallback;
import novel.lib.core.feature.page.listener.VoicePlayerDragListener;

import androidx.customview.widget.ViewDragHelper;
import androidx.core.view.ViewCompat;

public class DragViewLayout extends FrameLayout {

    /**
     * Created in every constructor, so it is never null after construction.
     */
    public ViewDragHelper dragHelper;
    /**
     * Down coordinates, compared on each move to decide whether the gesture is vertical.
     */
    public int touchDownX;
    public int touchDownY;
    public View contentView;

    public OnCloseListener closeListener;

    /**
     * Distance in pixels from the resting top that triggers onDragFinished; e.g. a settled offset
     * of 120 fires it, 60 does not.
     */
    public int dismissThreshold = 88;

    /**
     * Passed to ViewDragHelper.create; a larger value makes the helper start a drag after less
     * movement.
     */
    public float sensitivity = 0.5f;

    /**
     * Resting position of the content child, refreshed on every layout pass.
     */
    public int layoutLeft;
    public int layoutTop;

    public boolean dragEnabled = true;
    /**
     * Stays Integer.MIN_VALUE until setTopMinValue is called, and is exposed through
     * getTopMinValue.
     */
    public int topMinValue = Integer.MIN_VALUE;

    /**
     * Passed to onDragFinished along with the offset.
     */
    public boolean closeEnabled = true;

    /**
     * Interface definition for a callback to be invoked when the view is be close.
     */
    public interface OnCloseListener {

    }

    /**
     * onTouchEvent casts the close listener to this type and computeScroll casts it to
     * VoicePlayerDragListener, so a listener must be both or a ClassCastException follows.
     */
    public abstract static class CloseListenerAdapter implements OnCloseListener {

        public void handleTouch(MotionEvent event) {
        }
    }

    public DragViewLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public DragViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public DragViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDragHelper();
    }

    /**
     * Static accessors give DragViewCallback and other classes access to the layout's fields; the
     * setters return the value they write.
     */
    public static View getContentView(DragViewLayout layout) {
        return layout.contentView;
    }

    public static boolean setCloseEnabled(DragViewLayout layout, boolean closeEnabled) {
        layout.closeEnabled = closeEnabled;
        return closeEnabled;
    }

    public static int getLayoutTop(DragViewLayout layout) {
        return layout.layoutTop;
    }

    public static int getDismissThreshold(DragViewLayout layout) {
        return layout.dismissThreshold;
    }

    public static ViewDragHelper getDragHelper(DragViewLayout layout) {
        return layout.dragHelper;
    }

    public static OnCloseListener getCloseListener(DragViewLayout layout) {
        return layout.closeListener;
    }

    public static boolean isCloseEnabled(DragViewLayout layout) {
        return layout.closeEnabled;
    }

    public static int getLayoutLeft(DragViewLayout layout) {
        return layout.layoutLeft;
    }

    public static boolean isDragEnabled(DragViewLayout layout) {
        return layout.dragEnabled;
    }

    /** A downward release has been handed to the close listener. */
    public boolean dragReleased;

    public static boolean setDragReleased(DragViewLayout layout, boolean released) {
        layout.dragReleased = released;
        return released;
    }

    public static int getTopMinValue(DragViewLayout layout) {
        return layout.topMinValue;
    }

    public void enableDrag() {
        this.dragEnabled = true;
    }

    @Override
    public void addView(View child) {
        // contentView follows the child most recently added through this one-argument overload.
        super.addView(child);
        contentView = child;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Records the resting position that computeScroll measures drag distance from.
        if (contentView != null) {
            layoutLeft = contentView.getLeft();
            layoutTop = contentView.getTop();
        }
    }

    /**
     * Set the listener to be invoked when the view is closed.
     *
     * @param listener Listener to be invoked
     */
    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setTopMinValue(int topMinValue) {
        this.topMinValue = topMinValue;
    }

    public final void initDragHelper() {
        // sensitivity is read only here, so changing the field later has no effect unless this
        // runs again.
        dragHelper = ViewDragHelper.create(this, sensitivity, new DragViewCallback(this));
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances the settle animation, and another frame is scheduled
        // while it is still moving.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            if (contentView == null) {
                return;
            }
            // Signed offset from rest, e.g. resting top 200 and current top 320 give 120, which
            // reaches the threshold of 88 and calls onDragFinished(120, closeEnabled).
            int top = contentView.getTop() - layoutTop;
            if (Math.abs(top) >= dismissThreshold) {
                if (closeListener != null) {
                    ((VoicePlayerDragListener) closeListener).onDragFinished(top, closeEnabled);
                }
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!dragEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        final int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int count = event.getPointerCount();
        // Gestures with two or more pointers are never intercepted.
        if (count >= 2) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The first value is the vertical distance and the second the horizontal one; e.g.
                // a move of 30 px across and 10 px down is left to the children.
                final int adx = Math.abs(y - touchDownY);
                final int ady = Math.abs(x - touchDownX);
                // 非纵向为主的滑动不拦截
                if (adx <= ady) {
                    return false;
                }
        }
        boolean isIntercept = false;
        // An ArrayIndexOutOfBoundsException from the helper is printed and treated as no
        // interception.
        try {
            isIntercept = dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While dragging is enabled, every event is consumed, whether or not a drag starts.
        if (dragEnabled) {
            dragHelper.processTouchEvent(event);
            if (closeListener != null) {
                ((CloseListenerAdapter) closeListener).handleTouch(event);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Takes the first child after inflation; it is null when the layout has no children.
        contentView = getChildAt(0);
    }

}
