/*
 * Extends the draggable page panel by darkening the strip the panel has uncovered while it slides.
 * The shadow fades as the panel moves further out, and it is darker in night mode. setCanSlidable
 * writes the parent's canSlide flag, which isSlideAllowed checks before each touch and each
 * capture.
 */
package com.baidu.searchbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The sliding panel of the novel pages: sliding can be switched off (e.g. in landscape), and the
 * area the panel uncovers is dimmed, darker in night mode.
 */
public class NovelCustomNovelSlidingPanelLayout extends NovelSlidingPaneLayout {

    public boolean nightMode;
    private final Paint dimPaint = new Paint();

    public NovelCustomNovelSlidingPanelLayout(Context context) {
        this(context, null);
    }

    public NovelCustomNovelSlidingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCanSlidable(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // Redraws at once so a panel that is partway out picks up the new shadow strength.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow is drawn only while the panel is partway out; at rest (0) or fully out (1)
        // nothing is added.
        if (slideOffset > 0f && slideOffset < 1f && getChildCount() > 0) {
            // Alpha starts at 0xCC (night) or 0x66 at offset 0 and falls to 0 at offset 1; e.g.
            // day mode at offset 0.5 gives (int)(102 * 0.5) = 51.
            int alpha = (int) ((nightMode ? 0xCC : 0x66) * (1f - slideOffset));
            dimPaint.setColor(Color.argb(alpha, 0, 0, 0));
            int left = getChildAt(0).getLeft();
            // A positive left means the panel moved right and bared the strip 0..left; otherwise
            // (right-to-left) it moved left and the last -left pixels are bare.
            if (left > 0) {
                canvas.drawRect(0, 0, left, getHeight(), dimPaint);
            } else {
                canvas.drawRect(getWidth() + left, 0, getWidth(), getHeight(), dimPaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
