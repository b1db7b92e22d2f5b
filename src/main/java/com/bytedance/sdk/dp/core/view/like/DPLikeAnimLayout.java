/*
 * Turns raw touches on the layer into three callbacks, single tap, double tap and long press,
 * using a platform GestureDetector. A flag can switch the double-tap callback off; reset turns it
 * back on.
 */
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The touch layer over a video: single tap, double tap (like) and long press.
 */
public class DPLikeAnimLayout extends FrameLayout {
    private final GestureDetector detector;
    private Listener listener;
    private boolean canShowLikeAnim = true;

    public DPLikeAnimLayout(Context context) {
        this(context, null);
    }

    public DPLikeAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector receive the rest of the gesture
                // and recognise taps and long presses.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With the flag cleared, a double tap is swallowed without any callback.
                if (listener != null && canShowLikeAnim) {
                    listener.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Since onDown returns true, the layer claims every touch sequence that starts on it.
        return detector.onTouchEvent(event);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Double tap likes only while this is set.
     */
    public void setCanShowLikeAnim(boolean can) {
        this.canShowLikeAnim = can;
    }

    public void reset() {
        // Restores the default of allowing the double-tap like.
        canShowLikeAnim = true;
    }

    public interface Listener {
        void onSingleTap();

        void onDoubleTap();

        void onLongPress();
    }
}
