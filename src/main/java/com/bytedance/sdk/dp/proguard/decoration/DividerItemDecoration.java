/*
 * Reserves a strip of dividerWidth pixels after each child in getItemOffsets and paints that strip
 * in onDraw. The strip is to the right of the child for a horizontal list and below it otherwise.
 * Width starts at 1, and the colour comes from the Paint set by setColor.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given width (and colour) after each item of a linear list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    private int dividerWidth = 1;

    public DividerItemDecoration(int orientation) {
        this.orientation = orientation;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDividerWidth(int width) {
        this.dividerWidth = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than LinearLayoutManager.HORIZONTAL, VERTICAL included, is
        // treated as a vertical list.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerWidth, 0);
        } else {
            outRect.set(0, 0, 0, dividerWidth);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Spans from the child's right edge to right+dividerWidth over the child's full
                // height, filling the space reserved above; a child ending at x=300 with width 2
                // fills 300 to 302.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerWidth, paint);
            }
        }
    }
}
