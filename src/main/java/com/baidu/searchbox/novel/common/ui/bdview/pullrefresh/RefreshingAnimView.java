/*
 * Draws a 270-degree arc whose start angle follows animValue and whose opacity follows alphaValue.
 * startTurning runs an endless 750 ms animator with the update and repeat listeners;
 * onRepeatLimitExceeded swaps it for a 300 ms fade from 1 to 0. The static helpers take the view
 * as an argument and update its fields for those listener classes. The running flag, set by
 * startAnim and cleared by stopAnim, decides whether startNextAnim's delayed callback begins a new
 * round.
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

import app.ui.pullrefresh.listeners.RefreshingAnimAlphaUpdater;
import app.ui.pullrefresh.listeners.RefreshingAnimEndListener;
import app.ui.pullrefresh.listeners.RefreshingAnimRepeatListener;
import app.ui.pullrefresh.listeners.RefreshingAnimUpdater;

/**
 * The header's refreshing indicator: a turning arc. After a few turns it fades out and starts
 * again, until stopAnim.
 */
public class RefreshingAnimView extends View {

    /**
     * The fraction of a turn: 0 puts the arc's start at the top and 0.5 at the bottom, as worked
     * in onDraw.
     */
    public float animValue;
    /**
     * Opacity from 0 to 1, which onDraw scales to the paint's 0–255 alpha.
     */
    public float alphaValue = 1f;
    /**
     * Counts completed turns in the current round; startTurning sets it back to 0.
     */
    public int repeatCount;
    public int maxRepeatCount = 3;
    public boolean running;
    public ValueAnimator turnAnimator;
    public ValueAnimator fadeAnimator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public RefreshingAnimView(Context context) {
        this(context, null);
    }

    public RefreshingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics()));
        paint.setColor(getResources().getColor(R.color.loading_text_color));
    }

    public static float setAnimValue(RefreshingAnimView view, float value) {
        view.animValue = value;
        view.invalidate();
        return value;
    }

    public static float setAlphaValue(RefreshingAnimView view, float value) {
        view.alphaValue = value;
        view.invalidate();
        return value;
    }

    public static int increaseRepeatCount(RefreshingAnimView view) {
        return ++view.repeatCount;
    }

    public static int getRepeatCount(RefreshingAnimView view) {
        return view.repeatCount;
    }

    public static int getMaxRepeatCount(RefreshingAnimView view) {
        return view.maxRepeatCount;
    }

    /** Ends the turning and fades the arc out; the fade's end starts the next round. */
    public static void onRepeatLimitExceeded(RefreshingAnimView view) {
        if (view.turnAnimator != null) {
            view.turnAnimator.cancel();
        }
        view.fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        view.fadeAnimator.setDuration(300L);
        view.fadeAnimator.addUpdateListener(new RefreshingAnimAlphaUpdater(view));
        view.fadeAnimator.addListener(new RefreshingAnimEndListener(view));
        view.fadeAnimator.start();
    }

    /** Starts the next round after the delay, if the animation was not stopped meanwhile. */
    public static void startNextAnim(RefreshingAnimView view, long delay) {
        // The check runs when the delay ends, so a stopAnim called during the delay keeps the arc
        // from starting again.
        view.postDelayed(() -> {
            if (view.running) {
                view.startTurning();
            }
        }, delay);
    }

    public void startAnim() {
        running = true;
        startTurning();
    }

    public void startTurning() {
        // Cancelling first keeps two turning animators from updating animValue at once.
        if (turnAnimator != null) {
            turnAnimator.cancel();
        }
        // Each round starts with no counted turns and the arc fully opaque, whatever the previous
        // fade left behind.
        repeatCount = 0;
        alphaValue = 1f;
        turnAnimator = ValueAnimator.ofFloat(0f, 1f);
        turnAnimator.setDuration(750L);
        turnAnimator.setRepeatCount(ValueAnimator.INFINITE);
        turnAnimator.addUpdateListener(new RefreshingAnimUpdater(this));
        turnAnimator.addListener(new RefreshingAnimRepeatListener(this));
        turnAnimator.start();
    }

    public void stopAnim() {
        // Clearing running before the cancels stops a pending startNextAnim callback from
        // restarting the arc.
        running = false;
        if (turnAnimator != null) {
            turnAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // For example, alphaValue 0.5 gives (int) 127.5 = 127.
        paint.setAlpha((int) (255 * alphaValue));
        // Canvas angles start at 3 o'clock and run clockwise, so subtracting 90 starts the arc at
        // 12 o'clock when animValue is 0; at animValue 0.25 the start is at 0 degrees.
        canvas.drawArc(bounds, 360f * animValue - 90f, 270f, false, paint);
    }
}
