/*
 * Sets the drag rules for a DragViewLayout's content through ViewDragHelper: a child can be
 * captured only while the layout allows dragging, and both axes stop at the layout's minimum top.
 * On release, an upward drag past the dismiss threshold slides the first child off. A downward
 * drag past it notifies the close listener and either slides away when closing is enabled or
 * reports onDragFinished. A shorter drag settles back, and every position change reports the
 * offset from the layout's top.
 */
package app.novel.reader.tts.blur;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.view.DragViewLayout;

import novel.lib.core.feature.page.listener.VoicePlayerDragListener;
import androidx.customview.widget.ViewDragHelper;

public class DragViewCallback extends ViewDragHelper.Callback {
    public final DragViewLayout layout;

    public DragViewCallback(DragViewLayout layout) {
        super();
        this.layout = layout;
    }

    /**
     * Any child and pointer are accepted; only the layout's drag flag decides.
     */
    @Override
    public boolean tryCaptureView(View view, int i) {
        return DragViewLayout.isDragEnabled(layout);
    }

    /**
     * A non-zero range lets ViewDragHelper take a horizontal move past touch slop as a drag.
     */
    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.getMeasuredWidth();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Left is bounded below by the same minimum as the vertical top, with no upper bound.
        if (left < DragViewLayout.getTopMinValue(layout)) {
            return DragViewLayout.getTopMinValue(layout);
        }
        return left;
    }

    /**
     * Vertical movement is clamped only at the top, at the layout's minimum top.
     */
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (top < DragViewLayout.getTopMinValue(layout)) {
            return DragViewLayout.getTopMinValue(layout);
        }
        return top;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (DragViewLayout.getContentView(layout) == null) {
            return;
        }
        // This is the offset from the resting top, negative when dragged up. With a threshold of
        // 200, -250 slides up, 250 goes to the downward branch, and 120 settles back.
        int top = DragViewLayout.getContentView(layout).getTop() -
                DragViewLayout.getLayoutTop(layout);
        // past the threshold the view slides away, otherwise it settles back
        if (Math.abs(top) > DragViewLayout.getDismissThreshold(layout)) {
            if (top < 0) {
                DragViewLayout.getDragHelper(layout).smoothSlideViewTo(layout.getChildAt(0), 0, 0-DragViewLayout
                        .getContentView(layout).getMeasuredHeight());
            } else {
                // The release callback and the released flag happen only when a close listener
                // exists.
                if (null != DragViewLayout.getCloseListener(layout)) {
                    ((VoicePlayerDragListener)DragViewLayout.getCloseListener(layout)).onDragReleased();
                    DragViewLayout.setDragReleased(layout, true);
                }
                // With closing disabled the helper moves nothing here; the listener gets the
                // offset and false instead.
                if (!DragViewLayout.isCloseEnabled(layout)) {
                    if (null != DragViewLayout.getCloseListener(layout)) {
                        ((VoicePlayerDragListener)DragViewLayout.getCloseListener(layout)).
                                onDragFinished(top, DragViewLayout.isCloseEnabled(layout));
                    }
                } else {
                    DragViewLayout.getDragHelper(layout).smoothSlideViewTo(layout.getChildAt(0),
                            0, DragViewLayout.getContentView(layout).getMeasuredHeight());
                }
            }
        } else {
            DragViewLayout.getDragHelper(layout).smoothSlideViewTo(layout.getChildAt(0), DragViewLayout.getLayoutLeft(layout),
                    DragViewLayout.getLayoutTop(layout));
        }
        // smoothSlideViewTo only starts a settle; the invalidate requests the redraw during which
        // the layout can advance it.
        layout.postInvalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // The reported offset is relative to the layout's top, so 0 is the resting position.
        if (null != DragViewLayout.getCloseListener(layout)) {
            ((VoicePlayerDragListener)DragViewLayout.getCloseListener(layout))
                    .onDragOffsetChanged(top-DragViewLayout.getLayoutTop(layout));
        }
    }
}
