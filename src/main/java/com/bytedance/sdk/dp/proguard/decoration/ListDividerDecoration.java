/*
 * Reserves height pixels under every row and fills that space with a line across the
 * RecyclerView's content width. The line is shortened by startMargin on the left and endMargin on
 * the right; both margins start at 0.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line under each list row, inset at both ends.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();
    private int startMargin;
    private int endMargin;

    public ListDividerDecoration(int height) {
        this.height = height;
    }

    public void setStartMargin(int margin) {
        this.startMargin = margin;
    }

    public void setEndMargin(int margin) {
        this.endMargin = margin;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // Example: width 1080, no padding and margins of 48 each draw from x=48 to x=1032,
            // from the row's bottom down height pixels.
            c.drawRect(parent.getPaddingLeft() + startMargin, top, parent.getWidth() - parent.getPaddingRight() - endMargin, top + height, paint);
        }
    }
}
