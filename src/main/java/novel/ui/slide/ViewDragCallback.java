/*
 * Base callback for a view drag helper. Subclasses must supply horizontal clamping, the enabled
 * switch, and handling for position changes and release. The other methods default to a top of 0,
 * a horizontal range of 0, no edge reaction, no locked edges, and unchanged child order.
 */
package novel.ui.slide;

import android.view.View;

/**
 * A callback for handling view drags.
 */

public abstract class ViewDragCallback {

    public abstract int clampViewPositionHorizontal(View child, int dx, int dy);

    /**
     * Returns 0 whatever the child or offsets, unless overridden.
     */
    public int clampViewPositionVertical(View child, int d, int y) {
        return 0;
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public abstract boolean isDragEnabled();

    public abstract void onViewPositionChanged(View capturedChild, int left, int top, int dx, int dy);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public void onEdgeDrag(int edgeFlags, int pointerId) {
    }

    public boolean isEdgeLocked(int val) {
        return false;
    }

    /**
     * Identity by default, so child index n maps to n.
     */
    public int getOrderedChildIndex(int paramInt) {
        return paramInt;
    }

}
