/*
 * Makes a whole layout act as one button. It takes every touch from its children, dims itself to
 * 20% alpha while pressed, and restores full alpha on release or cancel. A click fires only when
 * the finger lifts strictly inside the measured bounds, using the listener kept by the overridden
 * setOnClickListener.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class NovelPressableLinearLayout extends LinearLayout {

    public NovelPressableLinearLayout(Context context) {
        super(context);
    }

    public NovelPressableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelPressableLinearLayout(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalAlpha() {
        this.setAlpha(1.f);
    }

    public void setPressedAlpha() {
        this.setAlpha(0.2f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressedAlpha();
                // Returns without calling the base class, so the base view never sees the down
                // event, yet this view still receives the rest of the gesture.
                return true;
            // A cancel only restores full alpha and never fires a click.
            case MotionEvent.ACTION_CANCEL:
                setNormalAlpha();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                setNormalAlpha();
                // Bounds are exclusive: with a measured width of 100 and a height of 40, a release
                // at (50, 20) clicks, while one at x = 0 or x = 100 does not.
                if (clickListener != null
                        && ((event.getX() > 0)
                        && (event.getX() < this.getMeasuredWidth())
                        && (event.getY() > 0) && (event.getY() < this
                        .getMeasuredHeight()))) {
                    clickListener.onClick(this);
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Dragging out of the bounds restores full alpha, and dragging back in dims it
                // again.
                if ((x > 0) && (x < this.getMeasuredWidth()) && (y > 0)
                        && (y < this.getMeasuredHeight())) {
                    setPressedAlpha();
                } else {
                    setNormalAlpha();
                }
                return super.onTouchEvent(event);
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public View.OnClickListener clickListener;
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }
}
