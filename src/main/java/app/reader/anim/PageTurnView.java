/*
 * ScrollAnimator for auto-scroll that splits the screen at a horizontal line. The next page
 * (turning bitmap) fills the area above offset, and the current page (frame bitmap) fills the area
 * below it. As offset grows each frame, the next page uncovers downward, with a 5-pixel shadow
 * under the line. While an ad is loading, hidden or pending, the ad bitmap can replace either
 * page. offset is static, so PageTurnDrawTask and every instance share one value.
 */
package app.reader.anim;


import app.reader.state.ReaderUiHost;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.example.novelaarmerge.R;


import app.reader.action.BookReaderBridge;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.engine.view.page.ScrollDirection;
import app.novel.reader.ad.AdController;
import app.reader.state.ReaderHost;

public class PageTurnView extends ScrollAnimator {
    public final Paint paint = new Paint();
    /**
     * Shared by all instances; setOffset writes this same static value.
     */
    static public int offset = 0;

    public Rect bottomSrcRect = new Rect();
    public Rect bottomDstRect = new Rect();
    public Rect topSrcRect = new Rect();
    public Rect topDstRect = new Rect();

    public int marginX = 0;
    public int marginY = 0;
    public boolean drawn = false;

    @Override
    public Bitmap getTurningBitmap() {
        PageBitmapCache pageProvider = this.pageProvider;
        if (pageProvider == null) {
            return null;
        } else {
            // While an ad is loading, its bitmap replaces the next page.
            if (!AdController.getInstance().isLoading()) {
                Bitmap bitmap = pageProvider.getBitmap(ChapterKeys.next);
                if (bitmap == null) {
                    // Falls back to a dirty bitmap when the slot is not ready yet.
                    bitmap = pageProvider.getCachedBitmap(ChapterKeys.next);
                }
                return bitmap;
            } else {
                   return AdController.getInstance().getAdBitmap();
             }
        }
    }

    @Override
    public Bitmap getFrameBitmap() {
        PageBitmapCache pageProvider = this.pageProvider;
        if (pageProvider == null) {
            return null;
        } else {
            // The normal current page is used unless the ad is hidden or pending. Otherwise the ad
            // bitmap is returned when the ad is pending, or when auto-scroll is active and the ad
            // is hidden. Any other case returns null, e.g. hidden with auto-scroll off, and
            // drawPage then stops auto-scroll.
            if (!AdController.getInstance().isHidden() && !AdController.getInstance().isPending()) {
                Bitmap bitmap = pageProvider.getBitmap(ChapterKeys.current);
                if (bitmap == null) {
                    bitmap = pageProvider.getCachedBitmap(ChapterKeys.current);
                }
                return bitmap;
            } else {
                if ((!(AdController.getInstance().isPending() == true)) && !((AutoScroll.active == true) && (AdController.getInstance().isHidden() == true))) {
                    return null;
                } else {
                    return AdController.getInstance().getAdBitmap();
                }
            }
        }
    }
    public void setOffset(int tick) {
        this.offset = tick;
    }

    public PageTurnView(PageBitmapCache pageProvider) {
        super(pageProvider);
        BookReaderBridge hc = (BookReaderBridge) ReaderHost.instance;
        // Each margin is 15 plus the configured header or footer height.
        marginX = 15 + hc.headerHeightOption.getValue();
        marginY = 15 + hc.footerHeightOption.getValue();
    }

    @Override
    public void setLayout(ScrollDirection orientation, int x, int y, int pageCount) {
        // The pageCount argument is stored in pageSpacing.
        this.orientation = orientation;
        this.viewWidth = x;
        this.viewHeight = y;
        this.pageSpacing = pageCount;
        startTime = -1;
        int h = this.viewHeight;
        int mx = this.marginX;
        int my = this.marginY;
    }

    /**
     * Copies matching source and destination rectangles, so nothing is scaled or moved. With
     * viewHeight 1000 and pageOffset 300, rows 0–300 come from bottom and rows 300–1000 from top.
     * An offset of 0 shows only top.
     */
    public void drawPair(Bitmap top, Bitmap bottom, Canvas canvas, int pageOffset) {
        topSrcRect.set(0, pageOffset, viewWidth, viewHeight);
        topDstRect.set(0, pageOffset, viewWidth, viewHeight);
        bottomSrcRect.set(0, 0, viewWidth, pageOffset);
        bottomDstRect.set(0, 0, viewWidth, pageOffset);
        canvas.drawBitmap(bottom, bottomSrcRect, bottomDstRect, paint);
        canvas.drawBitmap(top, topSrcRect, topDstRect, paint);
    }

    public void drawShadow(Canvas canvas, int pageOffset) {
        if (canvas == null) return;
        // The shadow is drawn only when the line lies within (0, viewHeight].
        if ((pageOffset > viewHeight) || (pageOffset <= 0)) return;
        ReaderUiHost app = ReaderUiHost.mInstance;
        if (app == null) return;

        Drawable shadow = app.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
        if (shadow != null) {
            // A 5-pixel strip just below the split line.
            shadow.setBounds(0, pageOffset, viewWidth, pageOffset + 5);
            shadow.draw(canvas);
        }
    }

    @Override
    public void drawPage(Canvas canvas) {

        Bitmap near = getTurningBitmap();
        Bitmap far = getFrameBitmap();

        // If either bitmap is missing, auto-scroll stops and nothing is drawn this frame.
        if ((near == null) || (far == null)) {
            AutoScroll.stop();
        }
        else if ((canvas != null) && (topSrcRect != null) && (topDstRect != null) && (bottomSrcRect != null) && (bottomDstRect != null)) {
              // With auto-scroll off, the whole current page is drawn, the offset restarts at the
              // footer height, and the frame counts as drawn.
              if (!AutoScroll.active) {
                drawPair(far, near, canvas, 0);
                offset = AutoScroll.getFooterHeight();
                drawn = true;
            }
            else {
                     // The step size comes from computeStep based on the current offset.
                     offset += AutoScroll.computeStep(offset);
                // Offset is clamped to the page viewHeight; reaching it marks the page drawn, which
                // triggers the turn in the draw task.
                if (offset > viewHeight) {
                    offset = viewHeight;
                    drawn = true;
                }
                drawPair(far, near, canvas, offset);
                drawShadow(canvas, offset);
            }
        }
    }
}
