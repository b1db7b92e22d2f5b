/*
 * Draws a single drawable as a page indicator under a row of tabs and keeps it in step with a
 * bound ViewPager. setViewPager makes this view the pager's page-change listener. The scroll
 * callbacks store the current page and fractional offset, invalidate, and pass each event on to an
 * optional outside listener. onDraw turns that position and the per-tab width into the drawable's
 * bounds in one of three styles, two of which measure tab text from an attached tab bar. Touches
 * go back into the pager: a drag past the touch slop becomes a fake drag, and a tap selects the
 * tab under the finger.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import novel.lib.common.ui.view.widget.custom.pager.indicator.PageIndicator;
import novel.lib.common.ui.view.widget.custom.pager.indicator.PagerTabClickListener;
import novel.lib.common.ui.view.widget.custom.pager.indicator.ParcelLoaderArg;
import novel.ui.slide.SavedStateCreator;


public class NovelDrawablePageIndicator extends View implements PageIndicator {
    /**
     * Style codes compared in onDraw; style starts as STYLE_TEXT and setIndicatorColor switches it
     * to STYLE_FILL.
     */
    public static int STYLE_FILL = 1;
    public static int STYLE_TAB = 2;
    public static int STYLE_TEXT = 0;
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Page at the left of the indicator; together with positionOffset, a fraction from the pager's
     * scroll callback, it gives the fractional position the bar is drawn at.
     */
    public int currentPosition;
    public Drawable indicatorDrawable;
    /**
     * Set once a move exceeds touchSlop; while set, releasing the finger does not count as a tap.
     */
    public boolean isDragging;
    /**
     * X from which the next move delta is measured; -1 marks no usable pointer.
     */
    public float lastMotionX = -1.0f;
    public NovelBdPagerTabBar pagerTabBar;
    public ViewPager pager;
    public float positionOffset;
    /**
     * Pointer whose x drives the drag; -1 between gestures.
     */
    public int activePointerId = -1;
    /**
     * Extra pixels added outside the bar on the left and right in the fill and text styles.
     */
    public float shadowLeft;
    public float shadowRight;
    public int style = STYLE_TEXT;
    public TabClickListener tabClickListener;
    public int touchSlop;
    /**
     * Created lazily in onDraw and maps a tab index to its measured text width in pixels.
     */
    public SparseIntArray tabWidthCache = null;

    /**
     * Carries currentPosition across save and restore; position is written after the superclass
     * fields and must be read back in that same order.
     */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public int position;

        public SavedState(Parcel parcel, ParcelLoaderArg parcelLoaderArg) {
            super(parcel);
            this.position = parcel.readInt();
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.position);
        }
    }

    public interface TabClickListener {
    }

    public NovelDrawablePageIndicator(Context context) {
        this(context, null);
    }

    // Looks up the pointer index for the given value and returns its x, or -1 when it is not found.
    public final float getPointerX(MotionEvent motionEvent, int pointerId) {
        int findPointerIndex = motionEvent.findPointerIndex(pointerId);
        if (findPointerIndex < 0) {
            return -1.0f;
        }
        return motionEvent.getX(findPointerIndex);
    }

    public NovelDrawablePageIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.vpiDrawablePageIndicatorStyle);
    }

    public NovelDrawablePageIndicator(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // In a layout preview no attributes are read, so indicatorDrawable stays null and
        // touchSlop stays 0.
        if (isInEditMode()) {
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,
                R.styleable.DrawablePageIndicator,
                defStyleAttr,
                0);
        Drawable drawable = obtainStyledAttributes.getDrawable(R.styleable.DrawablePageIndicator_android_background);
        if (drawable != null) {
            setBackgroundDrawable(drawable);
        }
        this.shadowLeft = obtainStyledAttributes.getDimension(R.styleable.DrawablePageIndicator_novel_shadow_left, 0.0f);
        this.shadowRight = obtainStyledAttributes.getDimension(R.styleable.DrawablePageIndicator_novel_shadow_right, 0.0f);
        this.indicatorDrawable = obtainStyledAttributes.getDrawable(R.styleable.DrawablePageIndicator_android_src);
        if (this.indicatorDrawable == null) {
            // Without a src attribute the bar is a solid colour; -1 as an ARGB int is opaque
            // white.
            this.indicatorDrawable = new ColorDrawable(-1);
        }
        obtainStyledAttributes.recycle();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // onTouchEvent uses this paging slop as the distance a finger must move before it counts
        // as a drag.
        this.touchSlop = viewConfiguration.getScaledPagingTouchSlop();
    }

    /**
     * Measures the text of tab index inside the tab bar's first child. A plain TextView tab is
     * measured directly, and a new-tips tab through its inner item. A missing bar, missing child
     * or any other child type gives 0.
     */
    public float getTabTextWidth(int index) {
        AdapterLinearLayout adapterLinearLayout;
        NovelBdPagerTabBar novelBdPagerTabBar = this.pagerTabBar;
        if (novelBdPagerTabBar != null && (adapterLinearLayout = (AdapterLinearLayout) novelBdPagerTabBar.getChildAt(0)) != null) {
            View childAt = adapterLinearLayout.getChildAt(index);
            TextPaint paint;
            CharSequence text;
            if (childAt != null && (childAt instanceof TextView)) {
                TextView textView = (TextView) childAt;
                paint = textView.getPaint();
                text = textView.getText();
            } else {
                if (!(childAt instanceof NovelBdPagerTabBar.PagerNewTipsTabBarItem)) {
                    return 0.0f;
                }
                NovelBdPagerTabBar.PagerTabBarItem pagerTabBarItem = ((NovelBdPagerTabBar.PagerNewTipsTabBarItem) childAt).getPagerTabBarItem();
                paint = pagerTabBarItem.getPaint();
                text = pagerTabBarItem.getText();
            }
            return paint.measureText(text.toString());
        }
        return 0.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int nextPosition;
        super.onDraw(canvas);
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            // The adapter is expected to be non-null because setViewPager refuses a pager without
            // one.
            int a2 = viewPager.getAdapter().getCount();
            if (a2 != 0) {
                int position = this.currentPosition;
                // Out-of-range position, e.g. 5 pages and position 7, calls setCurrentItem(4);
                // that call invalidates, so the bar appears on the next draw instead of this one.
                if (position >= a2) {
                    setCurrentItem(a2 - 1);
                } else {
                    int paddingLeft2 = getPaddingLeft();
                    // Each tab gets an equal share of the padded width, e.g. 300 px with no
                    // padding and 3 pages gives 100.
                    float width = ((getWidth() - paddingLeft2) - getPaddingRight()) / (a2 * 1.0f);
                    int paddingTop = getPaddingTop();
                    int height = getHeight() - getPaddingBottom();
                    float f = this.widthRatio;
                    // Bar width for the fill style, as a fraction of the tab width.
                    float f2 = width * f;
                    int style = this.style;
                    if (style == STYLE_FILL) {
                        // Centered bar whose width is a fraction of the tab width.
                        float f3 = paddingLeft2;
                        float f4 = (this.currentPosition + this.positionOffset) * width;
                        // Example: tab width 100, widthRatio 0.5 (bar 50), position 1, offset 0.2
                        // and no padding give 120 + 25, so the bar spans 145 to 195 before the
                        // shadows are added.
                        float f5 = f3 + f4 + ((width - f2) / 2.0f);
                        // The bar rises verticalOffset pixels above the bottom padding edge.
                        float height2 = height - this.verticalOffset;
                        this.indicatorDrawable.setBounds((int) (f5 - this.shadowLeft), (int) height2, (int) (f5 + f2 + this.shadowRight), height);
                    } else {
                        if (style == STYLE_TAB) {
                            // Bar width follows the measured tab text, interpolated towards the next tab while scrolling.
                            position = this.currentPosition;
                            if (this.tabWidthCache == null) {
                                this.tabWidthCache = new SparseIntArray(a2);
                            }
                            // A cached width of 0 means not measured yet or no text, so that tab
                            // is measured again on each draw.
                            int currentTabWidth = this.tabWidthCache.get(position);
                            if (currentTabWidth <= 0) {
                                currentTabWidth = (int) getTabTextWidth(position);
                                this.tabWidthCache.put(position, currentTabWidth);
                            }
                            int nextTabWidth = this.tabWidthCache.get(position + 1);
                            // Past the last tab no width is measured, so nextTabWidth stays 0.
                            if (nextTabWidth <= 0 && (nextPosition = position + 1) < a2) {
                                nextTabWidth = (int) getTabTextWidth(nextPosition);
                                this.tabWidthCache.put(nextPosition, nextTabWidth);
                            }
                            float f6 = currentTabWidth;
                            // Example: current width 40, next 60, offset 0.5 gives a bar 50 px
                            // wide, halfway between the two.
                            float f7 = f6 + ((nextTabWidth - currentTabWidth) * this.positionOffset);
                            // Centre of the bar: e.g. position 1, offset 0.5 and tab width 100
                            // give 200, so the 50 px bar spans 175 to 225.
                            float f8 = ((this.currentPosition + 0.5f) + this.positionOffset) * width;
                            float height3 = (getHeight() + getPaddingTop()) - this.verticalOffset;
                            this.indicatorDrawable.setBounds((int) (f8 - (f7 / 2.0f)), (int) height3, (int) ((f8 - (f7 / 2.0f)) + f7), height);
                        } else if (style == STYLE_TEXT) {
                            // Full-height bar narrowed to the text width of the current tab.
                            float f9 = (this.currentPosition + this.positionOffset) * width;
                            float textWidth = getTextWidth();
                            // With no measurable text the inset is 0 and the bar covers the whole
                            // tab.
                            if (textWidth == 0.0f) {
                                textWidth = 0.0f;
                            } else {
                                // Inset on each side: e.g. tab width 100 and text width 60 give
                                // 20, so the bar covers only the text.
                                textWidth = (width - textWidth) / 2.0f;
                            }
                            this.indicatorDrawable.setBounds((int) (((paddingLeft2 + f9) - this.shadowLeft) + textWidth), paddingTop, (int) (((paddingLeft2 + f9) + width + this.shadowRight) - textWidth), height);
                        }
                    }
                    this.indicatorDrawable.draw(canvas);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // If the base View already consumed the event, no drag or tap handling runs.
        boolean handled = super.onTouchEvent(motionEvent);
        int newPointerIndex = 0;
        if (handled) {
            return true;
        }
        ViewPager viewPager = this.pager;
        if (viewPager == null || viewPager.getAdapter().getCount() == 0) {
            return false;
        }
        // Masking with 255 drops the pointer index. The codes are 0 down, 1 up, 2 move, 3 cancel,
        // 5 another pointer down and 6 a pointer up.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            float f2 = 0.0f;
            if (action != 1) {
                if (action == 2) {
                    // Drag the pager along with the finger once the touch slop is exceeded.
                    float pointerX = getPointerX(motionEvent, this.activePointerId);
                    if (pointerX == -1.0f) {
                        return false;
                    }
                    // Before dragging starts lastMotionX is not updated, so this is the total
                    // distance since the down event. After that it is the distance since the
                    // previous move.
                    float f3 = pointerX - this.lastMotionX;
                    if (!this.isDragging && Math.abs(f3) > this.touchSlop) {
                        this.isDragging = true;
                    }
                    if (this.isDragging) {
                        this.lastMotionX = pointerX;
                        // beginFakeDrag returns false while the user is already dragging the pager
                        // itself; in that case the move is consumed without scrolling.
                        if (this.pager.isFakeDragging() || this.pager.beginFakeDrag()) {
                            try {
                                this.pager.fakeDragBy(f3);
                                return true;
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }
                // Up (1) and cancel (3) skip this block and reach the end-of-gesture code below.
                if (action != 3) {
                    if (action != 5) {
                        if (action != 6) {
                            return true;
                        }
                        int actionIndex = motionEvent.getActionIndex();
                        if (motionEvent.getPointerId(actionIndex) == this.activePointerId) {
                            // If the lifted pointer was the active one, the other finger takes
                            // over: index 1 when index 0 lifted, otherwise index 0.
                            if (actionIndex == 0) {
                                newPointerIndex = 1;
                            }
                            this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                        }
                        this.lastMotionX = getPointerX(motionEvent, motionEvent.findPointerIndex(this.activePointerId));
                        if (this.lastMotionX == -1.0f) {
                            f2 = -1.0f;
                        }
                        return f2 != -1.0f;
                    }
                    // A second finger going down becomes the active pointer.
                    int actionIndex2 = motionEvent.getActionIndex();
                    this.lastMotionX = getPointerX(motionEvent, actionIndex2);
                    if (this.lastMotionX == -1.0f) {
                        return false;
                    }
                    this.activePointerId = motionEvent.getPointerId(actionIndex2);
                    return true;
                }
            }
            // Cancel never counts as a tap, and neither does an up after a drag.
            if (!this.isDragging && action != 3) {
                // A tap selects the tab under the finger.
                int a2 = this.pager.getAdapter().getCount();
                int width2 = getWidth();
                float f4 = width2 / (float) a2;
                float x = motionEvent.getX();
                // Example: a 300 px view with 3 pages makes tabs 100 wide, so x = 250 selects tab
                // 2. Tapping the current tab falls through to the reset below.
                int tab = (int) (x / f4);
                if (tab != this.currentPosition) {
                    this.pager.setCurrentItem(tab);
                    TabClickListener tabClickListener = this.tabClickListener;
                    if (tabClickListener != null) {
                        // The cast has no check, so any TabClickListener given to this view must
                        // be a PagerTabClickListener.
                        PagerTabClickListener clickListener = (PagerTabClickListener) tabClickListener;
                        BdPagerTabHost.onTabClicked(clickListener.owner.tabHost);
                    }
                    return true;
                }
            }
            // End of gesture: clear the drag state and finish any fake drag so the pager can
            // settle on a page.
            this.isDragging = false;
            this.activePointerId = -1;
            if (this.pager.isFakeDragging()) {
                this.pager.endFakeDrag();
            }
        } else {
            // Down starts a gesture with the first pointer, and later moves are measured from its
            // x.
            this.activePointerId = motionEvent.getPointerId(0);
            this.lastMotionX = motionEvent.getX();
        }
        return true;
    }

    /**
     * Used only by the fill style: widthRatio is the bar's share of the tab width and
     * verticalOffset is the bar's height above the bottom padding.
     */
    public float widthRatio;
    /**
     * Last scroll state reported by the pager; onPageSelected checks it for 0, which means idle.
     */
    public int scrollState;
    public float verticalOffset;

    /**
     * Switches to the fill style with a solid colour. A ratio outside 0..1, e.g. 1.5, falls back
     * to 1.0, which is the full tab width. No invalidate is called here, so the change shows on
     * the next draw.
     */
    public void setIndicatorColor(int i, float f, float f2) {
        this.style = STYLE_FILL;
        this.indicatorDrawable = new ColorDrawable(i);
        this.widthRatio = (f < 0.0f || f > 1.0f) ? 1.0f : f;
        this.verticalOffset = f2;
    }

    // Page scrolled: track position and offset, then forward to the listener.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        // Redraws on every scroll frame so the bar follows the finger.
        invalidate();
        ViewPager.OnPageChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    // Scroll state changed.
    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        ViewPager.OnPageChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    // Page selected; only moves the indicator directly while the pager is idle.
    @Override
    public void onPageSelected(int position) {
        // While the pager is scrolling, the indicator's position comes from the scroll callback
        // onPageScrolled instead.
        if (this.scrollState == 0) {
            this.currentPosition = position;
            this.positionOffset = 0.0f;
            invalidate();
        }
        ViewPager.OnPageChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // The cast assumes the state came from onSaveInstanceState of this view.
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.position = this.currentPosition;
        return savedState;
    }

    /**
     * Moves the pager and also sets currentPosition right away, so the bar jumps without waiting
     * for the pager's callbacks. Throws while no pager is bound.
     */
    public void setCurrentItem(int item) {
        if (this.pager != null) {
            this.pager.setCurrentItem(item);
            this.currentPosition = item;
            invalidate();
            return;
        }
        throw new IllegalStateException("ViewPager has not been bound.");
    }

    public void setIndicatorDrawable(Drawable drawable) {
        this.indicatorDrawable = drawable;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setPagerTabBar(NovelBdPagerTabBar novelBdPagerTabBar) {
        this.pagerTabBar = novelBdPagerTabBar;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Passing the already bound pager does nothing. Otherwise the old pager's listener is cleared,
     * and the new pager must already have an adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        ViewPager viewPager2 = this.pager;
        if (viewPager2 != viewPager) {
            if (viewPager2 != null) {
                viewPager2.setOnPageChangeListener(null);
            }
            if (viewPager.getAdapter() != null) {
                this.pager = viewPager;
                this.pager.setOnPageChangeListener(this);
                invalidate();
                return;
            }
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
    }

    /**
     * setViewPager must run first because setCurrentItem throws while no pager is bound.
     */
    public void bindViewPager(ViewPager viewPager, int item) {
        setViewPager(viewPager);
        setCurrentItem(item);
    }

    /**
     * Measures only a TextView tab at currentPosition; unlike getTabTextWidth, a new-tips tab
     * gives 0 here.
     */
    public float getTextWidth() {
        if (this.pagerTabBar == null) {
            return 0.0f;
        }
        float f = 0.0f;
        LinearLayout childAt = (AdapterLinearLayout) this.pagerTabBar.getChildAt(0);
        if (childAt != null) {
            View childAt2 = childAt.getChildAt(this.currentPosition);
            if (childAt2 != null && (childAt2 instanceof TextView)) {
                TextView textView = (TextView) childAt2;
                f = textView.getPaint().measureText(textView.getText().toString());
            }
        }
        return f;
    }
}
