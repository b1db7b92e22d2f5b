/*
 * Extends the web view so that vertical drags are shared with a nested-scrolling parent, and adds
 * a jump to the top that holds while scroll motion continues. Touch events are copied, shifted by
 * the accumulated nested offset and handed to the web view. Each move delta is first offered to
 * the parent through dispatchNestedPreScroll and then through dispatchNestedScroll, both via a
 * NestedScrollingChildHelper. On Android M and later, onScrollChanged marks the view as scrolling
 * and snaps back to 0 while needToTop is set. A stream of scroll-change events, debounced by 50
 * ms, clears both flags once scrolling goes quiet.
 */
package com.elririx.view.component.web

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import java.util.concurrent.TimeUnit

/**
 * 实现跟随滚动的能力
 */
class NestedScrollWebView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NormalWebView(ctx, attrs, defStyleAttr), NestedScrollingChild {

    /**
     * Filled by the parent with how far this view moved in the window during a nested dispatch;
     * index 1 is the y shift.
     */
    private val mScrollOffset = IntArray(2)

    /**
     * Index 1 receives how much of the offered y delta the parent consumed during pre-scroll.
     */
    private val mScrollConsumed = IntArray(2)

    /**
     * Sum of the window shifts within the current gesture, reset on ACTION_DOWN; added to each
     * copied event so the web view sees coordinates as if the view had not moved.
     */
    private var mNestedOffsetY = 0

    private var mChildHelper: NestedScrollingChildHelper? = NestedScrollingChildHelper(this)

    /**
     * Raw y of the previous touch point, used to compute each move's delta.
     */
    private var mLastY = 0

    /**
     * True when scrollY is 0, refreshed in onScrollChanged; at the top, moves in both directions
     * go to the parent.
     */
    private var inTheTop = false

    // 默认不在滑动
    var inScroll = false

    /**
     * Sets needToTop only on M and later, where the debounced listener exists to clear it; below M
     * it just scrolls to 0 once.
     */
    fun gotoTop(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            needToTop = true
        }
        this.scrollTo(0,0)
    }

    // 为true时滚动过程中保持在顶部
    var needToTop = false

    /**
     * The listener relies on setOnScrollChangeListener, which needs API 23. Each scroll change
     * emits, and the flags reset only after 50 ms pass with no further change, so needToTop stays
     * set through a whole fling.
     */
    init {
        isNestedScrollingEnabled = true
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ScrollerObservable(this).debounce(50,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                inScroll = false
                needToTop = false
            }
        }
    }

    /**
     * Emits one item per scroll change by installing Listener as the view's scroll-change
     * listener; a view keeps only one such listener, so a later setOnScrollChangeListener call
     * replaces it.
     */
    class ScrollerObservable(private val view: NestedScrollWebView) : Observable<Int>() {
        override fun subscribeActual(observer: Observer<in Int>) {
            observer?.also {
                val listener = Listener(it)
                it.onSubscribe(listener)
                view.setOnScrollChangeListener(listener)
            }
        }
    }

    class Listener(private val observer: Observer<in Int>) : MainThreadDisposable(), View.OnScrollChangeListener {
        override fun onDispose() {
        }

        override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // The value is never read; only the timing of emissions matters to the debounce.
            observer.onNext(0)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Updated on every scroll change, before the M-only logic, so the touch handler sees the
        // current top state.
        inTheTop = scrollY == 0
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inScroll = true
            // While needToTop holds, each scroll step, whether from a fling or from content, is
            // undone at once.
            if(needToTop){
                this.scrollTo(0,0)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {

        var result = false
        // Works on a copy so that offsetting the location does not alter the caller's event.
        val event = MotionEvent.obtain(ev)
        val action = MotionEventCompat.getActionMasked(event)
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0
        }
        // Read before the offset, so mLastY and deltaY track raw coordinates.
        val eventY = event.y.toInt()
        event.offsetLocation(0f, mNestedOffsetY.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                result = super.onTouchEvent(event)
                mLastY = eventY
                //开启嵌套滑动。true表示找到支持嵌套滑动的父控件
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }

            // deltaY is positive when the finger moves up. Example: mLastY 500 and eventY 480 give
            // deltaY 20. Away from the top only such upward drags are offered to the parent; at
            // the top, downward drags with negative deltaY are offered too.
            MotionEvent.ACTION_MOVE -> {
                result = super.onTouchEvent(event)
                //计算滑动的差值
                var deltaY = mLastY - eventY
                //在顶部时或向上滑动时，交给嵌套滑动的父控件处理
                if (inTheTop) {
                    startScroller(event, deltaY, eventY)
                } else if (deltaY > 0){
                    startScroller(event, deltaY, eventY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                result = super.onTouchEvent(event)
                // Ends the nested scroll begun on ACTION_DOWN so the parent is released.
                stopNestedScroll()

            }
        }
        return result
    }

    /**
     * @param event
     * @param deltaYTmp 滑动的距离
     * @param eventY    event的y坐标
     */
    private fun startScroller(event: MotionEvent, deltaYTmp: Int, eventY: Int) {
        // Example: deltaY is 20, the parent consumes 15 and the view moves up 15 px, so
        // mScrollOffset[1] is -15. deltaY becomes 5, mLastY becomes eventY + 15, the event shifts
        // down 15 and mNestedOffsetY becomes -15.
        var deltaY = deltaYTmp
        //先于子View（也就是WebView自身）滑动。
        if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
            //onNestedPreScroll如果消耗了滑动，更新y轴的偏移
            deltaY -= mScrollConsumed[1]
            //因为接下去要由父控件处理滑动，所以要回退到起点
            mLastY = eventY - mScrollOffset[1]
            event.offsetLocation(0f, -mScrollOffset[1].toFloat())
            mNestedOffsetY += mScrollOffset[1]
        }
        // Passes the leftover deltaY as unconsumed so the parent can take it; any further window
        // shift is folded into the event, mNestedOffsetY and mLastY in the same way.
        if (dispatchNestedScroll(0, mScrollOffset[1], 0,
                        deltaY, mScrollOffset)) {
            //onNestedScroll如果消耗了滑动，需要校正Y坐标和mLastY
            event.offsetLocation(0f, mScrollOffset[1].toFloat())
            mNestedOffsetY += mScrollOffset[1]
            mLastY -= mScrollOffset[1]
        }
    }


    /**
     * Each NestedScrollingChild call below goes straight to mChildHelper, which tracks the parent
     * found by startNestedScroll.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mChildHelper!!.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mChildHelper!!.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mChildHelper!!.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        mChildHelper!!.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mChildHelper!!.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?):
            Boolean {
        return mChildHelper!!.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return mChildHelper!!.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return mChildHelper!!.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mChildHelper!!.dispatchNestedPreFling(velocityX, velocityY)
    }
}
