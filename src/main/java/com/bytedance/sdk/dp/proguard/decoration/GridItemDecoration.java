/*
 * Splits a gap of one density-independent pixel between the two columns and adds twice that gap
 * under each cell.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin gap between the cells of a two-column grid.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public GridItemDecoration(Context context) {
        // Rounds density to whole pixels: at density 2.75 the gap is 3, so the space between
        // columns totals 6 and each cell gets 6 below.
        gap = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean left = position % 2 == 0;
        outRect.set(left ? 0 : gap, 0, left ? gap : 0, gap * 2);
    }
}
