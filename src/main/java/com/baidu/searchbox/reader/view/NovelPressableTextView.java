/*
 * Turns a TextView into a press button. It dims to 20% alpha while touched and tracks whether the
 * finger stays inside its measured bounds. On release inside them it calls its stored click
 * listener. setTouchEnable can switch this off, and touches are then swallowed with no feedback.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class NovelPressableTextView extends TextView {

    public View.OnClickListener clickListener;
    public boolean touchEnabled = true;

    public NovelPressableTextView(Context context) {
        super(context);
    }

    public NovelPressableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelPressableTextView(Context context, AttributeSet attrs,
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
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, every event is consumed with no alpha change, no base handling and no
        // click.
        if(!touchEnabled) {
            return true;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressedAlpha();
                // Returning true without calling the base class keeps the rest of the gesture
                // coming to this view.
                return true;
            // A cancel only restores full alpha; a release strictly inside the measured bounds
            // fires the stored listener.
            case MotionEvent.ACTION_CANCEL:
                setNormalAlpha();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                setNormalAlpha();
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
                // Bounds are strict: a point on the left or top edge (x or y equal to 0) counts as
                // outside, as does one on the right or bottom edge.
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

    public void setTouchEnable(boolean b){
        touchEnabled = b;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }
}
