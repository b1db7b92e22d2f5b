/*
 * Gives a LinearLayout press feedback and click handling over its whole area. It intercepts every
 * touch so that its children never get them, and it dims itself to 20% alpha while a finger is on
 * it. When the finger lifts inside its bounds, it calls the stored listener. setOnClickListener
 * only stores that listener, so the framework's own click path never sees it.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class NovelPressableLinearLayout extends LinearLayout {

    public View.OnClickListener clickListener;

    public NovelPressableLinearLayout(Context context) {
        super(context);
    }

    public NovelPressableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelPressableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void resetPressState() {
        setAlpha(1.0f);
    }

    public void applyPressState() {
        setAlpha(0.2f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the whole gesture from the children, DOWN included, so nothing
        // inside receives touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                applyPressState();
                // Returning true keeps this view receiving the rest of the gesture.
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel only clears the press state and never fires the click.
                resetPressState();
                break;
            case MotionEvent.ACTION_UP:
                resetPressState();
                // The bounds are exclusive: a lift at x = 0 or x = width counts as outside and
                // fires nothing.
                if (clickListener != null && event.getX() > 0
                        && event.getX() < getMeasuredWidth() && event.getY() > 0
                        && event.getY() < getMeasuredHeight()) {
                    clickListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (x > 0 && x < getMeasuredWidth() && y > 0 && y < getMeasuredHeight()) {
                    applyPressState();
                } else {
                    resetPressState();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }
}
