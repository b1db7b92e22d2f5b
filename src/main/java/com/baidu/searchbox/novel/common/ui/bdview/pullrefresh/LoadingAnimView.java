/*
 * Draws a stroked arc whose sweep is animProgress times a full turn, starting at the top. A pull
 * sets animProgress directly and redraws. The loading animation runs a repeating 0-to-1 animator
 * whose updates go to a LoadingAnimUpdater built for this view.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.novelaarmerge.R;

import app.ui.pullrefresh.listeners.LoadingAnimUpdater;

/**
 * The header's pull indicator: a ring drawn to the share of the pull (0 to 1); while loading the
 * ring fills in a loop.
 */
public class LoadingAnimView extends View {

    public float animProgress;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public LoadingAnimView(Context context) {
        this(context, null);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics()));
        paint.setColor(getResources().getColor(R.color.loading_text_color));
    }

    /**
     * Stores the progress without clamping or redrawing and returns it; the caller has to
     * invalidate.
     */
    public static float setAnimProgress(LoadingAnimView view, float progress) {
        view.animProgress = progress;
        return progress;
    }

    /** Shows the ring for a pull of the given share of the header (clamped to 0..1). */
    public void setPullProgress(float progress) {
        animProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void startLoadingAnim() {
        // Cancels any running animator first, so repeated starts never leave two running.
        stopLoadingAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(750L);
        // Each 750 ms cycle goes from 0 to 1 and starts over, until stopLoadingAnim.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new LoadingAnimUpdater(this));
        animator.start();
    }

    public void stopLoadingAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator once the view leaves the window.
        stopLoadingAnim();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by the stroke width so the stroke is not clipped at the view's edges.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is twelve o'clock and the sweep runs clockwise: progress 0.25 draws a 90
        // degree quarter from top to right, 1 a full ring and 0 nothing.
        canvas.drawArc(bounds, -90f, 360f * animProgress, false, paint);
    }
}
