// Stand-in for the host app's font-size slider view (com.baidu.searchbox.menu.font.SliderBar): the bar, ticks, labels
// and thumb are drawn by app.font.slider's FontSliderRenderer; the thumb follows a drag and then slides to the
// nearest tick.
package com.baidu.searchbox.menu.font;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.font.slider.FontSliderRenderer;
import app.font.slider.SliderAnimatorListener;

public class SliderBar extends View {

    /** The thumb: b is its centre's x. */
    public static class Thumb {
        public float b;
        public boolean pressed;
    }

    private final FontSliderRenderer renderer = new FontSliderRenderer();
    private final Thumb thumb = new Thumb();

    public SliderBar(Context context) {
        this(context, null);
    }

    public SliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        renderer.view = this;
        renderer.barPaint = new Paint();
        renderer.textPaint = new Paint();
        renderer.normalThumbPaint = new Paint();
        renderer.pressedThumbPaint = new Paint();
        renderer.barHeight = 6 * density;
        renderer.barBgColor = 0xFFE0E0E0;
        renderer.barLineColor = 0xFF9E9E9E;
        renderer.textColor = 0xFF666666;
        renderer.textSize = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
        renderer.thumbColorNormal = 0xFF3C76FF;
        renderer.thumbColorPressed = 0xFF1F4FBF;
        renderer.currentIndex = renderer.getInitialIndex();
        setPadding(0, 0, 0, (int) renderer.getThumbHalfHeight());
    }

    public static Thumb a(SliderBar slider) {
        return slider.thumb;
    }

    private float tickX(int index) {
        return renderer.getLeftEdge() + renderer.getTickInterval() * index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (renderer.textSize * 1.5f + renderer.getThumbHalfHeight() * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        thumb.b = tickX(renderer.currentIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.drawBarBackground(canvas);
        renderer.drawTicks(renderer.currentIndex, canvas);
        renderer.drawThumb(thumb.b, renderer.getCenterY(), thumb.pressed, canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = tickX(renderer.getMinIndex());
        float right = tickX(renderer.tickCount - 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                thumb.pressed = true;
                float x = renderer.clampPosition(event.getX(), left, right);
                if (x != 0.0f) {
                    thumb.b = x;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumb.pressed = false;
                int index = Math.round((thumb.b - left) / renderer.getTickInterval());
                renderer.setCurrentIndex(Math.max(renderer.getMinIndex(), Math.min(renderer.tickCount - 1, index)));
                ValueAnimator animator = ValueAnimator.ofFloat(thumb.b, tickX(renderer.currentIndex));
                animator.setDuration(150);
                animator.addUpdateListener(new SliderAnimatorListener(this));
                animator.start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
