/*
 * Draws a grey stroked arc clockwise from the top, with a sweep proportional to a progress value
 * clamped to 0..1; each change redraws it.
 */
package com.bytedance.sdk.dp.core.view.videocard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The card strip's end marker: an arc that fills as the footer is pulled (0..1).
 */
public class DPRVideoCardRefreshView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public DPRVideoCardRefreshView(Context context) {
        this(context, null);
    }

    public DPRVideoCardRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF999999);
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped, so 1.4 draws a full circle and -0.2 draws nothing.
        this.progress = Math.max(0F, Math.min(1F, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are inset by the stroke width so the stroke is not cut at the edges; -90
        // degrees starts at twelve o'clock, and a progress of 0.25 sweeps 90 degrees.
        canvas.drawArc(4, 4, getWidth() - 4, getHeight() - 4, -90, 360 * progress, false, paint);
    }
}
