/*
 * Tracks page-turn gestures and timed turn animations, and supplies the bitmaps drawn while a page
 * turns. A touch runs startManualScroll, then updateTouch, then releaseScroll, which picks a
 * forward or backward animation and reports the turn through turnPage. startScroll starts a
 * programmatic turn instead. startTime carries the animation phase: -1 when idle, 0 once a turn is
 * armed, and the first frame's timestamp after startAnimation. Frame bitmaps get chapter-tail,
 * thanks and banner decoration in turn, or the ad controller's bitmap while an ad is in the way.
 */
package app.reader.anim;



import app.reader.engine.view.page.ChapterKeys;
import app.reader.state.ReaderUiHost;
import app.reader.novel.core.menu.BookInfoHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;


import app.novel.reader.ad.AdController;
import app.novel.reader.ad.AdPageShift;
import app.novel.reader.ad.BannerAdManager;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.engine.view.page.ScrollDirection;
import app.reader.stats.ThanksTail;
import app.reader.page.PageItem;
import app.reader.textview.ReaderModel;

public abstract class PageAnimator {
    /**
     * Touch-down position in view pixels; currentX and currentY follow the finger only while
     * ManualScrolling.
     */
    public int startX;
    public int startY;
    public int currentX;
    public int currentY;
    
    public ScrollMode scrollState;
    public long startTime;
    /**
     * The part of duration a turn still needs, set by startAnimation from how far the page already
     * moved.
     */
    public long animationTime;
    
    /**
     * Sign of the turn, +1 or -1, and 0 after reset.
     */
    public int direction;
    public long duration;
    public int animStartX;
    public int animStartY;
    /**
     * Direction last reported to the ad shift counters by turnPage; starts true.
     */
    public boolean forward;
    public ScrollDirection orientation;
    
    public int viewWidth;
    public int viewHeight;
    public int pageSpacing;
    
    /** How far, in pixels and with its sign, an animated turn moves the page: a whole page width or height. */
    public int distance;

    public PageAnimator(PageBitmapCache pageProvider) {
        this.scrollState = ScrollMode.NoScrolling;
        this.duration = 250;
        this.forward = true;
        this.pageProvider = pageProvider;
    }
    
    /**
     * Signed drag along the turn axis: y for vertical orientations, x when the orientation is null
     * or horizontal. startX 500 and x 200 give -300.
     */
    public int dragDistance(int x, int y, int max) {
        if (this.orientation != null && !this.orientation.horizontal) {
            return (y - this.startY);
        }
        return (x - this.startX);
    }
    
    /**
     * Zero until the animation has started. After that it is elapsed time over duration times the
     * page size, and past animationTime it is size + 1. With duration 250, width 1080 and 125
     * elapsed, it returns 540.
     */
    public int getAnimationPosition(long currentTime) {
        int res;
        if (this.startTime <= 0) {
            res = 0;
        } else if (this.orientation != null && !this.orientation.horizontal) {
            long time = currentTime - this.startTime;
            if (time > this.animationTime) {
                res = this.viewHeight + 1;
            } else {
                res = (int)((double)time / (double)this.duration * (double)this.viewHeight);
            }
        } else {
            long time = currentTime - this.startTime;
            if (time > this.animationTime) {
                res = this.viewWidth + 1;
            } else {
                res = (int)((double)time / (double)this.duration * (double)this.viewWidth);
            }
        }
        return res;
    }
    
    /**
     * Synchronized like draw, so a reset never lands in the middle of a frame.
     */
    public synchronized void reset() {
        this.scrollState = ScrollMode.NoScrolling;
        this.direction = 0;
        this.startTime = -1;
    }
    
    public PageBitmapCache pageProvider;
    
    /**
     * Decorates the current page with the tail ad, then the thanks tail, then the banner, each
     * step taking the last one's bitmap. After drawing, a pending tail ad is asked for state 2 and
     * a visible thanks tail is hidden. If there is no provider, or an ad is showing or pending,
     * the ad bitmap is returned instead.
     */
    public Bitmap getFrameBitmap() {
        if(this.pageProvider != null && !AdController.getInstance().isShowing() && !AdController.getInstance().isPending()) {
            Bitmap nativeBitmap = this.pageProvider.getBitmap(ChapterKeys.current);
            Bitmap tailBitmap = ChapterTailAdHolder.getInstance().drawOnPage(nativeBitmap, ChapterKeys.current );
            Bitmap thanksBitmap = ThanksTail.getInstance().decorateBitmap( tailBitmap, ChapterKeys.current);
            Bitmap adBitmap = BannerAdManager.getInstance().composeBanner( thanksBitmap, ChapterKeys.current );
            if( ChapterTailAdHolder.getInstance().isPending() ) {
                ChapterTailAdHolder.getInstance().requestUpdateAdShowState(2);
            }
            if( ThanksTail.getInstance().isTailVisible() ) {
                ThanksTail.getInstance().hideThanks();
            }
            
            return adBitmap;
        } else {
            // State 2 is requested only when the ad is actually showing and the reader is not
            // frozen; a merely pending ad gets its bitmap without a request.
            if( AdController.getInstance().isShowing() && !BookInfoHelper.isFreezeState() ) {
                Log.d("adInside", "s4 : getBitmapFrom，show ad -> fromBitmap ");
                AdController.getInstance().requestUpdateAdShowState(2);
            }
            return AdController.getInstance().getAdBitmap();
        }
    }
    
