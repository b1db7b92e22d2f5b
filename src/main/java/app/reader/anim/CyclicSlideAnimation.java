package app.reader.anim;


import app.reader.state.ReaderUiHost;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;


import app.novel.reader.ad.AdController;
import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;
import app.reader.textview.ReaderProgress;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.engine.view.page.ScrollDirection;
/**
 * Cyclic slide animation — extends {@link ScrollAnimator}.
 *
 * <p>Page transition animation: draws two page bitmaps with a cyclic
 * offset, supporting both slide and wrap-around transitions.
 */
public class CyclicSlideAnimation extends ScrollAnimator {

    public final Paint paint = new Paint();
    public Rect srcRect1 = new Rect();
    public Rect dstRect1 = new Rect();
    public Rect srcRect2 = new Rect();
    public Rect dstRect2 = new Rect();

    /**
     * Soft references let the system reclaim the copies under memory pressure; setup empties the
     * map.
     */
    public Map<String, SoftReference<Bitmap>> bitmapCache;

    /** Time of the last setup, part of the bitmap copy pageProvider key. */
    public long animationStartTime;

    /** Cyclic pixel offset for current animation. */
    public int cycleOffset = 0;

    public int topMargin = 0;
    public int bottomMargin = 0;
    public int cycleLength = 0;

    public CyclicSlideAnimation(PageBitmapCache fileId) {
        super(fileId);
        this.bitmapCache = new HashMap();
        BookReaderBridge q = (BookReaderBridge)ReaderHost.instance;
        // Each margin is the configured header or footer viewHeight plus 15 px, fixed when the object
        // is built.
        this.topMargin = q.headerHeightOption.getValue() + 15;
        this.bottomMargin = q.footerHeightOption.getValue() + 15;
    }

    @Override
    public void setLayout(ScrollDirection scrollDirection, int len,
                              int len2, int len3) {
        this.orientation = scrollDirection;
        this.viewWidth = len;
        this.viewHeight = len2;
        this.pageSpacing = len3;
        this.startTime = -1L;
        // The cycle length is the content viewHeight between the margins. Example: viewHeight 1920,
        // margins 115 and 95 give 1710.
        this.cycleLength = this.viewHeight - this.topMargin - this.bottomMargin;

        // A new start time gives fresh pageProvider keys for this setup, and clearing drops the copies
        // from the last one.
        this.animationStartTime = System.currentTimeMillis();
        this.bitmapCache.clear();
    }

    @Override
    public void drawPage(Canvas canvas) {
        Bitmap hBitmap = getTurningBitmap();
        Bitmap vBitmap = getFrameBitmap();
        if (hBitmap == null || vBitmap == null) {
            // No valid bitmap for current page, next page or previous page.
            return;
        }
        // Below API 26, draw from mutable copies of the page bitmaps.
        if (Build.VERSION.SDK_INT < 26) {
            hBitmap = this.cachedCopy(hBitmap);
            vBitmap = this.cachedCopy(vBitmap);
        }
        if (hBitmap == null || vBitmap == null) {
            return;
        }

        if (this.orientation.horizontal) {
            // Horizontal slide layout.
            int horizontalDelta = this.currentX - this.startX;
            this.srcRect1.set(
                    (horizontalDelta > 0) ? 0 : this.viewWidth + horizontalDelta,
                    0,
                    (horizontalDelta > 0) ? horizontalDelta : this.viewWidth,
                    this.viewHeight
            );
            this.dstRect1.set(
                    (horizontalDelta > 0) ? 0 : this.viewWidth + horizontalDelta,
                    0,
                    (horizontalDelta > 0) ? horizontalDelta : this.viewWidth,
                    this.viewHeight
            );
            this.srcRect2.set(
                    (horizontalDelta > 0) ? 0 : -horizontalDelta,
                    0,
                    (horizontalDelta > 0) ? this.viewWidth - horizontalDelta : this.viewWidth,
                    this.viewHeight
            );
            this.dstRect2.set(
                    (horizontalDelta > 0) ? horizontalDelta : 0,
                    0,
                    (horizontalDelta > 0) ? this.viewWidth : this.viewWidth + horizontalDelta,
                    this.viewHeight
            );
            canvas.drawBitmap(hBitmap, this.srcRect1, this.dstRect1, this.paint);
            canvas.drawBitmap(vBitmap, this.srcRect2, this.dstRect2, this.paint);
        } else {
            // Vertical cyclic slide layout.
            int verticalDelta = this.cycleOffset + this.currentY - this.startY;
            int absDelta = Math.abs(verticalDelta);
            if (absDelta <= this.cycleLength) {
                drawWrapped(verticalDelta, vBitmap, hBitmap, canvas);
            } else {
                // Past one cycle the shift wraps. A negative result shows the page after next and
                // a positive one the page before previous; a null from a missing pageProvider skips
                // nothing here.
                verticalDelta %= this.cycleLength;
                if (verticalDelta < 0) {
                    drawWrapped(verticalDelta, hBitmap,
                            this.pageProvider == null ? null : this.pageProvider.getBitmap(ChapterKeys.more_next), canvas);
                } else {
                    drawWrapped(verticalDelta, hBitmap,
                            this.pageProvider == null ? null : this.pageProvider.getBitmap(ChapterKeys.more_previous), canvas);
                }
            }
        }
    }

