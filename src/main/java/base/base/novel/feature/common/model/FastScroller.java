/*
 * Hooks itself into the list in the constructor as both an item decoration and an item touch
 * listener, so drawing and dragging share the state field and the same geometry. Each frame,
 * onDrawOver sets state from whether the content is taller than the list, then draws the track and
 * the thumb. A down on the thumb makes onInterceptTouchEvent claim the gesture. After that,
 * onTouchEvent turns each move into a scrollBy, and up or cancel ends the drag.
 */
package base.base.novel.feature.common.model;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A draggable scroll thumb on the right edge of a long list (the chapter download list): the track
 * runs the list's height, the thumb sits where the list is scrolled to, and dragging the thumb
 * scrolls the list there. It shows once the list can scroll (state 1).
 */
public class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public final int thumbWidth;
    public final int thumbHeight;
    /** Space between the thumb and the list's right edge. */
    public int margin;
    /** 0 hidden, 1 shown, 2 being dragged. */
    public int state;

    public FastScroller(RecyclerView recyclerView, Drawable thumbDrawable, Drawable trackDrawable, int thumbWidth, int thumbHeight) {
        this.recyclerView = recyclerView;
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
    }

    private int thumbTop() {
        // Maps the scroll offset to the thumb top. For example, range 2000-500=1500, travel
        // 500-50=450, and offset 750 give 450*750/1500=225. The long product keeps long lists from
        // overflowing an int.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        int travel = recyclerView.getHeight() - thumbHeight;
        // With nothing to scroll, or no room for the thumb to move, the thumb stays at the top.
        if (range <= 0 || travel <= 0) {
            return 0;
        }
        return (int) ((long) travel * recyclerView.computeVerticalScrollOffset() / range);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State s) {
        // Content that is no taller than the list hides the scroller, even in the middle of a
        // drag.
        boolean scrollable = parent.computeVerticalScrollRange() > parent.getHeight();
        if (!scrollable) {
            state = 0;
            return;
        }
        // Only 0 becomes 1, so a drag in progress keeps state 2.
        if (state == 0) {
            state = 1;
        }
        // Track and thumb share one column, thumbWidth wide and margin in from the right edge.
        int right = parent.getWidth() - margin;
        int left = right - thumbWidth;
        if (trackDrawable != null) {
            trackDrawable.setBounds(left, 0, right, parent.getHeight());
            trackDrawable.draw(canvas);
        }
        if (thumbDrawable != null) {
            int top = thumbTop();
            thumbDrawable.setBounds(left, top, right, top + thumbHeight);
            thumbDrawable.draw(canvas);
        }
    }

    private boolean onThumb(float x, float y) {
        int right = recyclerView.getWidth() - margin;
        int top = thumbTop();
        // Edges count as hits, and a hidden scroller never matches.
        return state != 0 && x >= right - thumbWidth && x <= right && y >= top && y <= top + thumbHeight;
    }

    private void dragTo(float y) {
        int travel = recyclerView.getHeight() - thumbHeight;
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (travel <= 0 || range <= 0) {
            return;
        }
        // Centers the thumb on the finger and clamps the result to 0..1. For example, y=250 with
        // thumbHeight 50 and travel 450 gives 0.5, which is a target of 750 in a range of 1500.
        float fraction = Math.max(0f, Math.min(1f, (y - thumbHeight / 2f) / travel));
        int target = (int) (fraction * range);
        // Scrolls by the difference from the current offset, so the list lands on the target
        // whatever its position.
        recyclerView.scrollBy(0, target - recyclerView.computeVerticalScrollOffset());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Only a down on the thumb starts a drag. While state is 2, every event of the gesture is
        // taken away from the list.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && onThumb(e.getX(), e.getY())) {
            state = 2;
            return true;
        }
        return state == 2;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (state != 2) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(e.getY());
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Back to shown; invalidate redraws the thumb at its new place.
                state = 1;
                rv.invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
