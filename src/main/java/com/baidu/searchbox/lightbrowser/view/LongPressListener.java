/*
 * Gesture listener for the light browser web view that queries the hit-test result on long press
 * and leaves single taps unconsumed.
 */
package com.baidu.searchbox.lightbrowser.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final LightBrowserWebView view;

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent motionEvent) {
        // A NullPointerException here is printed and swallowed, so the long press does not throw
        // out of the gesture callback.
        try {
            LightBrowserWebView.getWebView(this.view).getHitTestResult();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public LongPressListener(LightBrowserWebView obnoVikWebView) {
        this.view = obnoVikWebView;
    }
}
