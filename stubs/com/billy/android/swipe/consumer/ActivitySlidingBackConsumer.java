// Stands for SmartSwipe's ActivitySlidingBackConsumer (library not served): drag the page right to close the activity.
package com.billy.android.swipe.consumer;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.billy.android.swipe.SwipeConsumer;

public class ActivitySlidingBackConsumer extends SwipeConsumer {
    private final Activity activity;
    private final Paint paint = new Paint();
    private float relativeMoveFactor = 0.5f;
    private int scrimColor = 0x80000000;
    private int shadowColor = 0x80000000;
    private int shadowSize;

    public ActivitySlidingBackConsumer(Activity activity) {
        this.activity = activity;
    }

    /** How much the page below follows the drag; the page below stays here (callers pass 0). */
    public ActivitySlidingBackConsumer setRelativeMoveFactor(float factor) {
        relativeMoveFactor = Math.max(0f, Math.min(1f, factor));
        return this;
    }

    public ActivitySlidingBackConsumer setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public ActivitySlidingBackConsumer setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public ActivitySlidingBackConsumer setShadowSize(int size) {
        shadowSize = size;
        return this;
    }

    /** The listeners hear of it first; then the activity closes (unless one of them closed it). */
    @Override
    protected void onOpened() {
        super.onOpened();
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /** Scrim over the uncovered part, fading as the page leaves, and a shadow along the page's edge. */
    @Override
    protected void onDrawUncovered(Canvas canvas) {
        if (distance <= 0 || wrapper.getWidth() == 0) {
            return;
        }
        float progress = distance / wrapper.getWidth();
        paint.setShader(null);
        paint.setColor(scrimColor);
        paint.setAlpha((int) (Color.alpha(scrimColor) * (1 - progress)));
        canvas.drawRect(0, 0, distance, wrapper.getHeight(), paint);
        if (shadowSize > 0) {
            paint.setAlpha(255);
            paint.setShader(new LinearGradient(distance - shadowSize, 0, distance, 0,
                    Color.TRANSPARENT, shadowColor, Shader.TileMode.CLAMP));
            canvas.drawRect(distance - shadowSize, 0, distance, wrapper.getHeight(), paint);
        }
    }
}
