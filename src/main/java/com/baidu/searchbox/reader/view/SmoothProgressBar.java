/*
 * A RotateProgressBar variant with a much shorter frame interval and small level steps, so the
 * spinner turns almost continuously. The constructors shrink the parent's interval after the
 * parent has computed it. onDraw replaces the parent's 30 degree steps with level steps of 277 out
 * of 10000.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

public class SmoothProgressBar extends RotateProgressBar {

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustFrameDelay();
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustFrameDelay();
    }

    public SmoothProgressBar(Context context) {
        super(context);
        adjustFrameDelay();
    }

    private void adjustFrameDelay() {
        // Rounds frameDelay × 12 / 36 / 2, then halves the result with integer division; a parent
        // value of 200 becomes 33 and then 16.
        frameDelay = (int) (frameDelay * 12.0f / 36.0f / 2.0f + 0.5f);
        frameDelay /= 2;
    }

    public long elapsedTime;
    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (spinDrawable != null) {
            spinDrawable.draw(canvas);

            elapsedTime = SystemClock.uptimeMillis() - lastFrameTime;
            // Unlike the parent, no redraw is booked here; the next step relies on the redraw
            // posted after the previous step.
            if (elapsedTime < frameDelay) {
                // too early to draw a new frame
                return;
            }

            lastFrameTime = SystemClock.uptimeMillis();
            // The angle is used directly as the drawable level. About 36 steps make a full turn of
            // 0..10000, and subtracting 10000 keeps the remainder, so 9972 + 277 gives 249.
            angle += 277;
            if (angle >= 10000) {
                angle -= 10000;
            }

            Drawable d = spinDrawable;
            d.setLevel(angle);

            postInvalidateDelayed(frameDelay);
        }
    }
}
