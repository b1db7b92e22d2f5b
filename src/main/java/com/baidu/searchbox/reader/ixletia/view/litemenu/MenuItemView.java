/*
 * A TextView that drops to 20% opacity while pressed, as touch feedback, and can be set through
 * touchEnabled to ignore touches entirely.
 */
package com.baidu.searchbox.reader.ixletia.view.litemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class MenuItemView extends TextView  {
    /**
     * When false, onTouchEvent returns false without calling super, so the view neither reacts to
     * touches nor consumes them.
     */
    public boolean touchEnabled = true;

    public MenuItemView(Context context) {
        super(context);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isEnabled() || isClickable()) {
                        setAlpha(0.2f);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();

                    // A move outside the bounds leaves the alpha as it is; only UP or CANCEL
                    // restore full opacity.
                    if (x > 0 && x < getMeasuredWidth() && y > 0 && y < getMeasuredHeight()) {
                        if (isEnabled() || isClickable()) {
                            setAlpha(0.2f);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setAlpha(1.0f);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(1.0f);
                    break;
            }
            // Every event still reaches TextView, so clicks and long presses behave as usual.
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

}
