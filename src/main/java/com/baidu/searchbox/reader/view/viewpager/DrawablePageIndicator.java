/*
 * Draws a drawable under the current tab that slides with a bound ViewPager, and turns touches
 * into tab taps or ViewPager fake drags. setViewPager registers this view as the pager's page
 * change listener. onPageScrolled then updates currentPage and positionOffset, which onDraw uses
 * to place the drawable, and each event is forwarded to pageChangeListener. A pager with an
 * adapter must be bound before setCurrentItem, which throws otherwise.
 */
package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;



import app.reader.tab.TabPageChangeListener;

/**
 * 跟随 ViewPager 滚动的指针绘制
 */
public class DrawablePageIndicator extends View implements TabPageChangeListener {

    public int currentPage;
    /**
     * The fraction of the way from currentPage toward the next page, as reported by
     * onPageScrolled.
     */
    public float positionOffset;
    /**
     * The last state from onPageScrollStateChanged, where 0 means idle.
     */
    public int scrollState;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public float lastTouchX = -1;
    public int touchSlop;
    public boolean isDragging;
    public OnTabClickListener tabClickListener;
    public View.OnClickListener sortClickListener;
    public ReaderPagerTabBar tabBar;
    /**
     * When true, the drawable is narrowed to 35dp and centred in its tab slot.
     */
    public boolean wrapIndicator = true;
    public float leftOffset;
    public float rightOffset;
    public Drawable indicatorDrawable;
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public DrawablePageIndicator(Context context) {
        this(context, null, 0);
    }

    public DrawablePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawablePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In edit mode, no default drawable is set and touchSlop stays 0.
        if (isInEditMode()) {
            return;
        }

        // The field initializer leaves this null at this point, so the default is an opaque white
        // ColorDrawable.
        if (indicatorDrawable == null) {
            indicatorDrawable = new ColorDrawable(0xFFFFFFFF);
        }

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // A stale page past the end is moved to the last page. setCurrentItem invalidates, so
        // drawing happens on the next pass.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        final int paddingLeft = getPaddingLeft();
        // Each page gets an equal slot. With width 400, no padding and 2 pages, pageWidth is 200;
        // at page 0 with offset 0.5, left is 100 and right is 300.
        final float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
        float left = paddingLeft + (currentPage + positionOffset) * pageWidth;
        float right = left + pageWidth;
        float t = getPaddingTop();
        float b = getHeight() - getPaddingBottom();

        if (wrapIndicator) {
            // With pageWidth 200 and a 35dp width of 70px, margin is (200 - 70) / 2 = 65, so at
            // page 0 the bounds run from 65 to 135 before the offsets. If the dimension is 0, the
            // margin stays 0 and the full slot is used.
            float iw = getResources().getDimensionPixelOffset(R.dimen.dimen_35dp);
            float margin = 0;
            if (iw != 0) {
                margin = (pageWidth - iw) / 2f;
            }
            indicatorDrawable.setBounds((int) (left - leftOffset + margin),
                    (int) t,
                    (int) (right + rightOffset - margin),
                    (int) b);
        } else {
            indicatorDrawable.setBounds((int) (left - leftOffset),
                    (int) t,
                    (int) (right + rightOffset),
                    (int) b);
        }

        indicatorDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the base View consumes the event, no tap or drag handling happens here.
        if (super.onTouchEvent(ev)) {
            return true;
        }

        if (viewPager == null || viewPager.getAdapter().getCount() == 0) {
            return false;
        }

        // The mask strips the pointer index, so pointer down and up events match their cases.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(activePointerIndex);
                final float deltaX = x - lastTouchX;

                // Dragging starts only after movement passes touchSlop. Until then lastTouchX
                // stays at the down point, so the delta keeps growing from there.
                if (!isDragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }

                if (isDragging) {
                    lastTouchX = x;
                    // The delta is passed to fakeDragBy only while a fake drag is on or can begin; failures
                    // are logged and ignored.
                    if (viewPager != null && (viewPager.isFakeDragging() || viewPager.beginFakeDrag())) {
                        try {
                            viewPager.fakeDragBy(deltaX);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap maps x to a slot: with width 400, 2 pages and x 250, step is 200 and page
                // is 1. A different page is selected and reported. A tap on page 0 while it is
                // already current fires the sort listener with a null view.
                if (!isDragging && action != MotionEvent.ACTION_CANCEL) {
                    final int count = viewPager.getAdapter().getCount();
                    final int width = getWidth();
                    final float step = width / (float) count;
                    final float x = ev.getX();
                    final int page = (int) (x / step);

                    if (page != currentPage) {
                        viewPager.setCurrentItem(page);
                        if (tabClickListener != null) {
                            tabClickListener.onTabSelected(page);
                        }
                        return true;
                    }

                    if (sortClickListener != null && page == 0) {
                        sortClickListener.onClick(null);
                        return true;
                    }
                }

                // Reached after a drag, a cancel, or a tap that changed nothing. It clears the
                // drag state and ends any fake drag.
                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (viewPager.isFakeDragging()) {
                    try {
                        viewPager.endFakeDrag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // The new pointer becomes the tracked one, and lastTouchX is reset to it so the next
            // move computes no jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                final float x = ev.getX(index);
                lastTouchX = x;
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, the other of the first two pointers takes
                    // over.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                lastTouchX = ev.getX(ev.findPointerIndex(activePointerId));
                break;
        }

        return true;
    }

    public float getTextWidth() {
        if (tabBar == null) {
            return 0;
        }
        // The offset of 1 skips the first child of the tab bar, which ReaderPagerTabBar.addTab
        // fills with its close button before any tab.
        View view = tabBar.getChildAt(currentPage + 1);
        if (view != null && view instanceof TextView) {
            TextView temp = (TextView) view;
            return temp.getPaint().measureText(temp.getText().toString());
        }
        return 0;
    }

    /**
     * Binds the pager first, because setCurrentItem needs it.
     */
    public void bindViewPager(ViewPager viewPager, int startIndex) {
        setViewPager(viewPager);
        setCurrentItem(startIndex);
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    /**
     * No invalidate here, so the new drawable appears on the next redraw.
     */
    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
    }

    public void setIndicatorWrapTab(boolean wrap) {
        wrapIndicator = wrap;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnSortClickListener(View.OnClickListener listener) {
        sortClickListener = listener;
    }

    public void setOnTabClickedListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setTabPageBar(ReaderPagerTabBar tabBar) {
        this.tabBar = tabBar;
    }

    public void setViewPager(ViewPager viewPager) {
        // Rebinding the same pager does nothing. A previous pager loses its listener before the
        // new one's adapter is checked.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only while idle does a selection move the indicator at once. During a scroll,
        // onPageScrolled keeps positioning it.
        if (scrollState == 0) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * tab的点击
     */
    public interface OnTabClickListener {
        void onTabSelected(int page);
    }

}