    /**
     * Gives the page under the latest touch point, with the same three decorations. While an ad is
     * pending, a turn toward the previous page draws the current page instead.
     */
    public Bitmap getTurningBitmap() {
        if(this.pageProvider != null && !AdController.getInstance().isLoading()) {
            ChapterKeys pageInfo;
            if(this.getCurrentPage() == ChapterKeys.previous && AdController.getInstance().isPending()) {
                pageInfo = ChapterKeys.current;
            } else {
                pageInfo = this.getCurrentPage();
            }
            
            Bitmap bitmap = this.pageProvider.getBitmap(pageInfo);
            Bitmap tailBitmap = ChapterTailAdHolder.getInstance().drawOnPage(bitmap,  pageInfo );
            Bitmap thanksBitmap = ThanksTail.getInstance().decorateBitmap( tailBitmap, pageInfo);
            return BannerAdManager.getInstance().composeBanner( thanksBitmap, pageInfo );
        } else {
            return AdController.getInstance().getAdBitmap();
        }
    }
    
    /**
     * Acts only while armed (startTime 0), so later ticks keep the first timestamp. With width
     * 1000 and a 300 px drag, a forward turn gets (1000-300)/1000*250 = 175 and a backward one
     * 300/1000*250 = 75.
     */
    public void startAnimation(long newTime) {
        if(this.startTime == 0) {
            this.startTime = newTime;
            this.animStartX = this.currentX;
            this.animStartY = this.currentY;
            ScrollDirection direction = this.orientation;
            if(direction != null && !direction.horizontal) {
                int current = Math.abs(this.animStartY - this.startY);
                double len;
                if(this.scrollState == ScrollMode.AnimatedScrollingForward) {
                    len = (double)(this.viewHeight - current) / (double)this.viewHeight;
                } else {
                    len = (double)current / (double)this.viewHeight;
                }
                
                this.animationTime = (long)(len * (double)this.duration);
            } else {
                int current = Math.abs(this.currentX - this.startX);
                
                double len;
                if(this.scrollState == ScrollMode.AnimatedScrollingForward) {
                    len = (double)(this.viewWidth - current) / (double)this.viewWidth;
                } else {
                    len = (double)current / (double)this.viewWidth;
                }
                
                this.animationTime = (long)(len * (double)this.duration);
            }
        }
    }
    
    public abstract void drawPage(Canvas canvas);
    
    public abstract ChapterKeys getPageAt(int x, int y);
    
    /**
     * The only synchronized path into a subclass's drawPage.
     */
    public final synchronized void draw(Canvas canvas) {
        drawPage(canvas);
    }
    
    public abstract void onScrollTo(Integer page, Integer index);
    
    public void onAnimationEnd() {}
    
    /**
     * Setting startTime to -1 disarms any turn in progress, so startAnimation will not start it
     * under the new sizes.
     */
    public void setLayout(ScrollDirection orientation, int viewWidth, int viewHeight, int pageSpacing) {
        this.orientation = orientation;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.pageSpacing = pageSpacing;
        this.startTime = -1;
    }
    
    /**
     * Arms a forward animation. orientation must be non-null. For ordinals 0 and 3 a turn to next
     * gets +1, for 1 and 2 it gets -1, and other ordinals keep the old direction. pageInfo only
     * picks the sign; index and animationSpeed go to onScrollTo.
     */
    public void startScroll(ChapterKeys pageInfo, Integer index, Integer animationSpeed, int max) {
        this.startTime = 0;
        this.scrollState = ScrollMode.AnimatedScrollingForward;
        
        switch(orientation.ordinal()) {
            case 0:
            case 3:
                this.direction = (pageInfo == ChapterKeys.next ? 1 : -1);
                onScrollTo(index, animationSpeed);
                break;
            case 1:
            case 2:
                this.direction = (pageInfo == ChapterKeys.next ? -1 : 1);
                onScrollTo(index, animationSpeed);
                break;
            default:
                onScrollTo(index, animationSpeed);
                break;
        }
    }
    
    /**
     * Start and current points are set to the same spot, so the first drag distance is 0.
     */
    public void startManualScroll(int x, int y) {
        this.scrollState = ScrollMode.ManualScrolling;
        this.startX = x;
        this.currentX = x;
        this.startY = y;
        this.currentY = y;
        
        BookInfoHelper.queryBridgeString("reader_on_turn_page", String.valueOf(1) );

    }
    
    public final ChapterKeys getCurrentPage() {
        return this.getPageAt(this.currentX, this.currentY);
    }
    
