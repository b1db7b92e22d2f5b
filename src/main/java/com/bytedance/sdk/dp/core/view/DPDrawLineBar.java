/*
 * Draws a horizontal bar centred in the view whose width grows from zero to full and starts over
 * every 600 ms while loading. A ValueAnimator feeds the fraction that onDraw reads; stopLoading
 * cancels it and hides the view.
 */
package com.bytedance.sdk.dp.core.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin loading line under a video: a bar growing from the middle while the video loads.
 */
public class DPDrawLineBar extends View {
    private final Paint paint = new Paint();
    private ValueAnimator animator;
    private float fraction;

    public DPDrawLineBar(Context context) {
        this(context, null);
    }

    public DPDrawLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xCCFFFFFF);
    }

    public void startLoading() {
        // Cancels any running animator first, so at most one animator updates the fraction.
        stopLoading();
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Hidden whenever loading stops, even if no animator was running.
        setVisibility(GONE);
    }

    public void release() {
        stopLoading();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 400 and a fraction of 0.5 give half = 100, so the bar spans from 100
        // to 300 around the centre at 200.
        float half = getWidth() * fraction / 2F;
        float center = getWidth() / 2F;
        canvas.drawRect(center - half, 0, center + half, getHeight(), paint);
    }
}
