package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.reader.engine.view.page.ChapterKeys;
/**
 * Slide page transition.
 *
 * <p>While {@link #animating} is true, the back and front page bitmaps are
 * drawn next to each other, shifted by the current position. Otherwise only
 * the front bitmap is drawn.
 */
public class SlideAnimation extends PageAnimator {

    public final Paint paint = new Paint();

    public Rect srcRect1 = new Rect();
    public Rect dstRect1 = new Rect();
    public Rect srcRect2 = new Rect();
    public Rect dstRect2 = new Rect();

    public boolean animating = false;

    /**
     * The pageProvider passed here is handed straight to the base class; this class holds no reference of
     * its own.
     */
    public SlideAnimation(PageBitmapCache fileId) {
        super(fileId);
    }

    @Override
    public ChapterKeys getPageAt(int velocity, int type) {
        // With no orientation set there is nothing to turn, so the current page stays.
        if (this.orientation == null) {
            return ChapterKeys.current;
        } else if (this.startX > velocity) {
            return ChapterKeys.next;
        } else if (this.startX < velocity) {
            return ChapterKeys.previous;
        }
        return ChapterKeys.current;
    }

    @Override
    public void onScrollTo(Integer getItemVisible, Integer getView) {
        // A null start position defaults to 3 px in from the edge the drag starts at: viewWidth - 3
        // when distance is negative, else 3.
        if (getItemVisible == null) {
            getItemVisible = (this.distance < 0) ? (viewWidth - 3) : 3;
        }
        if (getView == null) {
            getView = 0;
        }
        // The startX sits on the right edge (viewWidth) for a negative distance and on the left edge
        // (0) otherwise.
        this.startX = (this.distance < 0) ? viewWidth : 0;
        this.startY = 0;
        this.currentX = getItemVisible;
        this.currentY = getView;
    }

    @Override
    public void tick(long now) {
        super.tick(now);
        // The base advance runs again while animating, so each frame steps it twice.
        if (this.animating) {
            super.tick(now);
            if (this.scrollState.animated) {
                // A vertical layout moves the page along y, the axis drawPage reads for it.
                boolean horizontal = this.orientation == null || this.orientation.horizontal;
                if (horizontal) {
                    this.currentX = (int) (progress(now) * this.distance) + this.animStartX;
                } else {
                    this.currentY = (int) (progress(now) * this.distance) + this.animStartY;
                }
                // Forward scrolling stops after a full viewWidth (viewHeight when vertical) of
                // travel; other modes stop once travel exceeds the gap between start and animStart.
                int interpolated = (this.scrollState == ScrollMode.AnimatedScrollingForward)
                        ? (horizontal ? this.viewWidth : this.viewHeight)
                        : Math.abs(horizontal ? this.startX - this.animStartX : this.startY - this.animStartY);
                if (Math.abs(horizontal ? this.animStartX - this.currentX : this.animStartY - this.currentY)
                        > interpolated) {
                    reset();
                }
            }
        } else if (this.scrollState.animated) {
            reset();
        }
    }

    @Override
    public void drawPage(Canvas canvas) {
        if (this.animating) {
            Bitmap hBitmap = getTurningBitmap();
            Bitmap vBitmap = getFrameBitmap();
            // Both bitmaps are needed to draw the split frame; if either is missing nothing is
            // drawn this frame.
            if (hBitmap == null || vBitmap == null) {
                return;
            }
            if (this.orientation.horizontal) {
                // delta > 0 shows the right end of the back page at the left and the front page
                // shifted right by delta. Example: viewWidth 1080, delta 200 draws back columns
                // 880..1080 at 0..200 and front columns 0..880 at 200..1080.
                int delta = this.currentX - this.startX;
                srcRect1.set(
                        (delta > 0) ? this.viewWidth - delta : 0,
                        0,
                        (delta > 0) ? this.viewWidth : -delta,
                        this.viewHeight
                );
                dstRect1.set(
                        (delta > 0) ? 0 : this.viewWidth + delta,
                        0,
                        (delta > 0) ? delta : this.viewWidth,
                        this.viewHeight
                );
                srcRect2.set(
                        (delta > 0) ? 0 : -delta,
                        0,
                        (delta > 0) ? this.viewWidth - delta : this.viewWidth,
                        this.viewHeight
                );
                dstRect2.set(
                        (delta > 0) ? delta : 0,
                        0,
                        (delta > 0) ? this.viewWidth : this.viewWidth + delta,
                        this.viewHeight
                );
            } else {
                // The vertical split uses currentY - startY, not currentX, so it only changes when
                // those targets change.
                int delta = this.currentY - this.startY;
                srcRect1.set(
                        0,
                        (delta > 0) ? this.viewHeight - delta : 0,
                        this.viewWidth,
                        (delta > 0) ? this.viewHeight : -delta
                );
                dstRect1.set(
                        0,
                        (delta > 0) ? 0 : this.viewHeight + delta,
                        this.viewWidth,
                        (delta > 0) ? delta : this.viewHeight
                );
                srcRect2.set(
                        0,
                        (delta > 0) ? 0 : -delta,
                        this.viewWidth,
                        (delta > 0) ? this.viewHeight - delta : this.viewHeight
                );
                dstRect2.set(
                        0,
                        (delta > 0) ? delta : 0,
                        this.viewWidth,
                        (delta > 0) ? this.viewHeight : this.viewHeight + delta
                );
            }
            // The back page is drawn first and the front page second, so the front page covers any
            // overlap.
            canvas.drawBitmap(hBitmap, srcRect1, dstRect1, paint);
            canvas.drawBitmap(vBitmap, srcRect2, dstRect2, paint);
        } else {
            Bitmap vBitmap = getFrameBitmap();
            if (vBitmap != null) {
                canvas.drawBitmap(vBitmap, 0.0f, 0.0f, paint);
            }
        }
    }

    @Override
    public void startManualScroll(int x, int y) {
        super.startManualScroll(x, y);
        this.animating = true;
    }

    @Override
    public synchronized void reset() {
        super.reset();
        this.animating = false;
    }
}
