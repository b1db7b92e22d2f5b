/*
 * A RecyclerView that records where each touch starts and, on release or cancel, measures how far
 * the finger moved horizontally and vertically. A mainly horizontal move (vertical travel under
 * the system touch slop, horizontal travel over it) is passed to the reader bridge's
 * containsPoint, and that answer replaces normal dispatch. All other gestures go through
 * RecyclerView as usual. The bridge is fetched from ReaderManager on first use and then kept.
 * onTouchEvent sends the bridge the deltas that dispatchTouchEvent last stored, so it depends on
 * dispatch having run first for the same event.
 */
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

    public final void initTouchSlop(){
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();// 获得允许执行一个滑动手势的移动距离
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            deltaX = 0;
            deltaY = 0;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The distances are cut to whole pixels, so a move of 30.7 px is stored as 30.
            deltaX = (int) Math.abs(event.getX() - downX);
            deltaY = (int) Math.abs(event.getY() - downY);

            // With a slop of 24, a move of dx 100 and dy 10 goes to the bridge. A move of dx
            // exactly 24 fails the strict comparison and is dispatched normally.
            if (deltaY < touchSlop && deltaX > touchSlop){
                // 判断是否有效滑动，有效滑动无需后续事件
                if(gestureListener == null){
                    gestureListener = ReaderManager.getInstance(getContext()).launcher;
                }
                // The bridge's answer becomes the dispatch result, and super is skipped, so
                // RecyclerView never receives this up or cancel event.
                return gestureListener.containsPoint(deltaX, deltaY);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        int action = e.getAction();
        if (action == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // 判断是否有效滑动，有效滑动无需后续事件
            if(gestureListener == null){
                gestureListener = ReaderManager.getInstance(getContext()).launcher;
            }
           // The return value is ignored here, and RecyclerView still handles the event below.
           gestureListener.containsPoint(deltaX, deltaY);
        }

        // The rest is RecyclerView's own touch handling (scrolling, flinging, nested scroll).
        return super.onTouchEvent(e);
    }

}
