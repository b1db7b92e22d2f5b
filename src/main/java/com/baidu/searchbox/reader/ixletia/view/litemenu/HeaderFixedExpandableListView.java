/*
 * An ExpandableListView that draws a pinned group header over the top of its rows. onMeasure
 * measures the header. onLayout and onScroll convert the first visible row into group and child
 * positions and call updatePinnedHeader. That method asks the adapter for a header state, binds
 * the title and alpha, and sets the header's vertical offset. dispatchDraw then draws the header
 * over the rows while headerVisible is set. The list registers itself as its own scroll listener
 * and forwards events to the caller's listener. A tap on the header collapses the first visible
 * group and selects it.
 */
package com.baidu.searchbox.reader.ixletia.view.litemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.reader.menu.ExpandableChapterListAdapter;

public class HeaderFixedExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * setAdapter keeps an adapter only if it implements this. The code then casts it to
     * ExpandableListAdapter and ExpandableChapterListAdapter, so it must be both.
     */
    public interface PinnedHeaderAdapter {
    }

    /**
     * The header's measured size, set in onMeasure. Layout and header hit tests use it.
     */
    public int headerWidth;
    public int headerHeight;

    /**
     * The last header state seen in onLayout. Starting at -1 ensures the first layout places the
     * header at the top.
     */
    public int pinnedState = -1;
    public View headerView;

    public PinnedHeaderAdapter headerAdapter;

    /**
     * Set by updatePinnedHeader and read by dispatchDraw and onTouchEvent to decide whether to
     * draw the header and intercept touches on it.
     */
    public boolean headerVisible;

    /**
     * The caller's listener, stored so that this view can stay registered with super and still
     * forward every scroll callback.
     */
    public OnScrollListener scrollListener;

    public HeaderFixedExpandableListView(Context context) {
        super(context);
        // Passing null still runs the override, so the list registers itself with super before any
        // caller listener exists.
        this.setOnScrollListener(null);
    }

    public HeaderFixedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnScrollListener(null);
    }

    public HeaderFixedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(null);
    }

    /**
     * 根据分组和子项位置更新固定标题的可见性、内容与位置.
     */
    public void updatePinnedHeader(int groupPosition, int childPosition) {
        if (null == headerView || null == headerAdapter
                || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0) {
            return;
        }

        int type = ((ExpandableChapterListAdapter) headerAdapter).getHeaderState(
                groupPosition, childPosition);
        // State 0 hides the header. State 1 pins it at the top with full alpha. State 2 pushes it
        // up behind the first row. Any other state returns early and leaves headerVisible as it
        // was.
        if (type == 0) {
            headerVisible = false;
        } else {
            View firstView;
            int alpha;
            switch (type) {
                case 1:
                    firstView = headerView;
                    alpha = 255;
                    ((ExpandableChapterListAdapter) headerAdapter).bindTitleView(
                            firstView, groupPosition, childPosition, alpha);
                    if (headerView.getTop() != 0) {
                        headerView.layout(0, 0, headerWidth, headerHeight);
                    }
                    break;
                case 2:
                    firstView = getChildAt(0);
                    int bottom = firstView.getBottom();
                    // This local variable shadows the field: the push-up math uses the header's
                    // laid-out height, while layout below uses the measured this.headerHeight.
                    int headerHeight = headerView.getHeight();
                    int y;
                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                        // Example: header height 60 and first row bottom at 45 give y = -15 and
                        // alpha = 255*45/60 = 191 with integer division. A bottom at 60 or more
                        // keeps y = 0 and alpha 255.
                        alpha = 255 * (headerHeight + y) / headerHeight;
                    } else {
                        y = 0;
                        alpha = 255;
                    }

                    ((ExpandableChapterListAdapter) headerAdapter).bindTitleView(
                            headerView, groupPosition, childPosition, alpha);
                    if (headerView.getTop() != y) {
                        headerView.layout(0, y, headerWidth, this.headerHeight + y);
                    }
                    break;
                default:
                    return;
            }
            headerVisible = true;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the children, so the header sits on top of the rows it covers.
            this.drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any exception during layout or header update is printed and swallowed, leaving the
        // header state as it was.
        try {
            super.onLayout(changed, l, t, r, b);
            // The flat index becomes a packed position. For a group row, getPackedPositionChild
            // returns -1.
            final long flatPos = getExpandableListPosition(getFirstVisiblePosition());
            final int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
            final int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
            if (null == headerAdapter) {
                return;
            }
            final int childType = ((ExpandableChapterListAdapter) headerAdapter).getHeaderState(groupPosition, childPosition);
            // The header is placed back at the top only when the state changes; updatePinnedHeader
            // then adjusts its offset.
            if (headerView != null && headerAdapter != null && childType != pinnedState) {
                pinnedState = childType;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
            updatePinnedHeader(groupPosition, childPosition);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured with the list's own specs, so its width follows the list's
            // width constraint.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        final long flatPos = getExpandableListPosition(firstVisibleItem);
        final int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
        final int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
        // The header is refreshed on every scroll, not only on layout, so the push-up offset and
        // alpha follow the rows.
        updatePinnedHeader(groupPosition, childPosition);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Adapters that do not implement PinnedHeaderAdapter are not stored, and headerAdapter
        // keeps whatever value it had before.
        if (adapter instanceof PinnedHeaderAdapter) {
            headerAdapter = (PinnedHeaderAdapter) adapter;
        }

    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        if (this.headerView != null) {
            // Fading edges are turned off so the top edge is not faded under the pinned header.
            setFadingEdgeLength(0);
        }
        // Requesting layout makes onMeasure measure the new header and onLayout position it.
        requestLayout();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
        // super always holds this view as its listener; the caller's listener only receives
        // forwarded calls.
        super.setOnScrollListener(this);
    }

    public float downX;
    public float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (headerVisible) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();

                    // A down inside the header's measured rectangle, counted from the top-left
                    // corner, is consumed so the rows underneath do not start a press or scroll.
                    if (downX <= headerWidth && downY <= headerHeight) {
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    float y = event.getY();
                    float deltaX = Math.abs(x - downX);
                    float deltaY = Math.abs(y - downY);

                    // An up counts as a header tap only if it lands inside the header and the move
                    // stays within the header's size. With a 1080x60 header, a down at (100,20)
                    // and an up at (130,40) qualify.
                    if (x <= headerWidth && y <= headerHeight &&
                            deltaX <= headerWidth && deltaY <= headerHeight) {

                        if (headerView != null) {
                            final long flatPos = getExpandableListPosition(getFirstVisiblePosition());
                            int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
                            // The group is collapsed first, then selected, which scrolls the list
                            // so the group's row is at the top.
                            collapseGroup(groupPosition);
                            setSelectedGroup(groupPosition);
                        }
                        return true;
                    }
                    break;

                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

}