    @Override
    public ChapterKeys getPageAt(int velocity, int type) {
        if (this.orientation == null) {
            return ChapterKeys.current;
        }
        if (this.orientation == ScrollDirection.rightToLeft) {
            if (this.startX > velocity) {
                return ChapterKeys.next;
            } else if (this.startX < velocity) {
                return ChapterKeys.previous;
            }
            return ChapterKeys.current;
        } else if (this.orientation == ScrollDirection.up) {
            // This orientation uses the type argument as the current position, not the velocity.
            int delta = this.cycleOffset + type - this.startY;
            if (delta < 0) {
                return ChapterKeys.next;
            } else if (delta > 0) {
                return ChapterKeys.previous;
            }
        }
        return ChapterKeys.current;
    }

    @Override
    public void onAnimationEnd() {
        int contentPos = this.cycleOffset + this.currentY - this.startY;
        // Only a shift past a full cycle moves the page window and the reading progress; smaller
        // shifts just notify the ad controller.
        if (Math.abs(contentPos) > this.cycleLength) {
            this.pageProvider.shiftPages(contentPos < 0);
            BookReaderBridge u = (BookReaderBridge)ReaderHost.instance;
            ReaderUiHost book = ReaderUiHost.mInstance;

            // Without a loaded app or book model the method returns before stopAnimation, so the
            // animation keeps running.
            if (book == null) {
                return;
            }
            if (book.getBookModel() == null) {
                return;
            }
            if (u != null) {
                ReaderProgress o = u.currentView;
                if (o != null) {
                    o.moveTo((contentPos < 0) ?
                            ChapterKeys.next : ChapterKeys.previous);
                }
            }
        } else {
            AdController.getInstance().requestUpdateAdShowState(3);
        }
        this.reset();
    }

    @Override
    public void startManualScroll(int touchType, int __unused) {
        // The offset is folded in before the base start. A cycleLength of 0, as before setup,
        // throws ArithmeticException.
        this.cycleOffset = (this.cycleOffset + this.currentY - this.startY) % this.cycleLength;
        super.startManualScroll(touchType, __unused);
    }

    /**
     * Retrieve a bitmap copy from the soft-reference pageProvider; create and insert
     * if absent.
     */
    public final Bitmap cachedCopy(Bitmap target) {
        // The key joins the setup time and the bitmap's toString, so the same bitmap reuses one
        // copy per setup.
        String cacheKey = animationStartTime + target.toString();
        SoftReference<Bitmap> fallbackRef = this.bitmapCache.get(cacheKey);
        Bitmap bitmapCopy;
        if (fallbackRef == null) {
            bitmapCopy = target.copy(Bitmap.Config.ARGB_8888, true);
            fallbackRef = new SoftReference(bitmapCopy);
            this.bitmapCache.put(cacheKey, fallbackRef);
        } else {
            // A reclaimed reference gives null here; the entry stays in the map, so no new copy is
            // made until the next setup.
            bitmapCopy = fallbackRef.get();
        }
        return bitmapCopy;
    }

    /** Draw two bitmaps in wrapped (cyclic) scrollState with top/bottom margins. */
    public final void drawWrapped(int cyclicOffset, Bitmap firstEntry,
                              Bitmap inThis, Canvas v) {
        // A positive offset brings the bottom of the second bitmap into the top of the content
        // area; a negative one brings its top into the bottom.
        this.srcRect1.set(
                0,
                (cyclicOffset > 0) ? this.viewHeight - this.bottomMargin - cyclicOffset : this.topMargin,
                this.viewWidth,
                (cyclicOffset > 0) ? this.viewHeight - this.bottomMargin : this.topMargin - cyclicOffset
        );
        this.dstRect1.set(
                0,
                (cyclicOffset > 0) ? this.topMargin : this.viewHeight - this.bottomMargin + cyclicOffset,
                this.viewWidth,
                (cyclicOffset > 0) ? this.topMargin + cyclicOffset : this.viewHeight - this.bottomMargin
        );
        this.srcRect2.set(
                0,
                (cyclicOffset > 0) ? this.topMargin : this.topMargin - cyclicOffset,
                this.viewWidth,
                (cyclicOffset > 0) ? this.viewHeight - this.bottomMargin - cyclicOffset : this.viewHeight - this.bottomMargin
        );
        this.dstRect2.set(
                0,
                (cyclicOffset > 0) ? this.topMargin + cyclicOffset : this.topMargin,
                this.viewWidth,
                (cyclicOffset > 0) ? this.viewHeight - this.bottomMargin : this.viewHeight - this.bottomMargin + cyclicOffset
        );
        v.drawBitmap(inThis, this.srcRect1, this.dstRect1, this.paint);
        v.drawBitmap(firstEntry, this.srcRect2, this.dstRect2, this.paint);

        // Redraw the top and bottom margin strips from the first bitmap.
        Rect topStrip = new Rect(0, 0, this.viewWidth, this.topMargin);
        Rect bottomStrip = new Rect(0, this.viewHeight - this.bottomMargin, this.viewWidth, this.viewHeight);
        v.drawBitmap(firstEntry, topStrip, topStrip, this.paint);
        v.drawBitmap(firstEntry, bottomStrip, bottomStrip, this.paint);
    }
}
