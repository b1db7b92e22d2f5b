// Stand-in for the host app's shimmer layout (com.baidu.searchbox.ui.ShimmerFrameLayout): draws its children, then a
// light band that a repeating animation moves across them while the shimmer runs.
package com.baidu.searchbox.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.view.ShimmerAnimatorListener;
import app.ui.view.ShimmerLayoutListener;
import app.ui.view.ShimmerSwitchMap;

public class ShimmerFrameLayout extends FrameLayout {

    /** The way the band travels: left to right, top to bottom, right to left, bottom to top. */
    public enum MaskAngle {
        CW_0,
        CW_90,
        CW_180,
        CW_270
    }

    public enum MaskShape {
        LINEAR,
        RADIAL,
        WHITE_LINEAR
    }

    /** Where the band starts and ends, as offsets from the layout's top left. */
    public static class MaskTranslation {
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ShimmerLayoutListener layoutListener = new ShimmerLayoutListener(this);
    private MaskTranslation maskTranslation;
    private MaskAngle maskAngle = MaskAngle.CW_0;
    private MaskShape maskShape = MaskShape.LINEAR;
    private ValueAnimator animator;
    private boolean autoStart;
    private boolean animationStarted;
    private int maskOffsetX;
    private int maskOffsetY;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        resetAll(this);
    }

    public void startShimmerAnimation() {
        if (animationStarted || !isShown() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        maskTranslation = translationFor(maskAngle, getWidth(), getHeight());
        maskPaint.setShader(shaderFor(maskShape, getWidth(), getHeight()));
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ShimmerAnimatorListener(this));
        animator.start();
        animationStarted = true;
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        animationStarted = false;
        invalidate();
    }

    private static MaskTranslation translationFor(MaskAngle angle, int width, int height) {
        MaskTranslation t = new MaskTranslation();
        switch (ShimmerSwitchMap.$SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskAngle[angle.ordinal()]) {
            case 2:
                t.fromY = -height;
                t.toY = height;
                break;
            case 3:
                t.fromX = width;
                t.toX = -width;
                break;
            case 4:
                t.fromY = height;
                t.toY = -height;
                break;
            default:
                t.fromX = -width;
                t.toX = width;
                break;
        }
        return t;
    }

    private static Shader shaderFor(MaskShape shape, int width, int height) {
        int clear = 0x00FFFFFF;
        switch (ShimmerSwitchMap.$SwitchMap$com$baidu$searchbox$ui$ShimmerFrameLayout$MaskShape[shape.ordinal()]) {
            case 2:
                return new RadialGradient(width / 2f, height / 2f, Math.max(1, Math.max(width, height) / 2f),
                        new int[] {0x66FFFFFF, clear}, null, Shader.TileMode.CLAMP);
            case 3:
                return new LinearGradient(0, 0, width, 0, new int[] {clear, 0xFFFFFFFF, clear}, null, Shader.TileMode.CLAMP);
            default:
                return new LinearGradient(0, 0, width, 0, new int[] {clear, 0x66FFFFFF, clear}, null, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!animationStarted || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.translate(maskOffsetX, maskOffsetY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            stopShimmerAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public static MaskTranslation getMaskTranslation(ShimmerFrameLayout layout) {
        return layout.maskTranslation;
    }

    public static void setMaskOffsetX(ShimmerFrameLayout layout, int offsetX) {
        if (layout.maskOffsetX != offsetX) {
            layout.maskOffsetX = offsetX;
            layout.invalidate();
        }
    }

    public static void setMaskOffsetY(ShimmerFrameLayout layout, int offsetY) {
        if (layout.maskOffsetY != offsetY) {
            layout.maskOffsetY = offsetY;
            layout.invalidate();
        }
    }

    public static boolean isAnimationStarted(ShimmerFrameLayout layout) {
        return layout.animationStarted;
    }

    public static boolean isAutoStart(ShimmerFrameLayout layout) {
        return layout.autoStart;
    }

    /** Stops the band and forgets its path; the next start works it out from the current size. */
    public static void resetAll(ShimmerFrameLayout layout) {
        layout.stopShimmerAnimation();
        layout.maskTranslation = null;
        layout.maskOffsetX = 0;
        layout.maskOffsetY = 0;
    }
}
