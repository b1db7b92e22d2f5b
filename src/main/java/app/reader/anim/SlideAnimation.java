package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import reader.engine.core.page.turn.ChapterKeys;

/**
 * Slide page transition.
 *
 * <p>While {@link #animating} is true, the back and front page bitmaps are
 * drawn next to each other, shifted by the current position. Otherwise only
 * the front bitmap is drawn.
 */
public class SlideAnimation extends PageAnimation {

    public final Paint paint = new Paint();

    public Rect srcRect1 = new Rect();
    public Rect dstRect1 = new Rect();
    public Rect srcRect2 = new Rect();
    public Rect dstRect2 = new Rect();

    public boolean animating = false;

    /**
     * The cache passed here is handed straight to the base class; this class holds no reference of
     * its own.
     */
    public SlideAnimation(PageBitmapCache fileId) {
        super(fileId);
    }

    @Override
    public ChapterKeys getScrollTarget(int velocity, int type) {
        // With no direction set there is nothing to turn, so the current page stays.
        if (this.direction == null) {
            return ChapterKeys.current;
        } else if (this.anchor > velocity) {
            return ChapterKeys.next;
        } else if (this.anchor < velocity) {
            return ChapterKeys.previous;
        }
        return ChapterKeys.current;
    }

    @Override
    public void initTurn(Integer getItemVisible, Integer getView) {
        // A null start position defaults to 3 px in from the edge the drag starts at: width - 3
        // when distance is negative, else 3.
        if (getItemVisible == null) {
            getItemVisible = (this.distance < 0) ? (width - 3) : 3;
        }
        if (getView == null) {
            getView = 0;
        }
        // The anchor sits on the right edge (width) for a negative distance and on the left edge
        // (0) otherwise.
        this.anchor = (this.distance < 0) ? width : 0;
        this.fromPos = 0;
        this.currentPos = getItemVisible;
        this.toPos = getView;
    }

    @Override
    public void advance(long now) {
        super.advance(now);
        // The base advance runs again while animating, so each frame steps it twice.
        if (this.animating) {
            super.advance(now);
            if (this.mode.animated) {
                this.currentPos = easeProgress(now) * this.distance + this.startPos;
                // Forward scrolling stops after a full width of travel; other modes stop once
                // travel exceeds the gap between anchor and start.
                int interpolated = (this.mode == ScrollMode.AnimatedScrollingForward)
                        ? this.width
                        : Math.abs(this.anchor - this.startPos);
                if (Math.abs(this.startPos - this.currentPos) > interpolated) {
                    stopAnimation();
                }
            }
        } else if (this.mode.animated) {
            stopAnimation();
        }
    }

    @Override
    public void drawPage(Canvas canvas) {
        if (this.animating) {
            Bitmap hBitmap = getBackBitmap();
            Bitmap vBitmap = getFrontBitmap();
            // Both bitmaps are needed to draw the split frame; if either is missing nothing is
            // drawn this frame.
            if (hBitmap == null || vBitmap == null) {
                return;
            }
            if (this.direction.horizontal) {
                // delta > 0 shows the right end of the back page at the left and the front page
                // shifted right by delta. Example: width 1080, delta 200 draws back columns
                // 880..1080 at 0..200 and front columns 0..880 at 200..1080.
                int delta = this.currentPos - this.anchor;
                srcRect1.set(
                        (delta > 0) ? this.width - delta : 0,
                        0,
                        (delta > 0) ? this.width : -delta,
                        this.height
                );
                dstRect1.set(
                        (delta > 0) ? 0 : this.width + delta,
                        0,
                        (delta > 0) ? delta : this.width,
                        this.height
                );
                srcRect2.set(
                        (delta > 0) ? 0 : -delta,
                        0,
                        (delta > 0) ? this.width - delta : this.width,
                        this.height
                );
                dstRect2.set(
                        (delta > 0) ? delta : 0,
                        0,
                        (delta > 0) ? this.width : this.width + delta,
                        this.height
                );
            } else {
                // The vertical split uses toPos - fromPos, not currentPos, so it only changes when
                // those targets change.
                int delta = this.toPos - this.fromPos;
                srcRect1.set(
                        0,
                        (delta > 0) ? this.height - delta : 0,
                        this.width,
                        (delta > 0) ? this.height : -delta
                );
                dstRect1.set(
                        0,
                        (delta > 0) ? 0 : this.height + delta,
                        this.width,
                        (delta > 0) ? delta : this.height
                );
                srcRect2.set(
                        0,
                        (delta > 0) ? 0 : -delta,
                        this.width,
                        (delta > 0) ? this.height - delta : this.height
                );
                dstRect2.set(
                        0,
                        (delta > 0) ? delta : 0,
                        this.width,
                        (delta > 0) ? this.height : this.height + delta
                );
            }
            // The back page is drawn first and the front page second, so the front page covers any
            // overlap.
            canvas.drawBitmap(hBitmap, srcRect1, dstRect1, paint);
            canvas.drawBitmap(vBitmap, srcRect2, dstRect2, paint);
        } else {
            Bitmap vBitmap = getFrontBitmap();
            if (vBitmap != null) {
                canvas.drawBitmap(vBitmap, 0.0f, 0.0f, paint);
            }
        }
    }

    @Override
    public void startAnimation(int x, int y) {
        super.startAnimation(x, y);
        this.animating = true;
    }

    @Override
    public synchronized void stopAnimation() {
        super.stopAnimation();
        this.animating = false;
    }
}
