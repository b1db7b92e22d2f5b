/*
 * Overlay layout that watches horizontal drags and passes touches to the reader widget, with
 * BookInfoHelper's freeze state deciding both. onInterceptTouchEvent records the down x. Once a
 * move passes the touch slop while not frozen, it starts intercepting. onTouchEvent then hands
 * events to the reader widget when not frozen and, for intercepted moves, calls handleMaskTouch to
 * update the ad show states. downX and intercepting carry state through one gesture and are reset
 * on down, up and cancel.
 */
package com.baidu.searchbox.reader.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.novel.reader.ad.AdController;
import app.novel.reader.ad.BannerAdManager;
import app.reader.novel.core.menu.BookInfoHelper;

/**
 * Ad freeze-state mask layout
 */
public class ReaderAdMaskLayout extends RelativeLayout {

    /**
     * Computed once when the class loads. With no reader context yet it is 0, so any horizontal
     * movement passes the check.
     */
    public static final int touchSlop = (BookInfoHelper.getReaderContext() == null) ? 0
            : ViewConfiguration.get(BookInfoHelper.getReaderContext()).getScaledTouchSlop();
    public int downX;
    public boolean intercepting = false;

    public ReaderAdMaskLayout(Context context) {
        super(context);
    }

    public ReaderAdMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderAdMaskLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void handleMaskTouch(MotionEvent event){
        // Any value other than "1", null included, triggers both ad show-state requests.
        if (!TextUtils.equals("1", BookInfoHelper.getBridgeValue("freezeState"))) {
            AdController.getInstance().requestUpdateAdShowState(2);
            BannerAdManager.getInstance().requestUpdateAdShowState(3);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean check = BookInfoHelper.isFreezeState();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = 0;
                try {
                    x = (int) event.getX();
                    event.getY();
                    intercepting = false;
                    downX = x;
                } catch (Exception e) {
                    return intercepting;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (intercepting) {
                    return true;
                }

                try {
                    int moveX = (int) event.getX();
                    event.getY();
                    int dx = downX - moveX;
                    int absX = Math.abs(dx);
                    // Example with slop 8: down at x 100 and a move to 91 gives |9| > 8, so
                    // intercepting starts unless frozen. When frozen it stays false and the drag
                    // is left to the children.
                    if (absX > touchSlop) {
                        if (check){
                            intercepting = false;
                        } else{
                            intercepting = true;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
        }
        return intercepting;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean check = BookInfoHelper.isFreezeState();
        ZLAndroidWidget reader = BookInfoHelper.getReaderWidget();
        // While not frozen, each event reaching this method also goes to the widget, whether or
        // not this layout is intercepting.
        if (reader != null && !check){
            reader.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // true is returned only for moves of an intercepted drag. Down, up and cancel all
                // return false.
                if (intercepting) {
                    handleMaskTouch(event);
                    return true;
                }
                break;
        }

        return false;
    }

}
