/*
 * Draws a horizontally scrolling row of tab titles bound to a ViewPager. setViewPager adds a page
 * listener and builds one TextView per adapter page. Tapping a title sets the pager's current
 * item, and the pager's page-selected event calls select. select colours the chosen title with the
 * indicator colour, scrolls it toward the middle and redraws. onDraw paints a rounded or square
 * bar under the selected title; the other page events are only forwarded to the optional listener.
 */
package com.bytedance.sdk.dp.core.bunews.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The strip of channel titles above the news pager: tap a title to open its page; an indicator
 * line sits under the selected title.
 */
public class NewsPagerSlidingTab extends HorizontalScrollView {
    /**
     * The scroll view's single child; it holds the tab TextViews in page order, so child index
     * equals page position.
     */
    private final LinearLayout container;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int selected;
    /**
     * Width of the indicator bar in raw pixels, used without dp conversion.
     */
    private int indicatorWidth = 40;
    private boolean roundCorner;
    private boolean indicatorAnim;

    public NewsPagerSlidingTab(Context context) {
        this(context, null);
    }

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Needed for onDraw to run, since a ViewGroup skips its own drawing by default.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        paint.setColor(Color.RED);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs right away from the pager's current adapter.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from scratch; call it after the adapter's pages change. With no pager or
     * no adapter, the strip is left empty.
     */
    public void notifyDataSetChanged() {
        container.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Restores the highlight and the indicator for the pager's current page after the rebuild.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            // The selected title takes the indicator paint's colour; the others get a fixed dark
            // grey.
            tab.setTextColor(i == position ? paint.getColor() : 0xFF222222);
        }
        View tab = container.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the view. For a tab at left 300 and width 100 in a 400-wide
            // strip, the target is 300 - 200 + 50 = 150; a negative result is clamped to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = container.getChildAt(selected);
        if (tab == null) {
            return;
        }
        // The bar is 3dp tall and sits on the bottom edge of the view.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        float center = tab.getLeft() + tab.getWidth() / 2f;
        // Centred under the selected tab: with center 350 and width 40, the bar spans 330 to 370.
        RectF rect = new RectF(center - indicatorWidth / 2f, getHeight() - height, center + indicatorWidth / 2f, getHeight());
        float radius = roundCorner ? height / 2 : 0;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Takes effect on the next draw, where the bar's corner radius becomes half its height.
     */
    public void setRoundCornor(boolean round) {
        this.roundCorner = round;
    }

    public void setEnableIndicatorAnim(boolean enable) {
        this.indicatorAnim = enable;
    }

    /**
     * Runs select again so the selected title's text colour follows the new indicator colour.
     */
    public void setIndicatorColor(int color) {
        paint.setColor(color);
        select(selected);
    }

    public void setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        invalidate();
    }

    /**
     * A tab's title and its channel category.
     */
    public static class TabInfo {
        private final String title;
        private final String category;

        public TabInfo(String title, String category) {
            this.title = title;
            this.category = category;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }
    }
}
