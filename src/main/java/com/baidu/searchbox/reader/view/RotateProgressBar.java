/*
 * An indeterminate ProgressBar that turns its spinner in fixed steps rather than continuously. The
 * frame interval comes from the platform ProgressBar's animation duration. onDraw draws the
 * spinner, advances it by one step once a full interval has passed, and schedules the next redraw
 * itself. Invalidations from the drawable are ignored, so only these scheduled redraws move the
 * spinner.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.lang.reflect.Field;

public class RotateProgressBar extends ProgressBar {

    public RotateProgressBar(Context context) {
        super(context);
        initFrameDelay();
    }

    public RotateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrameDelay();
    }

    public RotateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFrameDelay();
    }

    /**
     * Reads the private mDuration field of ProgressBar by reflection and splits it into 12 frames,
     * one per 30 degree step, rounded to the nearest millisecond; a duration of 2400 gives 200. If
     * the field can't be read, the 200 ms default stays.
     */
    public final void initFrameDelay() {
        frameDelay = 200;
        try {
            Field f = ProgressBar.class.getDeclaredField("mDuration");
            if (f != null) {
                f.setAccessible(true);
                int duration = f.getInt(this);
                frameDelay = (int) (duration / 12.0f + 0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** The drawable for the indeterminate progress */
    public Drawable spinDrawable;

    /** The angle of the spinning progress */
    public int angle = 0;

    /** The last time the drawable was rotated */
    public long lastFrameTime;

    /** The time interval between each frame in milliseconds */
    public int frameDelay;

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (spinDrawable != null) {
            spinDrawable.draw(canvas);

            long currentTime = SystemClock.uptimeMillis();
            // When a redraw comes too soon after the last step, the current image is drawn
            // unchanged and a redraw is booked for the remaining time. For example, 50 ms after a
            // step with a 200 ms interval, it waits 150 ms.
            if (currentTime - lastFrameTime < frameDelay) {
                // too early to draw a new frame
                postInvalidateDelayed(frameDelay - (currentTime - lastFrameTime));
                return;
            }

            lastFrameTime = SystemClock.uptimeMillis();
            angle += 30;
            if (angle >= 360) {
                angle = 0;
            }

            // Maps the angle onto the drawable level range of 0 to 10000; 90 degrees gives level
            // 2500.
            float degrees = (float) 10000 * angle / 360;
            int level = (int) degrees;

            Drawable d = spinDrawable;
            d.setLevel(level);

            postInvalidateDelayed(frameDelay);
        }
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        super.setIndeterminate(indeterminate);
        if (indeterminate) {
            // Captures the indeterminate drawable so onDraw has something to spin; switching back
            // to determinate does not clear it.
            spinDrawable = getIndeterminateDrawable();
        }
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (isIndeterminate()) {
            spinDrawable = d;
        }
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // redraws are scheduled from onDraw instead
    }
}