    /**
     * Moves outside a manual drag are ignored, so an animation's start point is not shifted.
     */
    public void updateTouch(int x, int y) {
        if(this.scrollState == ScrollMode.ManualScrolling) {
            this.currentX = x;
            this.currentY = y;
        }
    }
    
    /**
     * Releasing over the current page returns early and leaves the state as ManualScrolling. The
     * turn completes when the drag exceeds min(short side / 3 or width / 4, dpi / 2). Portrait
     * 1080 px at 480 dpi gives min(270, 240) = 240 px; with no ReaderUiHost instance dpi is 160, so
     * the limit is 80 px.
     */
    public void releaseScroll(int x, int y, int max) {
        if(this.scrollState == ScrollMode.ManualScrolling) {
            ChapterKeys currentPage = this.getPageAt(x, y);
            if(currentPage == ChapterKeys.current) {
                return;
            }
            // Arms the animation; the next tick stamps the start time.
            this.startTime = 0;

            int direct = dragDistance(x, y, max);
            
            ReaderUiHost library = ReaderUiHost.mInstance;
            int dpi = library == null ? 160 : library.getDisplayDPI();
            int width = this.viewWidth > this.viewHeight ? this.viewHeight / 3 : this.viewWidth / 4;
            boolean above = Math.abs(direct) > Math.min(width, dpi / 2);
            
            // A drag past the limit finishes the turn, and a shorter one animates the page back.
            this.scrollState = above ? ScrollMode.AnimatedScrollingForward : ScrollMode.AnimatedScrollingBackward;
            
            // This uses the last tracked point, not the release point, and flips the flag for a
            // turn toward the previous page. That flipped flag sets both direction and the forward
            // argument of turnPage.
            if (getCurrentPage() == (ChapterKeys.previous)) {
                
                above = !above;
            }
            this.direction = above ? -1 : 1;
            
            // State 4 makes turnPage keep the stored forward flag.
            int shouldInvalidate = 4;
            
            turnPage(getCurrentPage(), above, shouldInvalidate);
            
            BookInfoHelper.queryBridgeString("reader_on_turn_page", String.valueOf(1) );
        }
    }
    
    /**
     * Takes the next page item when forward and the previous one otherwise, from the current book
     * model, and returns if there is no model. After the ad shift bookkeeping it stops if there is
     * no adjacent page. Outside scroll page mode it checks the pay unlock with the absolute shift
     * count, then sends checkAd with the chapter text.
     */
    public void  turnPage( ChapterKeys currentPage, boolean forward, int shiftState ) {
        ReaderModel model = BookInfoHelper.getCurrentBookModel();
        if( model == null)
            return;
        
        PageItem curentPageItem = model.getAdjacentPage(ChapterKeys.next);
        if( !forward) {
            curentPageItem = model.getAdjacentPage(ChapterKeys.previous);
        }

        // state 4 keeps the stored direction and only reports a change of direction
        if( shiftState == 4) {
            if ( forward ^ this.forward ) {
                AdController.getInstance().adjustShiftCount(forward);
                AdPageShift.updateShiftState(forward);
            }
        } else {
            // Any state other than 4 stores the flag and reports it every time.
            this.forward = forward;
            AdController.getInstance().adjustShiftCount(forward);
            AdPageShift.updateShiftState(forward);
        }
        
        if( curentPageItem == null ) {
            return;
        }
        // After the branch above this can only hold in state 4 with a changed direction; such a
        // turn skips the unlock and ad checks.
        if ( forward ^ this.forward ) {
            return;
        }
        if(!ShiftPageViewController.isScrollPageMode()) {
            BookInfoHelper.checkPayUnlock(curentPageItem.pageIndex, Math.abs(AdController.getInstance().shiftCount),true);
        }
        
        String chapterInfoText = BookInfoHelper.getChapterInfoText(curentPageItem.pageIndex);
        BookInfoHelper.queryBridgeString("checkAd", chapterInfoText);
    }

    /**
     * One animation step at the given time: the animation starts on its first step, and the
     * distance follows the turn's direction over the page size.
     */
    public void tick(long now) {
        startAnimation(now);
        // Direction -1 with width 1080 gives a distance of -1080; after reset the direction is 0,
        // so the distance is 0.
        int size = this.orientation != null && !this.orientation.horizontal ? this.viewHeight : this.viewWidth;
        this.distance = this.direction * size;
    }

    /** Time since the animation started, in units of its duration (1 after one duration; not capped). */
    public float progress(long now) {
        // Returns 0 while idle (-1) or armed (0), and avoids dividing by a zero duration.
        // startTime 1000, now 1125 and duration 250 give 0.5.
        if (this.startTime <= 0 || this.duration <= 0) {
            return 0f;
        }
        return (float) (now - this.startTime) / (float) this.duration;
    }

    /**
     * True in a manual drag and in both animated states.
     */
    public boolean isScrolling() {
        return this.scrollState != ScrollMode.NoScrolling;
    }
}
