/*
 * Wraps an in-reader ad and decides which touches the ad keeps and which pass to the reader page.
 * onInterceptTouchEvent records the down x and starts intercepting once horizontal travel exceeds
 * the touch slop. onTouchEvent then forwards each event to ReaderManager; on an intercepted move
 * with no bookmark, it reports ad state 2. The flag handledTouchEvent is shared by both methods
 * and is reset on up or cancel. The view also exposes either the bitmap ad container or itself as
 * its bitmap view.
 */
package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import app.novel.reader.UiConstants;
import app.novel.ad.NovelAdHelper;
import ad.reader.view.ReaderAdViewProcessor;
import app.novel.detail.NovelLog;
import app.reader.manager.ReaderManager;
import app.reader.menu.BitmapViewProvider;
import app.browser.bridge.AppEnv;

public class NovelAdRootView extends RelativeLayout implements BitmapViewProvider, View.OnClickListener {
    /**
     * Horizontal distance in pixels that a finger must move past the down point before the gesture
     * is claimed.
     */
    public static final int moveThreshold = UiConstants.touchSlop;
    public int downX;
    /**
     * True once the current gesture has passed the slop; it is reset on down, up and cancel.
     */
    public boolean handledTouchEvent = false;
    public ReaderAdViewProcessor adViewProcessor;

    public NovelAdRootView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public NovelAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public NovelAdRootView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        setOnClickListener(this);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (adViewProcessor != null) adViewProcessor.shouldSkipAd();
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handledTouchEvent = false;
                break;
            default:
                // Once a gesture is claimed, later non-down events are intercepted without
                // recomputing the distance.
                if ((event.getAction() != MotionEvent.ACTION_DOWN) && handledTouchEvent) return true;
                try{
                    int x = (int) event.getX();
                    event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            handledTouchEvent = false;
                            downX = x;
                            NovelLog.logDebugWithTag("adinside", "onInterceptTouchEvent down ");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // For example, with a slop of 8 and a down at x=100, a move to x=106
                            // gives 6 and stays false, while a move to x=112 gives 12 and
                            // intercepts. Only x is measured, so vertical drags never set the
                            // flag.
                            handledTouchEvent = Math.abs(downX - x) > moveThreshold;
                            NovelLog.logDebugWithTag("adinside", "onInterceptTouchEvent move  , handledTouchEvent = " + handledTouchEvent);
                            break;
                    }
                } catch (Exception ex) {
                    // A failure while reading coordinates is logged, and the flag keeps its
                    // previous value.
                    NovelLog.logException(ex);
                }
                break;
        }
        return handledTouchEvent;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (adViewProcessor != null) adViewProcessor.shouldSkipAd();
        // 将触摸事件传给阅读器
        ReaderManager.getInstance(AppEnv.getAppContext()).dispatchTouch(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                NovelLog.logDebugWithTag("adinside", "onTouchEvent move  , handledTouchEvent = " + handledTouchEvent);
                // A claimed move is consumed only when the reader has no bookmark; otherwise it
                // falls through and returns false.
                if (handledTouchEvent && !ReaderManager.getInstance(AppEnv.getAppContext()).hasBookmark()) {
                    NovelLog.logDebugWithTag("adinside", "intercept move event！");
                    handleMoveEvent(event);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void handleMoveEvent(MotionEvent event) {
        NovelLog.logDebugWithTag("adinside", "onFingerMove ad = fromBitmap");
        // The ad state is reported only when a processor has been set.
        if (this.adViewProcessor != null) {
            adViewProcessor.shouldSkipAd();
            NovelAdHelper.notifyAdState(2);
        }
    }

    public void setAdViewProcessor(ReaderAdViewProcessor reportVendorUtil) {
        this.adViewProcessor = reportVendorUtil;
    }

    public boolean isBitmapAd() {
        // The layout counts as a bitmap ad when it contains the inner bitmap root id.
        return findViewById(R.id.inner_ad_root_layout_bitmap) != null;
    }

    @Override
    public View getBitmapView() {
        if (isBitmapAd()) {
            return findViewById(R.id.ad_view_container_bitmap);
        } else {
            return this;
        }
    }

    @Override
    public void onClick(View v) {
        NovelLog.logDebugWithTag("adinside", "AdView onClick, ad = fromBitmap");
        // A click on the root reports the same ad state 2 as a claimed swipe.
        NovelAdHelper.notifyAdState(2);
    }
}
