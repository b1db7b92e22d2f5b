/*
 * A slide bar whose thumb snaps to one of levelCount evenly spaced ticks. onSizeChanged builds the
 * tick geometry into tickPositions and moves the thumb onto the tick for currentLevel. Touches go
 * from dispatchTouchEvent through updateProgressFromTouch into snapToTick, which picks the nearest
 * tick, sets currentLevel, levelIndex and the superclass progress, and then reports to the
 * OnScaleChangeListener. setLevelRange must supply at least two levels before ticks exist.
 * baseLevel is static, so it is shared by every instance.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 粘性进度条，这是一个有几个档位的进度条
 */
public class StickyProgressBar extends SlideProgressBar {

    /**
     * Static, so setLevelRange on any bar changes it for all of them. A new instance's
     * currentLevel starts from whatever value it holds at construction.
     */
    public static int baseLevel = 1;
    /**
     * Holds four floats per tick: start x, top y, end x and bottom y of a vertical line. It stays
     * null until onSizeChanged runs with levelCount above zero and a laid-out width.
     */
    public float[] tickPositions;
    public int levelCount;
    /**
     * Always equals baseLevel plus levelIndex after a snap. setScale keeps it within baseLevel to
     * baseLevel + levelCount - 1.
     */
    public int currentLevel = baseLevel;
    public int levelIndex;
    public int activeTickColor = defaultIconColor;
    public int inactiveTickColor = defaultProgressColor;
    public OnScaleChangeListener scaleListener;

    public StickyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StickyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StickyProgressBar(Context context) {
        super(context, null, 0);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (levelCount > 0 && getWidth() > 0) {
            tickPositions = new float[levelCount * 4];
            // The ticks span from height/2 to width - height/2. For width 500, height 40 and 10
            // levels, distance is 460/9 ≈ 51.1, tick 0 sits at x 20 and tick 9 at x 480. Each tick
            // line runs 27px, from y 6.5 to 33.5.
            float distance = (getWidth() - getHeight()) * 1.0f / (levelCount - 1);
            for (int i = 0; i < levelCount; i++) {
                tickPositions[i * 4] = getHeight() / 2.0f + i * distance;
                tickPositions[i * 4 + 1] = (getHeight() - 27) / 2.0f;

                tickPositions[i * 4 + 2] = getHeight() / 2.0f + i * distance;
                tickPositions[i * 4 + 3] = (getHeight() + 27) / 2.0f;
            }
        }

        // Moves the thumb back onto the tick for currentLevel at the new size. Passing false uses
        // that tick's x directly, without nearest-tick search.
        for (int i = 0; i < levelCount; i++) {
            if (i + baseLevel == currentLevel) {
                snapToTick(tickPositions[i * 4], false);
                break;
            }
        }
    }

    @Override
    public void onDrawExtra(Canvas canvas) {
        // The first and last ticks are skipped, so only inner ticks are drawn. A tick is active
        // only when it lies strictly left of the thumb's x.
        paint.setStrokeWidth(3);
        for (int i = 0; i < levelCount; i++) {
            if (i == 0 || i == levelCount - 1) {
                continue;
            }

            float startX = tickPositions[i * 4];
            float startY = tickPositions[i * 4 + 1];
            float endX = tickPositions[i * 4 + 2];
            float endY = tickPositions[i * 4 + 3];

            if (endX < getProgressPointX()) {
                paint.setColor(activeTickColor);
            } else {
                paint.setColor(inactiveTickColor);
            }

            canvas.drawLine(startX, startY, endX, endY, paint);
            // Leaves the shared paint black after each tick line.
            paint.setColor(Color.BLACK);
        }
    }

    @Override
    public void updateProgressFromTouch(MotionEvent event) {
        float touchX = event.getX();
        // Passes true so every touch, even outside the track, lands exactly on a tick.
        snapToTick(touchX, true);
    }

    /**
     * 设置刻度线的颜色
     * @param activeColor 激活后的颜色
     * @param inactiveColor 未激活的颜色
     */
    public void setTickColors(int activeColor, int inactiveColor) {
        activeTickColor = activeColor;
        inactiveTickColor = inactiveColor;
        invalidate();
    }

