/*
 * Draws a single drawable under a row of equal-width page slots and keeps it in step with a bound
 * ViewPager. The pager reports scrolling to this view, which stores the page and the fractional
 * offset, redraws, and forwards each callback to an optional listener. Touches on this view drive
 * the pager in turn: a horizontal drag past the touch slop becomes a fake drag, and a tap jumps to
 * the slot under the finger. Nothing is drawn and touches are declined until setViewPager or
 * bindViewPager has bound a pager that has an adapter.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.AdapterLinearLayout;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.NovelBdPagerTabBar;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.novel.pager.tab.PageIndicatorCreator;
import app.novel.pager.tab.TabBase;


/**
 * A viewpager indicator that draws a {@link Drawable}.
 */
public class NovelDrawablePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * X of the driving pointer at the last handled event, and the baseline for the next move
     * delta; -1 before any touch.
     */
    public float lastMotionX = -1;

    /**
     * A pointer id, not an index; it has to be resolved with findPointerIndex for each event.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Set once a move passes touchSlop and cleared on up or cancel; while it is false, an up is
     * treated as a tap.
     */
    public boolean isDragging;

    public int touchSlop;

    /**
     * Only read by getTextWidth, which expects the bar's first child to hold the tab views in page
     * order.
     */
    public NovelBdPagerTabBar tabBar;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the base View consumes the event, for example when this view is clickable, no drag or
        // tap handling runs.
        if (super.onTouchEvent(event)) {
            return true;
        }

        // With no bound pager or no pages there is nothing to move, so the gesture is declined.
        if ((pager == null) || (pager.getAdapter().getCount() == 0)) {
            return false;
        }

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastMotionX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                final float x = getPointerX(event, activePointerId);
                // -1 means the driving pointer is not present in this event.
                if (x == -1) {
                    return false;
                }

                final float deltaX = x - lastMotionX;

                // Jitter within the system touch slop is ignored; once exceeded, dragging stays on
                // for the rest of the gesture.
                if (!isDragging && Math.abs(deltaX) > touchSlop) {
                    isDragging = true;
                }

                if (isDragging) {
                    // lastMotionX only advances while dragging, so the first delta applied
                    // includes the whole distance that crossed the slop.
                    lastMotionX = x;
                    // A fake drag is started only if none is running; fakeDragBy then scrolls the
                    // pager by the finger's horizontal delta in pixels.
                    if (pager.isFakeDragging() || pager.beginFakeDrag()) {
                        try {
                            pager.fakeDragBy(deltaX);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A cancel is never counted as a tap.
                if (!isDragging && action != MotionEvent.ACTION_CANCEL) {
                    final int count = pager.getAdapter().getCount();
                    final int width = getWidth();
                    // A tap maps to a slot by integer division: width 600 with 3 pages gives
                    // itemWidth 200, so x 450 selects page 2.
                    final int itemWidth = width / count;
                    final int newPos = (int) (event.getX() / itemWidth);
                    // Tapping the slot already shown falls through to the reset below instead of
                    // reselecting it.
                    if (newPos != currentPosition) {
                        pager.setCurrentItem(newPos);
                        return true;
                    }
                }
                // End of the gesture: clear the drag state and end any fake drag so the pager
                // settles on a page.
                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                break;

            // A new finger takes over the drag, and its x becomes the baseline so the next move
            // does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();
                final float x = getPointerX(event, index);
                if (x == -1) {
                    return false;
                }
                lastMotionX = x;
                activePointerId = event.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = event.getActionIndex();
                final int pointerId = event.getPointerId(pointerIndex);
                // If the lifted finger was the driving one, control passes to the other of the
                // first two pointers; otherwise the driving pointer is kept.
                if (pointerId == activePointerId) {
                    activePointerId = event.getPointerId(pointerIndex == 0 ? 1 : 0);
                }
                lastMotionX = getPointerX(event, event.findPointerIndex(activePointerId));
                if (lastMotionX == -1) {
                    return false;
                }

                break;
        }

        return true;
    }

    /**
     * Last ViewPager scroll state; onPageSelected reads it to tell a selection made at rest from
     * one made mid-scroll.
     */
    public int scrollState;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public ViewPager pager;
    public Drawable indicatorDrawable;
    /**
     * Page the drawable's left edge starts from; together with positionOffset (0 to 1) it places
     * the drawable between two slots.
     */
    public int currentPosition;
    public float positionOffset;
    /**
     * Extra pixels the drawable reaches past its slot on each side, read from the style attributes
     * and 0 by default.
     */
    public float shadowLeft;
    public float shadowRight;
    /**
     * When true, onDraw shrinks the drawable to the tab width instead of the full slot.
     */
    public boolean wrapTab = true;

    public NovelDrawablePageIndicator(Context context) {
        this(context, null);
    }

    public NovelDrawablePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiDrawablePageIndicatorStyle);
    }

    public NovelDrawablePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout preview stops here, leaving the defaults and a null indicatorDrawable.
        if (isInEditMode()) {
            return;
        }

        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.DrawablePageIndicator, defStyle, 0);
        Drawable background = typedArray.getDrawable(R.styleable.DrawablePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        shadowLeft = typedArray.getDimension(R.styleable.DrawablePageIndicator_novel_shadow_left, 0);
        shadowRight = typedArray.getDimension(R.styleable.DrawablePageIndicator_novel_shadow_right, 0);

        indicatorDrawable = typedArray.getDrawable(R.styleable.DrawablePageIndicator_android_src);
        // Without a src attribute the indicator is a plain white block.
        if (indicatorDrawable == null) {
            indicatorDrawable = new ColorDrawable(Color.WHITE);
        }

        typedArray.recycle();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Distance in pixels a move must exceed before it counts as a drag.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Each scroll frame moves the drawable: position 1 with offset 0.25 draws it a quarter of
        // a slot to the right of slot 1.
        currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The pager is bound first so setCurrentItem finds it; both steps invalidate.
     */
    public void bindViewPager(ViewPager viewPager, int currentItem) {
        setViewPager(viewPager);
        setCurrentItem(currentItem);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // only follow the selection directly while the pager is idle
        if (scrollState == 0) {
            currentPosition = position;
            positionOffset = 0;
            invalidate();
        }
        // Forwarded whether or not the stored position was updated above.
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Resolves a pointer id to its index in this event and returns that pointer's x, or -1 when
     * the event does not contain it.
     */
    public final float getPointerX(MotionEvent m, int mPtrIndex) {
        int index = m.findPointerIndex(mPtrIndex);
        if (index < 0) {
            return -1;
        }
        return m.getX(index);
    }

    /**
     * Measures the text of the tab at currentPosition with that tab's own Paint; returns 0 when
     * the tab bar, its first child or that tab is missing, or when the tab is not a TextView.
     */
    public float getTextWidth() {
        float mTextWidth = 0;
        if (tabBar == null) {
            return mTextWidth;
        }
        AdapterLinearLayout bar = (AdapterLinearLayout) tabBar.getChildAt(0);
        if (bar == null) {
            return mTextWidth;
        }
        View v = bar.getChildAt(currentPosition);
        if (v == null) {
            return mTextWidth;
        }
        if (v instanceof TextView) {
            Paint p = ((TextView) v).getPaint();
            mTextWidth = p.measureText(((TextView) v).getText().toString());
        }
        return mTextWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null) {
            return;
        }

        // The count is read on every frame, so pages added or removed since binding are picked up.
        final int count = pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // If the pager now has fewer pages than the stored position, snap to the last page and
        // skip this frame; setCurrentItem invalidates, so the next frame draws there.
        if (currentPosition >= count) {
            setCurrentItem(count - 1);
            return;
        }

        final int paddingLeft = getPaddingLeft();
        // Slots share the padded width evenly: width 360, no padding and 3 pages give pageWidth
        // 120, and position 1 with offset 0.5 gives left 180 and right 300.
        float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1.0f * count);
        float left = paddingLeft + pageWidth * (currentPosition + positionOffset);
        float right = left + pageWidth;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();

        float padding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_8dp);
        // paddingX centres a tabWidth box inside the slot and padding trims each side further, so
        // the drawable spans tabWidth minus twice padding plus both shadows, whatever the slot
        // width.
        if (wrapTab) {
            float tabWidth = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_28dp);
            float paddingX = tabWidth != 0 ? (pageWidth - tabWidth) / 2f : 0;
            indicatorDrawable.setBounds((int) (left - shadowLeft + paddingX + padding), (int) top,
                    (int) (right + shadowRight - paddingX - padding), (int) bottom);
        } else {
            indicatorDrawable.setBounds((int) (left - shadowLeft), (int) top,
                    (int) (right + shadowRight), (int) bottom);
        }
        indicatorDrawable.draw(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState built by onSaveInstanceState; only the selected position is
        // restored, not the scroll offset or the pager binding.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.selectedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedPosition = currentPosition;
        return savedState;
    }

    /**
     * Debug builds throw when no pager is bound; otherwise the call returns without changing
     * anything.
     */
    public void setCurrentItem(int position) {
        if (pager == null) {
            if (AppEnv.isDebug) {
                throw new IllegalStateException("ViewPager has not been bound.");
            } else {
                new RuntimeException("ViewPager has not been bound.");
            }
            return;
        }
        pager.setCurrentItem(position);
        // The stored position is set directly so the drawable jumps at once instead of waiting for
        // the pager's callbacks.
        currentPosition = position;
        invalidate();
    }

    /**
     * 自定义指示器
     */
    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        // Does not invalidate; the new drawable appears on the next redraw.
        this.indicatorDrawable = indicatorDrawable;
    }

    public void setIndicatorWrapTab(boolean wrap) {
        wrapTab = wrap;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setPagerTabBar(NovelBdPagerTabBar tabBar) {
        this.tabBar = tabBar;
    }

    /**
     * Rebinding the same pager does nothing. The old pager's listener is cleared so it stops
     * driving this view, and setOnPageChangeListener replaces any listener installed the same way
     * on the new pager.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager == pager) {
            return;
        }

        if (this.pager != null) {
            this.pager.setOnPageChangeListener(null);
        }

        // Without an adapter, debug builds throw; otherwise the call returns with the old pager
        // already detached and this.pager still referring to it.
        if (pager.getAdapter() == null) {
            if (AppEnv.isDebug) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                new RuntimeException("ViewPager does not have adapter instance.");
            }
            return;
        }

        this.pager = pager;
        this.pager.setOnPageChangeListener(this);
        invalidate();
    }

    /**
     * A {Parcelable} instance that keeps the currently selected page
     * identifier.
     */
    public static class SavedState extends BaseSavedState {
        /**
         * Rebuilds SavedState instances from a Parcel through PageIndicatorCreator.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new PageIndicatorCreator();

        public int selectedPosition;

        /**
         * Reads selectedPosition after the superclass state, in the same order writeToParcel
         * writes them.
         */
        public SavedState(Parcel superState, TabBase ignored) {
            super(superState);
            selectedPosition = superState.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedPosition);
        }
    }
}