    /**
     * 设置刻度的级别及常量
     * @param base 起始级别
     * @param count 总共的级别
     */
    public void setLevelRange(int base, int count) {
        // A count of 1 would divide by levelCount - 1 = 0 in onSizeChanged.
        if (count < 2) {
            throw new IllegalArgumentException("The levels cannot less than 2.");
        }
        // Tick positions are rebuilt at once if the view has already been laid out; otherwise the
        // new range takes effect at the next onSizeChanged.
        baseLevel = base;
        levelCount = count;
        if (getWidth() > 0) {
            // Passing the current size as both old and new rebuilds the ticks and re-snaps the
            // thumb without a real resize.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true for every action, so this view consumes the whole gesture. Down, move and
        // up each snap to a tick before the listener sees the level.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            updateProgressFromTouch(event);
            if (scaleListener != null) {
                scaleListener.onScaleStart(currentLevel, levelIndex);
            }
            break;

        case MotionEvent.ACTION_UP:
            updateProgressFromTouch(event);
            if (scaleListener != null) {
                scaleListener.onScaleEnd(currentLevel, levelIndex);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            updateProgressFromTouch(event);
            // recalculate is set by snapToTick, so onScaleChange fires only when the thumb actually
            // moved.
            if (scaleListener != null && recalculate) {
                scaleListener.onScaleChange(currentLevel, levelIndex);
            }
            break;

        default:
            break;
        }

        return true;
    }

    /**
     * 设置级别改变时的监听器
     * @param listener 监听器对象
     */
    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleListener = listener;
    }

    /**
     * 设置当前的级别
     * @param level 级别
     */
    public void setScale(int level) {
        // Clamps into the configured range: with base 0 and count 10, setScale(15) gives 9 and
        // setScale(-2) gives 0.
        if (level <= baseLevel) {
            level = baseLevel;
        }
        if (level >= baseLevel + levelCount - 1) {
            level = baseLevel + levelCount - 1;
        }
        currentLevel = level;
        for (int i = 0; i < levelCount; i++) {
            // Before the ticks exist, only currentLevel is stored. The later onSizeChanged snaps
            // the thumb to it.
            if (tickPositions != null && i + baseLevel == currentLevel) {
                snapToTick(tickPositions[i * 4], false);
            }
        }
        invalidate();
    }

    /**
     * With adsorbed true, it picks the nearest tick, and a tie goes to the lower one. For ticks at
     * 20 and 71.1, x 45 gives 25 > 26.1 false, so the lower tick; x 46 gives 26 > 25.1, so the
     * upper tick. tickPositions must be built first. The chosen x then becomes a percentage of the
     * track.
     */
    public final void snapToTick(float currentX, boolean adsorbed) {
        float result = currentX;

        if (adsorbed) {
            if (currentX <= tickPositions[0]) {
                currentLevel = baseLevel;
                levelIndex = 0;
                result = tickPositions[0];
            } else if (currentX >= tickPositions[(levelCount - 1) * 4]) {
                currentLevel = baseLevel + levelCount - 1;
                levelIndex = levelCount - 1;
                result = tickPositions[(levelCount - 1) * 4];
            } else {
                for (int i = 0; i < levelCount - 1; i++) {
                    float tp1 = tickPositions[i * 4];
                    float tp2 = tickPositions[(i + 1) * 4];

                    if (currentX >= tp1 && currentX <= tp2) {
                        if (currentX - tp1 > tp2 - currentX) {
                            currentLevel = baseLevel + i + 1;
                            levelIndex = i + 1;
                            result = tp2;
                        } else {
                            currentLevel = baseLevel + i;
                            levelIndex = i;
                            result = tp1;
                        }
                        break;
                    }
                }
            }
        }

        // Converts x to a percentage between trackStartX and trackEndX, then clamps it to 0–100.
        float progress = (result - trackStartX) * 100.0f / (trackEndX - trackStartX);
        progress = progress <= 0 ? 0 : progress;
        progress = progress >= 100 ? 100 : progress;

        // recalculate records whether progress moved. Only then is the bar redrawn and a move
        // reported.
        recalculate = this.progress != progress;
        if (recalculate) {
            this.progress = progress;
            invalidate();
        }
    }

    /**
     * 分级变换时刷新的回调
     */
    public interface OnScaleChangeListener {
        /**
         * Each callback receives the level (baseLevel + index) and the zero-based tick index.
         */
        void onScaleStart(int scaleFrom, int scaleIndex);
        void onScaleChange(int scaleStep, int scaleIndex);
        void onScaleEnd(int scaleTo, int scaleIndex);
    }

}
